/*
 * Receives a dialog's yes/no answer as a boolean, or its cancellation.
 */
package com.melveren.tivibucep.interfaces;

import android.content.DialogInterface;

public interface DialogButtonClickListener {
    void onState(boolean state);

    void onCancel(DialogInterface dialog);
}
