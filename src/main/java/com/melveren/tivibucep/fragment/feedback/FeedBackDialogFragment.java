package com.melveren.tivibucep.fragment.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.base.BaseDialogFragment;
import com.melveren.tivibucep.fragment.feedback.addFeedback.AddFeedBackDialogFragment;

/**
 * Asks whether the feedback is a proposal or a complaint, then closes and opens the dialog where
 * the message of that type is written and sent.
 */
public class FeedBackDialogFragment extends BaseDialogFragment {

    public static FeedBackDialogFragment newInstance() {
        FeedBackDialogFragment fragment = new FeedBackDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_feedback, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.btClose)
    public void close() {
        dismiss();
    }

    @OnClick(R.id.btProposal)
    public void proposal() {
        addFeedBack(getString(R.string.propostal_message_title));
    }

    @OnClick(R.id.btComplaint)
    public void complaint() {
        addFeedBack(getString(R.string.complaint_message_title));
    }

    /**
     * The type is the feedback's subject; AddFeedBackDialogFragment shows the proposal heading
     * for the proposal type.
     */
    private void addFeedBack(String type) {
        AddFeedBackDialogFragment.newInstance(type).show(getActivity().getSupportFragmentManager(), AddFeedBackDialogFragment.class.getSimpleName());
        dismiss();
    }
}
