/*
 * Confirm passes the chosen item as a string; NOcallback reports a decline.
 */
package com.tellanex.util;

public interface OnDialogClickListener {
    void onDialogConfirmClick(String position);
    void NOcallback();
}
