/*
 * Shows a full-screen translucent dialog with a message and yes/no buttons, and reports the choice
 * through a DialogButtonClickListener. newInstance puts the message into the arguments, and
 * onCreate reads it back from there. onViewCreated binds the views through ButterKnife and fills
 * in the text. Each button dismisses the dialog and then calls onState with true or false. The
 * listener lives only in a field set by setConfirmListener, so a recreated fragment has none until
 * it is set again.
 */
package com.melveren.tivibucep.fragment.rate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.base.BaseDialogFragment;
import com.melveren.tivibucep.interfaces.DialogButtonClickListener;

public class RateDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tvMessage)
    TextView dialogMessage;

    private String message;
    private DialogButtonClickListener buttonClickListener;

    /**
     * The message is kept in the arguments Bundle so it survives recreation of the fragment.
     */
    public static RateDialogFragment newInstance(String message) {
        Bundle args = new Bundle();
        args.putString("message", message);
        RateDialogFragment fragment = new RateDialogFragment();
        fragment.setArguments(args);
        // The field is also set directly, so the message is there before onCreate runs; onCreate
        // then overwrites it from the arguments.
        fragment.message = message;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            message = getArguments().getString("message");
        }
        // A style of 0 is DialogFragment.STYLE_NORMAL; the translucent full-screen theme removes
        // the title bar and window background.
        setStyle(0, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is only valid once the dialog exists, which is why the window is adjusted
        // here and not in onCreate.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // FLAG_DIM_BEHIND is what makes dimAmount take effect; 0.6 darkens the content behind to
        // 60%, where 0 is no dim and 1 is black.
        params.dimAmount = 0.6f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
        setCancelable(true);
        // Clearing these flags lets the dialog window take focus and interact with the input
        // method.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_rating, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A null or empty message leaves the layout's own text in place.
        if (dialogMessage != null && message != null && !message.equals("")) {
            dialogMessage.setText(message);
        }

    }

    @OnClick(R.id.btNo)
    public void no() {
        // The dialog is dismissed before the callback, and with no listener set the button only
        // closes it.
        this.dismiss();
        if (buttonClickListener != null) {
            buttonClickListener.onState(false);
        }
    }

    @OnClick(R.id.btYes)
    public void yes() {
        this.dismiss();
        if (buttonClickListener != null) {
            buttonClickListener.onState(true);
        }
    }

    public RateDialogFragment setConfirmListener(DialogButtonClickListener listener) {
        this.buttonClickListener = listener;
        return this;
    }

}
