/*
 * Shows a title-less, centered dialog with a caller-supplied title and message, plus a close text
 * that dismisses it. onCreate picks one of two layouts by the type field and sizes the window to
 * full width. It then finds the views, attaches the close listener and fills the texts, in that
 * order, because each later step uses views found by the step before.
 */
package com.niit.engagement.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.niit.engagement.R;
import com.niit.engagement.utils.CommonUtils;

public class AccessDeniedDialog extends Dialog {
    private TextView tvTitle;
    private String message;
    private String title;
    private TextView tvClose;
    private TextView tvDescription;
    private int type = 2; //default  is refund

    public AccessDeniedDialog(@NonNull Context context, String title, String message) {
        super(context);
        this.message = message;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Value 1 picks the default layout; any other value, including the initial 2, picks the
        // refund layout. Both layouts must hold tvTitle, tvClose and tvDescription, or getViewIds
        // leaves nulls and setData throws.
        if (type == 1)
            setContentView(R.layout.dialog_access_denied_deflt);
        else
            setContentView(R.layout.dialog_access_denied_refnd);

        setCanceledOnTouchOutside(false);
        try {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }

        getViewIds();
        setListeners();
        setData();
    }

    private void setData() {
        tvTitle.setText(title);
        tvDescription.setText(message);
    }

    private void setListeners() {
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void getViewIds() {
        tvTitle = findViewById(R.id.tvTitle);
        tvClose = findViewById(R.id.tvClose);
        tvDescription = findViewById(R.id.tvDescription);
    }
}
