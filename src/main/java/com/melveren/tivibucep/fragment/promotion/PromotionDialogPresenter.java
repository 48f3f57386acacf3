/*
 * Sends the two purchase requests that follow an accepted promotion code: purchasePromotionVod
 * creates a purchase token carrying custom charging data, and confirmPurchasePromotion confirms
 * that token. Both read the current user and equipment ids from App and send through OBAApi. Each
 * calls the caller's listener only on success, and on failure shows a failure dialog through the
 * view's context. The confirm step also hides the activity's progress and shows the completion
 * dialog.
 */
package com.melveren.tivibucep.fragment.promotion;

import android.util.Log;

import com.google.gson.Gson;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.purchasepromotion.PurchasePromotion.PurchasePromotionToken;
import com.melveren.tivibucep.activity.purchasepromotion.PurchasePromotion.VodPurchasePromotionTokenCreationUpdate;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.PromotionCustomChargingData;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.vod.Promotion;
import com.melveren.tivibucep.util.Constants;
import com.melveren.tivibucep.util.Dialogs;

import java.util.ArrayList;
import java.util.List;

public class PromotionDialogPresenter implements PromotionDialogView.Presenter {
    /**
     * Supplies the context for dialogs and progress; the confirm path casts it to BaseActivity.
     */
    PromotionDialogView.View mView;

    PromotionDialogPresenter(PromotionDialogView.View view) {
        mView = view;

    }

    @Override
    public void confirmPurchasePromotion(String vodId, String movieName, String date, String purchaseTokenId, Promotion.PostTokenIdListener listener) {

        // The confirm request carries only the vod id; the token id travels as a separate
        // argument.
        VodPurchasePromotionTokenCreationUpdate vodRequest = new VodPurchasePromotionTokenCreationUpdate();
        vodRequest.setVodId(vodId);
        OBAApi.getInstance().purchasePromotionVodConfirm(purchaseTokenId, App.getUserInfo().getCurrentUser().getUserId(),
               App.getUserInfo().getCurrentEquipment().getEquipmentId(), vodRequest, new Promotion.PostTokenIdListener() {
                    // On success, progress is hidden and the completion dialog is shown with date
                    // before the caller's listener runs.
                    @Override
                    public void onSuccess(PurchasePromotionToken pToken) {
                        ((BaseActivity) mView.getContext()).hideProgress();
                        Dialogs.promotionComplated(mView.getContext(), date);
                        listener.onSuccess(pToken);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        Log.e("errorLog",errorCode + " onFailure: " + errorMessage);
                        // The caller's listener is not called on failure; a failure dialog appears
                        // when a context exists.
                        if (mView.getContext() != null) {
                            Dialogs.dialogFailure(mView.getContext());
                        }
                    }
                });
    }

    @Override
    public void purchasePromotionVod(String vodId, String movieName, String assetID, String paymentType, Promotion.PostListener listener) {
        // The nickname comes from the user's nickname preference, else from the first name, and
        // otherwise stays empty.
        String nickName = "";
        boolean isExist = false;
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null
                && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (ClientPreference preference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                // The first preference whose name matches, ignoring case, is used.
                if (preference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName")) {
                    nickName = preference.getValue();
                    isExist = true;
                    break;
                }
            }
        }
        // The first name is used only when no nickname preference was found, even if a found
        // preference has an empty value.
        if (!isExist) {
            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null
                    && App.getUserInfo().getCurrentUser().getFirstName() != null) {
                nickName = App.getUserInfo().getCurrentUser().getFirstName();
            }
        }


        // Each charging field is a one-element list, e.g. contentTitle holds [movieName] and
        // deviceInfo holds [MOBIL].
        PromotionCustomChargingData data = new PromotionCustomChargingData();

        List<String> title = new ArrayList<>();
        title.add(movieName);
        data.setContentTitle(title);

        List<String> deviceInfo = new ArrayList<>();
        deviceInfo.add("MOBIL");
        data.setDeviceInfo(deviceInfo);

        List<String> nickNameList = new ArrayList<>();
        nickNameList.add(nickName);
        data.setNickName(nickNameList);

        List<String> paymentTypeList = new ArrayList<>();
        paymentTypeList.add(paymentType);
        data.setPaymentType(paymentTypeList);

        // time is sent as the string form of the constant, and the asset id as a plain string.
        data.setTime(Constants.PROMO_CODE_TIME + "");
        data.setTtgAssetID(assetID);

        Gson gson = new Gson();
        // The charging data is serialized to JSON and sent as a string field inside the request.
        String json = gson.toJson(data);

        Log.e("customJson", "purchasePromotionVod: " + json);

        VodPurchasePromotionTokenCreationUpdate vodRequest = new VodPurchasePromotionTokenCreationUpdate();
        vodRequest.setVodId(vodId);
        vodRequest.setCustomChargingData(json);
        OBAApi.getInstance().purchasePromotionVod(App.getUserInfo().getCurrentUser().getUserId(),
                App.getUserInfo().getCurrentEquipment().getEquipmentId(), vodRequest, new Promotion.PostListener() {
                    @Override
                    public void onSuccess(PurchasePromotionToken pToken) {
                        // Only a non-null, non-empty token id is passed on; otherwise no callback
                        // fires and the chain stops.
                        if (pToken.getPurchaseTokenId() != null && !pToken.getPurchaseTokenId().isEmpty()) {
                            listener.onSuccess(pToken);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        Log.e("errorLog",errorCode + " onFailure: " + errorMessage);
                        if (mView.getContext() != null) {
                            Dialogs.dialogFailure(mView.getContext());
                        }
                    }
                });
    }

}
