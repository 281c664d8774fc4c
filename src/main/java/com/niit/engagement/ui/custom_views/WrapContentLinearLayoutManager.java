package com.niit.engagement.ui.custom_views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical list layout of the course cards.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }
}
