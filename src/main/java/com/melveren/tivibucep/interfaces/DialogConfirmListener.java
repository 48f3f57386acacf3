/*
 * Callback pair for a dialog that is confirmed or cancelled.
 */
package com.melveren.tivibucep.interfaces;

import android.content.DialogInterface;

public interface DialogConfirmListener {

    void onConfirm(DialogInterface dialog);

    void onCancel(DialogInterface dialog);
}
