/*
 * Base for the app's dialog fragments: it replaces show() with a commit that tolerates state loss,
 * and gives subclasses helpers that drive the host activity's progress indicator and raise the
 * soft keyboard.
 */
package com.melveren.tivibucep.base;

import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melveren.tivibucep.activity.base.BaseActivity;

public abstract class BaseDialogFragment extends DialogFragment {

    public BaseDialogFragment() {
    }

    /**
     * Committing with state loss allowed means showing after the activity has saved its state does
     * not throw; any IllegalStateException that is still thrown is logged, and the dialog is not
     * shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.d("error", "Exception", e);
        }
    }

    /**
     * The host must be a BaseActivity or the cast throws; with no attached activity this does
     * nothing.
     */
    public void showProgress() {
        if (getActivity() != null) ((BaseActivity) getActivity()).showProgress();
    }

    public void hideProgress() {
        if (getActivity() != null) ((BaseActivity) getActivity()).hideProgress();
    }

    /**
     * Does nothing when the context is null. toggleSoftInput toggles, so calling it while the
     * keyboard is shown can hide the keyboard.
     */
    public static void showKeyboard(EditText edt, Context context) {
        if (context != null) {
            edt.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

}
