package com.tellanex.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

/**
 * Utility class to display an alert dialog
 */

public class DialogAlert {
    /**
     * Lazily created singleton; getInstance is not synchronized, so it is meant to be called from
     * the main thread.
     */
    private static DialogAlert sInstance;
    private AlertDialog.Builder builder;
    private ProgressDialog progressDialog;
    private Context mContext;
    private AlertDialog levelDialog;
    private ICallback mListener;
    private ICallback mFailureListener;
    private ICallback1 mListener1;
    private OnDialogClickListener dListener;
    private String helplineNumberForCall = "";

    private DialogAlert() {
    }

    public static DialogAlert getInstance() {
        if (sInstance == null) {
            sInstance = new DialogAlert();
        }
        return sInstance;
    }

    /**
     * Uses the DIAL action, which only opens the dialer with the number filled in and needs no
     * call permission.
     */
    public static void dialNumber(Context mContext, String Number) {
        String number = "tel:" + Number;
        Intent dial = new Intent("android.intent.action.DIAL");
        dial.setData(Uri.parse(number));
        mContext.startActivity(dial);
    }

    /**
     * Displays an alert dialog with two button.
     *
     * @param message1      the message to be displayed
     * @param title         the title of alert dialog if null is passed then title is not displayed
     * @param yesButtonText the text for button1 i.e Positive Button
     * @param noButtonText  the text for button2 i.e Negative Button
     * @param listener1     callback method for the event
     */
    public void showAlertWithTwoButton(Context context, final String message1, final String title, final String yesButtonText, final String noButtonText, final ICallback1 listener1) {
        // Context is kept in the singleton and replaced on each call, so it holds the most recent
        // caller until then.
        mContext = context;

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        if (title != null) {
            builder.setTitle(title);
        }

        if (message1 != null) {
            builder.setMessage(message1);
        }

        // The listener is also stored in a shared field, but this dialog's buttons call the
        // listener passed with it, so a second two-button dialog does not take over its callback.
        mListener1 = listener1;
        builder.setPositiveButton(yesButtonText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener1 != null)
                    listener1.callback();

                dialog.dismiss();

                // progressDialog is never set in this class, so this dismiss only runs if
                // something sets the field.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });

        builder.setNegativeButton(noButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (listener1 != null)
                    listener1.NOcallback();

                dialog.dismiss();

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

            }
        });

        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Displays an alert dialog with one button.
     *
     * @param message       the message to be displayed
     * @param title         the title of alert dialog if null is passed then title is not displayed
     * @param yesButtonText the text for button1 i.e Positive Button
     * @param clickListener callback method for the event
     */
    public void showAlertWithOneButton(Context context, final String message, final String title, final String yesButtonText, final ICallback clickListener) {
        mContext = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        if (title != null) {
            builder.setTitle(title);
        }

        if (message != null) {
            builder.setMessage(message);
        }

        // The null check is redundant; the field is overwritten on the next line either way.
        if (mListener != null) {
            mListener = null;
        }

        // Also kept in a shared field, but this dialog's button calls the listener passed with it,
        // as the two-button dialog does.
        mListener = clickListener;
        builder.setPositiveButton(yesButtonText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (clickListener != null)
                    clickListener.callback();

                dialog.dismiss();

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

            }
        });

        builder.setCancelable(false);
        builder.show();
    }


    /**
     * dialogTitle and noButtonText's counterpart data order matter: data entries are shown as
     * choices and the selected entry string is handed back as is.
     */
    public void displaySingleChoiceAlert(Context context, final String[] data, final String dialogTitle, final String title, String yesButtonText, String noButtonText, final OnDialogClickListener dListener) {
        mContext = context;
        this.dListener = dListener;
        // Reset before showing so a previous selection never leaks into this dialog.
        helplineNumberForCall = (data != null && data.length > 0) ? data[0] : "";

        builder = new AlertDialog.Builder(mContext);

        if (title != null) {
            builder.setTitle(title);
        }

        // Item 0 appears checked and helplineNumberForCall starts as item 0, so confirming
        // without a tap passes the shown selection.
        builder.setSingleChoiceItems(data, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                setHelplineNumberForCall(data[which].toString());
            }
        });

        builder.setPositiveButton(yesButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dListener != null) {
                    dListener.onDialogConfirmClick(helplineNumberForCall);
                }
                // levelDialog is dismissed explicitly because the builder was turned into a stored
                // dialog below; it is assigned before show, so it is set by the time a button
                // fires.
                levelDialog.dismiss();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });

        builder.setNegativeButton(noButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cleared on cancel so the next confirm cannot reuse this selection.
                helplineNumberForCall = "";
                if (dListener != null) {
                    dListener.NOcallback();
                }
                levelDialog.dismiss();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });


        levelDialog = builder.create();
        levelDialog.setCancelable(false);
        levelDialog.show();

    }

    private void setHelplineNumberForCall(String helplineNumberForCall) {
        this.helplineNumberForCall = helplineNumberForCall;
    }
}
