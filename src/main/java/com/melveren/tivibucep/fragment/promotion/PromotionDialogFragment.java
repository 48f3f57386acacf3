/*
 * Shows a dimmed, cancelable full-screen dialog where the user types a promotion code, then runs a
 * four-step chain of server calls to redeem it for a VOD asset. newInstance stores the vod id,
 * movie name, date, asset id and event list both in fields and in the arguments bundle, and
 * onCreate reads them back so they survive recreation. The confirm button checks the text and
 * calls promotionSend, which validates the code, registers it against the asset, then has the
 * presenter create and confirm a purchase token. Each step starts only inside the previous step's
 * success callback.
 */
package com.melveren.tivibucep.fragment.promotion;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.purchasepromotion.PurchasePromotion.PurchasePromotionToken;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.base.BaseDialogFragment;
import com.melveren.tivibucep.fragment.feedback.addFeedback.AddFeedBackDialogFragment;
import com.melveren.tivibucep.interfaces.DialogConfirmListener;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.PromotionModel;
import com.melveren.tivibucep.retrofit.model.PromotionModelVod;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.vod.Promotion;
import com.melveren.tivibucep.util.Dialogs;

import java.util.ArrayList;
import java.util.List;

public class PromotionDialogFragment extends BaseDialogFragment implements PromotionDialogView.View {

    /**
     * Created in onCreate only while still null, so an instance assigned earlier is kept.
     */
    PromotionDialogView.Presenter presenter;
    @BindView(R.id.etPromotion)
    EditText etPromotion;
    /**
     * Filled by newInstance and refreshed from the arguments in onCreate; these values carry the
     * content being redeemed into every purchase request.
     */
    String vodId;
    String movieName;
    String date;
    String assetID;
    /**
     * Optional; set through setConfirmListener and fired by done.
     */
    private DialogConfirmListener confirmListener;
    /**
     * Handed unchanged to the logger after a confirmed purchase; may be null.
     */
    List<String> eventList;

