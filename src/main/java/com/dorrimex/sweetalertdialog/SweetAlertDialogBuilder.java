package com.dorrimex.sweetalertdialog;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * <p>
 * Use the SweetAlertDialogBuilder.Builder class to configure SweetAlertDialog.
 * <p>
 * Must supply a {@link Context}. Use setter methods to configure this
 * Dialog's behavior.
 * <ul>
 * <li>Call {@link Builder#alertType(int) alertType} to set type of this dialog (default:
 * success)</li>
 * <li>Call {@link Builder#message(String) message} to set message of this dialog</li>
 * <li>Call {@link Builder#buttonName(String) buttonName} to set name of button of this dialog</li>
 * <li>Call {@link Builder#cancelable(boolean) cancelable} to set whether the dialog is cancelable or
 * not. Default is false.</li>
 * </ul>
 * <p>
 * All setter methods return the SweetAlertDialogBuilder.Builder object to allow chaining of called
 * methods.
 */
public class SweetAlertDialogBuilder {

    private Context context;
    private String message;
    private Integer messageId;
    private int alertType;
    private String buttonName;
    private Integer buttonNameId;
    private boolean isCancelable;

    /**
     * Null until show(), so every live update below does nothing before then.
     */
    private SweetAlertDialog dialog;

    /**
     * Private, so instances come only from Builder.show().
     */
    private SweetAlertDialogBuilder(Context context, String message, Integer messageId, int alertType, String buttonName, @StringRes Integer buttonNameId, boolean isCancelable) {
        this.context = context;
        this.message = message;
        this.messageId = messageId;
        this.alertType = alertType;
        this.buttonName = buttonName;
        this.buttonNameId = buttonNameId;
        this.isCancelable = isCancelable;
    }

    private void show() {
        this.dialog = new SweetAlertDialog(context, message, messageId, alertType, buttonName, buttonNameId, isCancelable);
        dialog.show();
    }

    /**
     * Updates reach only a dialog that is still showing. After dismissal they are dropped here,
     * but Builder keeps the value for its next show().
     */
    private void setNewAlertType(int newAlertType) {
        if (dialog != null && dialog.isVisible()) {
            dialog.setAlertType(newAlertType);
        }
    }

    private void setNewMessage(String message) {
        if (dialog != null && dialog.isVisible()) {
            dialog.setMessage(message);
        }
    }

    private void setNewMessage(@StringRes int messageId) {
        if (dialog != null && dialog.isVisible()) {
            dialog.setMessage(messageId);
        }
    }

    private void setNewButtonName(String buttonName) {
        if (dialog != null && dialog.isVisible()) {
            dialog.setButtonName(buttonName);
        }
    }

    private void setNewButtonName(@StringRes int buttonNameId) {
        if (dialog != null && dialog.isVisible()) {
            dialog.setButtonName(buttonNameId);
        }
    }

    private void setCancelable(boolean isCancelable) {
        if (dialog != null && dialog.isVisible()) {
            dialog.setIsCancelable(isCancelable);
        }
    }

    /**
     * Single class for modifying the behavior of a SweetAlertDialog.
     */
    public static class Builder {

        private Context context;
        private String message;
        private Integer messageId;
        private int alertType;
        private String buttonName;
        private Integer buttonNameId;
        private boolean isCancelable;

        private SweetAlertDialogBuilder builder;

        /**
         * Defaults to type 3, the success animation. Cancelable defaults to false.
         */
        public Builder(Context context) {
            this.context = context;
            this.alertType = 3;
        }

        /**
         * The message string and the resource id are stored apart, and the string wins at show().
         * So message(int) after message(String) has no effect until a dialog is live.
         */
        public Builder message(String message) {
            this.message = message;

            if (builder != null) {
                builder.setNewMessage(message);
            }

            return this;
        }

        public Builder message(@StringRes int messageId) {
            this.messageId = messageId;

            if (builder != null) {
                builder.setNewMessage(messageId);
            }

            return this;
        }

        /**
         * The live update runs before the field is stored. The order has no effect, since neither
         * step reads the other.
         */
        public Builder buttonName(String buttonName) {
            if (builder != null) {
                builder.setNewButtonName(buttonName);
            }

            this.buttonName = buttonName;
            return this;
        }

        public Builder buttonName(@StringRes int buttonNameId) {
            this.buttonNameId = buttonNameId;

            if (builder != null) {
                builder.setNewButtonName(buttonNameId);
            }
            return this;
        }

        public Builder alertType(int alertType) {
            this.alertType = alertType;

            if (builder != null) {
                builder.setNewAlertType(alertType);
            }
            return this;
        }

        /**
         * On a live progress dialog, OK shows exactly when it is not cancelable.
         */
        public Builder cancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;

            if (builder != null) {
                builder.setCancelable(isCancelable);
            }
            return this;
        }

        /**
         * Each call makes a fresh dialog and drops the reference to the previous one, which stays
         * open. Later setters reach only the newest dialog.
         */
        public void show() {
            this.builder = new SweetAlertDialogBuilder(context, message, messageId, alertType, buttonName, buttonNameId, isCancelable);
            builder.show();
        }
    }
}
