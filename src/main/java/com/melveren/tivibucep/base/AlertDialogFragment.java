/*
 * Shows a full-screen, translucent message dialog with an optional title and one close button, and
 * reports the close to an optional listener. newInstance puts title and message in the arguments
 * bundle, onCreate reads them back into fields, and onViewCreated binds the views through
 * ButterKnife and copies the fields into them. Because onStart turns off cancelling, the close
 * button is the only way to dismiss it.
 */
package com.melveren.tivibucep.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.interfaces.DialogConfirmListener;

public class AlertDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tvTitle)
    TextView dialogTitle;

    @BindView(R.id.tvDescription)
    TextView dialogMessage;


    /**
     * Held only in this field, not in the arguments; when it is null, closing just dismisses.
     */
    private DialogConfirmListener confirmListener;

    private String title, message;

    /**
     * Title and message are kept in the arguments bundle. A null title hides the
     * title view.
     */
    public static AlertDialogFragment newInstance(String title, String message) {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        Bundle bundle = new Bundle();
        alertDialogFragment.setArguments(bundle);
        bundle.putString("message", message);
        bundle.putString("title", title);
        return alertDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            message = args.getString("message");
        }
        // Uses a full-screen translucent theme with no title bar; onStart then adds a 0.6 dim
        // behind the window.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.6f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(lp);
        // Back press and outside touches do not dismiss the dialog; only close() does.
        setCancelable(false);
        // Clearing these flags lets the dialog window take focus and work with the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_alert, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the generated AlertDialogFragment_ViewBinding, which fills dialogTitle and
        // dialogMessage; they are null until this call.
        ButterKnife.bind(this, view);

        // A null title, as AddFeedBackDialogFragment.alertDialog passes, removes the title view
        // from the layout.
        if (title != null) dialogTitle.setText(title);
        else dialogTitle.setVisibility(View.GONE);

        // A null message leaves the text that the layout gives tvDescription.
        if (message != null) dialogMessage.setText(message);
    }


    /**
     * Dismisses first, then passes getDialog() to the listener, which may dismiss other dialogs in
     * turn.
     */
    @OnClick(R.id.btClose)
    public void close() {
        dismiss();
        if (confirmListener != null) confirmListener.onConfirm(getDialog());
    }


    /**
     * Returns this so the call can be chained with show().
     */
    public AlertDialogFragment setConfirmListener(DialogConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

}