    /**
     * Every input is held in a field and in the arguments, which restore it on recreation.
     */
    public static PromotionDialogFragment newInstance(List<String> eventList,String vodId, String movieName,String assetID,String date) {

        Bundle args = new Bundle();

        PromotionDialogFragment fragment = new PromotionDialogFragment();
        fragment.vodId=vodId;
        fragment.movieName=movieName;
        fragment.date=date;
        fragment.assetID=assetID;
        fragment.eventList=eventList;
        args.putString("vodId", vodId);
        args.putString("movieName", movieName);
        args.putString("date", date);
        args.putString("assetID", assetID);
        // The bundle takes an ArrayList, so the list is copied into one; a null list stays null.
        args.putStringArrayList("eventList", eventList == null ? null : new ArrayList<>(eventList));

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent full-screen theme without a title bar; onStart adds the dim behind it.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        Bundle args = getArguments();
        // Argument values overwrite the fields, so after the system recreates the fragment without
        // newInstance the inputs still come back.
        if (args != null) {
            vodId = args.getString("vodId");
            movieName = args.getString("movieName");
            date = args.getString("date");
            assetID = args.getString("assetID");
            eventList = args.getStringArrayList("eventList");
        }
        if (presenter == null) {
            presenter = new PromotionDialogPresenter(this);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Darkens the content behind the dialog to 60 percent.
        params.dimAmount = 0.6f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
        this.setCancelable(true);
        // Clearing both flags lets the window take focus and lets the soft keyboard open for the
        // code field.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_promosyon, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds etPromotion and both button clicks to this fragment; done and close depend on it.
        ButterKnife.bind(this, view);
    }
    @OnClick(R.id.button_promosyon_dialog_exit_yes)
    public void done() {
      // Blank or whitespace-only input shows a toast and sends nothing.
      if(etPromotion.getText().toString().trim().equals("")){
          ((BaseActivity)getActivity()).showToast("please_enter_your_promotional_code");
      }else {
          // promotionSend only starts the asynchronous chain, so the confirm listener runs right
          // away, before any server result arrives.
          promotionSend();
           if (confirmListener != null) {
               confirmListener.onConfirm(this.getDialog());
           }
      }
    }

    @OnClick(R.id.button_promosyon_dialog_exit_no)
    public void close() {
        this.dismiss();
    }
    /**
     * Opens the feedback dialog with the given text through the activity's fragment manager.
     */
    void startAdd(String promotion) {
        AddFeedBackDialogFragment.newInstance(promotion).show(getActivity().getSupportFragmentManager(),
                AddFeedBackDialogFragment.class.getSimpleName());
    }
    /**
     * Returns this so the call can be chained after newInstance.
     */
    public PromotionDialogFragment setConfirmListener(DialogConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }
    void promotionSend(){
        // Progress is shown once here and hidden on the failure paths; on full success the
        // presenter hides it.
        showProgress();
        // Step one: the trimmed code is sent for lookup, and an error code of zero means it is
        // accepted.
        OBAApi.getInstance().getPromotion(etPromotion.getText().toString().trim(), new Promotion.GetListener() {
            @Override
            public void onSuccess(PromotionModel getPromotion) {
                if(getPromotion.getErrorCode()==0){
                    PromotionModelVod promotionModelVod=new PromotionModelVod();
                    // getReturnVal must hold a whole number, since Long.parseLong throws
                    // NumberFormatException on anything else.
                    promotionModelVod.setCodeid(Long.parseLong(getPromotion.getReturnVal()));
                    promotionModelVod.setSubscriberid(App.getUserInfo().getCurrentUser().getSubscriberId());
                    promotionModelVod.setAssetid(assetID);
                    // Whole seconds, e.g. 5999 ms divides down to 5.
                    promotionModelVod.setTimestamp(System.currentTimeMillis() / 1000);
                    // Step two: registers the code for this subscriber and asset, sending the
                    // trimmed code text again next to the model.
                    OBAApi.getInstance().PromotionVod(etPromotion.getText().toString().trim(),
                            promotionModelVod, new Promotion.GetListener() {
                                @Override
                                public void onSuccess(PromotionModel getPromotion) {

                                    if(getPromotion.getErrorCode()==0) {

                                        // Step three: the presenter creates a purchase token with
                                        // payment type promocode.
                                        presenter.purchasePromotionVod(vodId, movieName, assetID, "promocode", new Promotion.PostListener() {
                                            @Override
                                            public void onSuccess(PurchasePromotionToken purchasePromotionToken) {
                                                // Step four: the new token id is confirmed; the
                                                // presenter hides progress and shows the completion
                                                // dialog before this callback runs.
                                                presenter.confirmPurchasePromotion(vodId, movieName, date, purchasePromotionToken.getPurchaseTokenId(), new Promotion.PostTokenIdListener() {
                                                    @Override
                                                    public void onSuccess(PurchasePromotionToken purchasePromotionToken) {
                                                        dismiss();
                                                        // The rental event is logged with the list from the
                                                        // arguments after the dialog is dismissed.
                                                        LoggerManager.getInstance().addEventLogList("TTG_VOD_RENTAL", eventList);
                                                    }

                                                    @Override
                                                    public void onFailure(int errorCode, String errorMessage) {
                                                        Log.e("promocode_error", errorCode +"onFailure1: " + errorMessage);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFailure(int errorCode, String errorMessage) {
                                                if (getActivity() != null) {
                                                    ((BaseActivity) getActivity()).showToast("an_error_occurred");
                                                }
                                                hideProgress();
                                            }
                                        });
                                    }else{
                                        // A non-zero code from step two shows a toast, hides
                                        // progress and logs the code.
                                        if (getActivity() != null) {
                                            ((BaseActivity) getActivity()).showToast("an_error_occurred");
                                        }
                                        hideProgress();
                                        Log.e("promocode_", "getPromotion.getErrorCode(): " + getPromotion.getErrorCode());
                                    }
                                }

                                @Override
                                public void onFailure(int errorCode, String errorMessage) {
                                    if (getActivity() != null) {
                                        ((BaseActivity) getActivity()).showToast("an_error_occurred");
                                    }
                                    hideProgress();
                                    Log.e("promocode_error", errorCode +"onFailure3: " + errorMessage);
                                }
                            });
                }else{
                    // A non-zero code from step one ends the chain with a log and hidden progress,
                    // without a toast.
                    Log.e("promocode_", "getPromotion.getErrorCode(): " + getPromotion.getErrorCode());
                    hideProgress();
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // getActivity is checked because the fragment may be detached by the time the
                // callback returns.
                if (getActivity() != null) {
                    Dialogs.dialogFailure(getActivity());
                }
                hideProgress();
            }
        });
    }



}
