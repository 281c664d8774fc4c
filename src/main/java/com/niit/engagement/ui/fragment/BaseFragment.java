/*
 * Abstract fragment that is also its views' click listener; subclasses supply listener setup,
 * click handling and view lookup.
 */
package com.niit.engagement.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public abstract void setListeners();

    @Override
    public abstract void onClick(View v);

    public abstract void getViewIds(View v);

}
