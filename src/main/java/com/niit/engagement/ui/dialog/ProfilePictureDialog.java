/*
 * Offers a choice between camera and gallery for a profile picture and reports it through an
 * AlertDialogClickListener: camera maps to onPositiveButtonClick and gallery to
 * onNegativeButtonClick. The dialog dismisses itself before calling back, so the caller can open a
 * picker or another dialog without this one still showing.
 */
package com.niit.engagement.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.niit.engagement.R;
import com.niit.engagement.ui.interfaces.AlertDialogClickListener;
import com.niit.engagement.utils.CommonUtils;

public class ProfilePictureDialog extends Dialog {
    private LinearLayout llCamera;
    private LinearLayout llGallery;
    private AlertDialogClickListener dialogClickListener;

    public ProfilePictureDialog(@NonNull Context context, AlertDialogClickListener dialogClickListener) {
        super(context);
        this.dialogClickListener=dialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pick_image_dialog);
        try {
            // Only the width is forced to full screen; the gravity is left at the window default.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }

        getViewIds();
        setListeners();
    }

    private void setListeners() {
        llCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialogClickListener is not null-checked, so the caller must supply one or either
                // tap throws after the dismiss.
                dismiss();
                dialogClickListener.onPositiveButtonClick();
            }
        });
        llGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                dialogClickListener.onNegativeButtonClick();
            }
        });
    }

    private void getViewIds() {
        llCamera = findViewById(R.id.llCamera);
        llGallery = findViewById(R.id.llGallery);
    }

}
