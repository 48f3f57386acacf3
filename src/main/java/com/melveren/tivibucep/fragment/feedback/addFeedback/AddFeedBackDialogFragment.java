/*
 * Collects a feedback message of a given type, checks it and sends it through
 * AddFeedBackPresenter. The fragment acts as the presenter's view: the presenter calls
 * onLoadFeedBack or onErrorFeedBack, and each shows an AlertDialogFragment whose confirm also
 * dismisses this dialog. A text watcher enables the send button once the field holds any text, and
 * send() then applies a stricter trimmed-length check. The type string picks the heading and is
 * sent as the feedback subject.
 */
package com.melveren.tivibucep.fragment.feedback.addFeedback;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.base.AlertDialogFragment;
import com.melveren.tivibucep.base.BaseDialogFragment;
import com.melveren.tivibucep.interfaces.DialogConfirmListener;

/**
 * Fragment.getContext() meets the getContext() that AddFeedBackView.View requires, and the
 * presenter passes that context to RetrofitClient.
 */
public class AddFeedBackDialogFragment extends BaseDialogFragment implements AddFeedBackView.View {

    @BindView(R.id.etMessage)
    EditText etMessage;

    @BindView(R.id.tvMainTitle)
    TextView tvMainTitle;

    @BindView(R.id.btSend)
    Button btSend;

    /**
     * Optional; close() calls it after dismissing.
     */
    private DialogConfirmListener confirmListener;

    private String type;

    /**
     * Created in onCreate only when not already set, so a presenter assigned before onCreate is
     * kept.
     */
    AddFeedBackView.Presenter presenter;


    /**
     * type is kept in a field and in arguments, so it survives recreation. It must be non-null
     * because onViewCreated calls type.equals.
     */
    public static AddFeedBackDialogFragment newInstance(String type) {
        AddFeedBackDialogFragment alertDialogFragment = new AddFeedBackDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        alertDialogFragment.setArguments(bundle);
        alertDialogFragment.type = type;
        return alertDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // A recreated instance starts with a null field, so the value is read back from the
        // arguments.
        if (type == null && getArguments() != null) type = getArguments().getString("type");
        if (presenter == null) presenter = new AddFeedBackPresenter(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.6f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(lp);
        // Unlike AlertDialogFragment, back press and outside touch can dismiss this dialog.
        setCancelable(true);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback_add, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Focuses etMessage and toggles the soft keyboard as soon as the views exist.
        showKeyboard(etMessage, getActivity());

        // Only the proposal type changes the heading; any other type keeps the layout's title.
        if (type.equals(getResources().getString(R.string.propostal_message_title))) {
            tvMainTitle.setText("Öneriniz Nedir?");
        }
        // Stays disabled until onTextChanged sees text.
        btSend.setEnabled(false);
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("buttondis","onTextChanged: "+charSequence);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i2, int before) {
                // Checks the untrimmed text, so spaces alone enable the button; send() trims the
                // text and rejects them.
                if(charSequence.toString().equals("")){
                    btSend.setEnabled(false);
                }else {
                    btSend.setEnabled(true);
                }
                Log.e("buttondis","onTextChanged: "+charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("buttondis","onTextChanged: "+editable);
            }
        });
    }


    @OnClick(R.id.btSend)
    public void send() {
        // Both checks use the trimmed text. A trimmed length of 20 fails the second check, so at
        // least 21 characters are needed: "  abc  " trims to 3 and is rejected, while 21
        // characters go to the presenter.
        if(etMessage.getText().toString().trim().equals("")){
            Toast.makeText(getActivity(),"Lütfen mesaj yazınız.",Toast.LENGTH_SHORT).show();
        }else if(etMessage.getText().toString().trim().length()<=20){
            Toast.makeText(getActivity(),"Mesajınız minimum 20 karakter içermelidir.",Toast.LENGTH_SHORT).show();
        }else {
            // Sends type as the subject and the trimmed text as the description; the result
            // arrives later in onLoadFeedBack or onErrorFeedBack.
            presenter.getAddFeedBack(type, etMessage.getText().toString().trim());
        }
    }

    @OnClick(R.id.btCancel)
    public void close() {
        // Toggles the keyboard after dismissing, then notifies the listener.
        dismiss();
        showKeyboard(etMessage, getActivity());
        if (confirmListener != null) confirmListener.onConfirm(getDialog());
    }

    public AddFeedBackDialogFragment setConfirmListener(DialogConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    public void onErrorFeedBack() {
        // Shows the failure message, then toggles the keyboard as onViewCreated does.
        alertDialog(getResources().getString(R.string.Page_Complaints_Failed_Title));
        showKeyboard(etMessage, getActivity());
    }

    @Override
    public void onLoadFeedBack() {
        // Shows the success message; confirming that alert closes this form.
        alertDialog(getResources().getString(R.string.Page_Complaints_Success_Title));
        showKeyboard(etMessage, getActivity());
    }

    @Override
    public void onError(String message) {

    }

    /**
     * The null title hides the alert's title. Confirming the alert dismisses this dialog as well,
     * so either result closes the feedback form. The alert goes to the activity's fragment
     * manager, so an attached activity is required, and its show() uses the commit from
     * BaseDialogFragment that tolerates state loss.
     */
    void alertDialog(String message){
        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(null, message);
        alertDialog.setConfirmListener(new DialogConfirmListener() {
            @Override
            public void onConfirm(DialogInterface dialogInterface) {
                dismiss();
            }

            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }

        }).show(getActivity().getSupportFragmentManager(), AlertDialogFragment.class.getSimpleName());
    }
}
