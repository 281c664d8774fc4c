// Stand-in for fingerlock's dialog (com.aitorvs.android.fingerlock.FingerprintDialog): a support DialogFragment that listens through the platform FingerprintManager (no key store key) and offers a password stage checked by the host activity's Callback.
package com.aitorvs.android.fingerlock;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

@TargetApi(23)
public class FingerprintDialog extends DialogFragment implements View.OnClickListener {
    /**
     * This stub never enters KEY_INVALIDATED, since it holds no key that could be invalidated,
     * whereas fingerlock moves to that stage when its key store key stops working.
     */
    public enum Stage { FINGERPRINT, KEY_INVALIDATED, PASSWORD }

    public interface Callback {
        void onFingerprintDialogAuthenticated();

        void onFingerprintDialogVerifyPassword(FingerprintDialog dialog, String password);

        void onFingerprintDialogStageUpdated(FingerprintDialog dialog, Stage stage);

        void onFingerprintDialogCancelled();
    }

    public static class Builder {
        private FragmentActivity activity;
        private String keyName;
        private int requestCode = -1;
        private boolean cancelable = true;

        public <T extends FragmentActivity & Callback> Builder with(T activity) {
            this.activity = activity;
            return this;
        }

        /**
         * The name is only checked for null in show() and is otherwise ignored here, whereas
         * fingerlock creates its key store key under this name.
         */
        public Builder setKeyName(String keyName) {
            this.keyName = keyName;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public FingerprintDialog show() {
            if (activity == null || keyName == null || requestCode < 0)
                throw new IllegalStateException("FingerprintDialog needs with(), setKeyName() and setRequestCode()");
            FingerprintDialog dialog = new FingerprintDialog();
            dialog.setCancelable(cancelable);
            dialog.show(activity.getSupportFragmentManager(), "FingerprintDialog");
            return dialog;
        }
    }

    private Stage stage = Stage.FINGERPRINT;
    private TextView status;
    private EditText password;
    private Button action;
    private CancellationSignal cancellationSignal;

    private final FingerprintManager.AuthenticationCallback authenticationCallback = new FingerprintManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            authenticated();
        }

        @Override
        public void onAuthenticationFailed() {
            status.setText("Fingerprint not recognized. Try again.");
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            status.setText(helpString);
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED)
                status.setText(errString);
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        status = new TextView(context);
        password = new EditText(context);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setId(android.R.id.button2);
        cancel.setOnClickListener(this);
        action = new Button(context);
        action.setId(android.R.id.button1);
        action.setOnClickListener(this);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(status);
        layout.addView(password);
        layout.addView(cancel);
        layout.addView(action);
        Dialog dialog = new Dialog(context);
        dialog.setTitle("Sign in");
        dialog.setContentView(layout);
        showStage();
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        FingerprintManager manager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
        if (stage == Stage.FINGERPRINT && manager != null) {
            cancellationSignal = new CancellationSignal();
            manager.authenticate(null, cancellationSignal, 0, authenticationCallback, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    @Override
    public void onClick(View view) {
        if (view == action && stage == Stage.FINGERPRINT) {
            stopListening();
            stage = Stage.PASSWORD;
            showStage();
            ((Callback) getActivity()).onFingerprintDialogStageUpdated(this, stage);
        } else if (view == action) {
            ((Callback) getActivity()).onFingerprintDialogVerifyPassword(this, password.getText().toString());
        } else {
            Callback callback = (Callback) getActivity();
            dismissAllowingStateLoss();
            callback.onFingerprintDialogCancelled();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        ((Callback) getActivity()).onFingerprintDialogCancelled();
    }

    /** The host's answer to onFingerprintDialogVerifyPassword: a valid password authenticates, a wrong one is shown. */
    public void notifyPasswordValidation(boolean valid) {
        if (valid) {
            authenticated();
        } else if (status != null) {
            status.setText("Wrong password. Try again.");
            password.setText("");
        }
    }

    private void authenticated() {
        Callback callback = (Callback) getActivity();
        stopListening();
        dismissAllowingStateLoss();
        if (callback != null)
            callback.onFingerprintDialogAuthenticated();
    }

    private void showStage() {
        boolean fingerprint = stage == Stage.FINGERPRINT;
        status.setText(fingerprint ? "Touch the fingerprint sensor" : "Enter your password");
        password.setVisibility(fingerprint ? View.GONE : View.VISIBLE);
        action.setText(fingerprint ? "Use password" : "OK");
    }

    private void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
