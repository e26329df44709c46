/*
 * Shows a one-button alert dialog with a Lottie animation whose look depends on an integer alert
 * type. The constructor only stores settings, and show() builds the dialog, inflates the layout,
 * applies the texts, picks the animation and displays it. The later setters work on views that
 * init assigns, so they rely on show() having run first. For both the message and the button
 * label, a literal string takes precedence over a string resource id.
 */
package com.dorrimex.sweetalertdialog;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.airbnb.lottie.LottieAnimationView;
import com.psk.sweetalertdialog.R;

public class SweetAlertDialog {

    private Context context;
    private String message;
    private Integer messageId;
    private int alertType;
    private String buttonName;
    private Integer buttonNameId;
    private boolean isCancelable;

    private Dialog dialog;
    private TextView tvMessage;
    private Button btnOk;
    private LottieAnimationView lottieAnimationView;

    public SweetAlertDialog(Context context, String message, Integer messageId, int alertType, String buttonName, Integer buttonNameId, boolean isCancelable) {
        this.context = context;
        this.message = message;
        this.messageId = messageId;
        this.alertType = alertType;
        this.buttonName = buttonName;
        this.buttonNameId = buttonNameId;
        this.isCancelable = isCancelable;
    }

    void show() {
        init();
    }

    private void init() {
        dialog = new Dialog(context);
        // Window features must be requested before setContentView adds content, so this step has
        // to come first.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(isCancelable);

        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_sweet_alert_dialog, null, false);
        tvMessage = view.findViewById(R.id.tv_message);
        btnOk = view.findViewById(R.id.btn_ok);
        lottieAnimationView = view.findViewById(R.id.animation_view);
        dialog.setContentView(view);

        // If both message and messageId are null, the layout's default text stays.
        if (message != null) {
            tvMessage.setText(message);
        } else if (messageId != null) {
            tvMessage.setText(messageId);
        }

        if (buttonName != null) {
            btnOk.setText(buttonName);
        } else if (buttonNameId != null) {
            btnOk.setText(buttonNameId);
        }

        // progress dialogs start without the OK button
        if (alertType == 4) {
            btnOk.setVisibility(View.GONE);
        }

        // This runs after the type-4 hide above, so its own visibility choice is the one that
        // stays; for example, type 4 with isCancelable false ends up with OK visible.
        setAlertType(alertType);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    void setAlertType(int alertType) {
        this.alertType = alertType;
        // Types 1, 3 and 2 play their animation once with OK visible, and type 4 loops forever.
        // Any other value keeps whatever animation is loaded and just plays it again.
        if (alertType == 1) {
            lottieAnimationView.setAnimation(R.raw.error);
            lottieAnimationView.setRepeatCount(0);
            btnOk.setVisibility(View.VISIBLE);
        } else if (alertType == 3) {
            lottieAnimationView.setAnimation(R.raw.success);
            lottieAnimationView.setRepeatCount(0);
            btnOk.setVisibility(View.VISIBLE);
        } else if (alertType == 4) {
            lottieAnimationView.setAnimation(R.raw.uploading);
            lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);

            if (isCancelable) {
                btnOk.setVisibility(View.GONE);
            } else {
                btnOk.setVisibility(View.VISIBLE);
            }
        } else if (alertType == 2) {
            lottieAnimationView.setRepeatCount(0);
            lottieAnimationView.setAnimation(R.raw.warning);
            btnOk.setVisibility(View.VISIBLE);
        }
        lottieAnimationView.playAnimation();
    }

    /**
     * A null string is ignored, leaving the current text; the int overload below has no such
     * check.
     */
    void setMessage(String message) {
        if (message != null) {
            tvMessage.setText(message);
        }
    }

    void setMessage(@StringRes int messageId) {
        tvMessage.setText(messageId);
    }

    void setButtonName(String buttonName) {
        if (buttonName != null) {
            btnOk.setText(buttonName);
        }
    }

    void setButtonName(@StringRes int buttonNameId) {
        btnOk.setText(buttonNameId);
    }

    /**
     * A progress dialog shows OK exactly when it is not cancelable, as setAlertType does.
     */
    void setIsCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        dialog.setCancelable(isCancelable);

        if (alertType == 4) {
            btnOk.setVisibility(isCancelable ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * This is false once the OK button has dismissed the dialog, which makes the builder's live
     * setters stop forwarding changes.
     */
    boolean isVisible() {
        return dialog.isShowing();
    }
}
