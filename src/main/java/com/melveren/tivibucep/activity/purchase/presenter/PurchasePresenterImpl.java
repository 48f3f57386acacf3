/*
 * Runs the VOD rental flow for a purchase screen. It asks the backend for a purchase token, then
 * either finishes a direct purchase at once or opens a payment web page, confirms the token, and
 * reloads the user's rental list. The chosen purchase type is kept in a field so that the later
 * rental-list callback knows whether to start playback or close the screen. After a direct
 * purchase it reads the reserve-info JSON list from the cached subscriber preferences, appends the
 * new entry and writes the list back, splitting it over numbered preferences when it is long.
 * Every network call goes through OBAApi listeners; failures are batch-logged and most are shown
 * to the user as toasts.
 */
package com.melveren.tivibucep.activity.purchase.presenter;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.purchase.presenter.models.MetaData;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseInfo;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModel;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModelArray;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModelArrayPair;
import com.melveren.tivibucep.activity.purchase.view.PurchaseView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferenceUpdate;
import com.melveren.tivibucep.retrofit.model.NameListPair;
import com.melveren.tivibucep.retrofit.model.PurchaseToken;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;
import com.melveren.tivibucep.retrofit.model.VodPurchaseTokenCreationUpdate;
import com.melveren.tivibucep.retrofit.model.VodRental;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.preferences.SubscriberPreferences;
import com.melveren.tivibucep.retrofit.oba.vod.Purchases;
import com.melveren.tivibucep.retrofit.oba.vod.Rentals;
import com.melveren.tivibucep.util.Urls;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter that owns no UI itself: it calls back into the PurchaseView and uses the Context for
 * toasts, casting it to BaseActivity for the generic error toast, so the context must be a
 * BaseActivity.
 */
public class PurchasePresenterImpl implements PurchasePresenter {

    private PurchaseView purchaseView;
    private Context context;
    /**
     * The offering being rented; addToPurchaseList and addEventRentLog read its price, metadata,
     * dates and ids.
     */
    private VodOfferingDetailed vodOfferingDetailed;
    /**
     * Resolved once in the constructor and then reused in the charging data and in the
     * reserve-info metadata; never null, at worst empty.
     */
    private String nickName = "";
    /**
     * Stays -1 until purchaseVod stores the caller's value; getRentedVods reads it later, where 2
     * means start playback and any other value means close the screen.
     */
    private int purchaseType = -1;

    /**
     * Picks the nickname in two steps: first a user preference whose name matches the nickname key
     * ignoring case, stopping at the first match, and only if none is found the user's first name,
     * else an empty string.
     */
    public PurchasePresenterImpl(PurchaseView purchaseView, Context context, VodOfferingDetailed vodOfferingDetailed) {
        this.vodOfferingDetailed = vodOfferingDetailed;
        this.context = context;
        this.purchaseView = purchaseView;
        boolean foundNickName = false;
        // Each level of the user info chain is checked for null, so a missing user or preference
        // list just skips the search instead of throwing.
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName")) {
                    nickName = clientPreference.getValue();
                    foundNickName = true;
                    break;
                }
            }
        }
        // The flag is needed because a found nickname preference may itself hold an empty or null
        // value, and that value is kept rather than replaced by the first name.
        if (!foundNickName) {
            nickName = App.getUserInfo() != null && App.getUserInfo().getCurrentUser()!=null && App.getUserInfo().getCurrentUser().getFirstName()!=null ? App.getUserInfo().getCurrentUser().getFirstName() : "";
        }
    }

    /**
     * Starts a purchase: on token success, type 2 finishes the rental directly, while any other
     * type opens the payment web view with "MOBIL" for 0 and "CREDIT_CARD" for everything else, so
     * 1 or 5 both go to card payment.
     */
    @Override
    public void purchaseVod(final String vodId, final String vodTitle, final int purchaseType) {
        // The progress indicator shown here is closed by dismissDialog on the direct path and on
        // every failure, but not when the web view path is taken.
        purchaseView.showLoadingProgressOrange();
        // Stored before the request so that getRentedVods, reached later through confirmPurchase,
        // sees the same type.
        this.purchaseType = purchaseType;
        // Free-text charging data with an empty showType; for title "Movie" and nickname "nick" it
        // reads "contentTitle: Movie, deviceInfo: MOBIL, nickName: nick, showType: ".
        String customChargingData = "contentTitle: " + vodTitle + ", deviceInfo: MOBIL, nickName: " + nickName + ", showType: ";
        VodPurchaseTokenCreationUpdate vodPurchaseTokenCreationUpdate = new VodPurchaseTokenCreationUpdate();
        vodPurchaseTokenCreationUpdate.setVodId(vodId);
        vodPurchaseTokenCreationUpdate.setCustomChargingData(customChargingData);
        // The user id and equipment id are read without null checks, so a current user and a
        // current equipment must be set before this is called.
        OBAApi.getInstance().purchaseVod(App.getUserInfo().getCurrentUser().getUserId(), App.getUserInfo().getCurrentEquipment().getEquipmentId(), vodPurchaseTokenCreationUpdate, new Purchases.PostListener() {
            @Override
            public void onSuccess(final PurchaseToken purchaseToken) {
                if (purchaseType == 2) {
                    purchaseView.dismissDialog();
                    purchaseView.showPaymentSuccessDialog(purchaseToken.getPurchaseTokenId());
                    // The reserve-info record is written only on this direct path; web-view
                    // purchases do not call it from this class.
                    addToPurchaseList(vodOfferingDetailed, purchaseToken.getPurchaseTokenId());
                    addEventRentLog();
                } else {
                    // The token's price is passed on so that showPurchaseWebView can map it to a
                    // product id.
                    showPurchaseWebView(purchaseType == 0 ? "MOBIL" : "CREDIT_CARD", purchaseToken.getPrice().getAmount(), vodId, purchaseToken.getPurchaseTokenId());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Logged as CRITICAL before any user feedback so the failure is recorded even if
                // the toast cannot be shown.
                LoggerManager.getInstance().addBatchLog("PurchasePresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), errorMessage, String.valueOf(errorCode), 1);
                Log.e("errorLog", errorCode + " onFailure: " + errorMessage);
                // Checks go by substring in this fixed order, so a message holding two known codes
                // gets the toast of the earlier check.
                if (errorMessage.contains("data-not-found")) {
                    Toast.makeText(context, "İçeriğe ait bilgi bulunamadı.", Toast.LENGTH_SHORT).show();
                } else if (errorMessage.contains("not-enough-funds")) {
                    Toast.makeText(context, "Bu içeriği satın almak için limitiniz yetersiz.", Toast.LENGTH_SHORT).show();
                } else if (errorMessage.contains("already-purchased")) {
                    Toast.makeText(context, "Daha önce kiralanmış içerik.", Toast.LENGTH_SHORT).show();
                } else if (errorMessage.contains("invalid-data")) {
                    Toast.makeText(context, "Geçersiz bilgi.", Toast.LENGTH_SHORT).show();
                } else if (errorMessage.contains("not-allowed")) {
                    Toast.makeText(context, "Bu içeriği satın almak için yetkiniz bulunmamaktadır.", Toast.LENGTH_SHORT).show();
                } else if (errorMessage.contains("invalid-offer")) {
                    Toast.makeText(context, "Geçersiz işlem.", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(context, ".", Toast.LENGTH_SHORT).show();
                // Runs after every branch, so the loading dialog is closed whatever the error was.
                purchaseView.dismissDialog();
            }
        });
    }

    /**
     * Rebuilds the full reserve-info list from the cached subscriber preferences, appends one
     * entry for this purchase and writes it back through setClientPreferences.
     */
    @Override
    public void addToPurchaseList(VodOfferingDetailed vodOfferingDetailed, String purchaseTokenId) {
        List<Object> newPurchaseReserveInfoList = new ArrayList<>();
        if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
            for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()
            ) {
                // A contains match also picks up the numbered "#1", "#2" preferences written by
                // the split below, so a list stored in parts is merged back into one list here.
                if (clientPreference.getName().contains("com.ericsson.iptv.portal.subscriber.purchaseReserveInfo")) {
                    // Null or empty values are skipped, since an empty string is not a valid JSON
                    // array.
                    if (clientPreference.getValue() != null && !clientPreference.getValue().equalsIgnoreCase("")) {

                        // The catch lies outside the element loop, so a bad element drops the rest
                        // of that preference but keeps the entries already parsed and moves on to
                        // the next preference.
                        try {
                            JSONArray jsonArray = new JSONArray(clientPreference.getValue());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                PurchaseVodModel purchaseVodModel = null;
                                PurchaseVodModelArray purchaseVodModelArray = null;
                                PurchaseVodModelArrayPair purchaseVodModelArrayPair = null;
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Every element must carry a purchaseInfo object; without one, get
                                // throws and the rest of the preference is dropped.
                                JSONObject jsonPurchaseObject = (JSONObject) jsonObject.get("purchaseInfo");
                                // The shape of metadata selects the model: an array leads to the
                                // array-based models, anything else to the plain PurchaseVodModel.
                                if (jsonPurchaseObject.get("metadata") instanceof JSONArray) {
                                    JSONArray jsonIntArray = jsonPurchaseObject.getJSONArray("metadata");
                                    // When the first metadata element has a name field, the
                                    // element is read as a list of name/value pairs.
                                    if ((String) jsonIntArray.getJSONObject(0).get("name") != null) {
                                        Gson gson = new Gson();
                                        purchaseVodModelArrayPair = gson.fromJson(jsonObject.toString(), PurchaseVodModelArrayPair.class);
                                    } else {
                                        if (jsonIntArray.get(0) instanceof MetaData) {
                                            Gson gson = new Gson();
                                            purchaseVodModelArray = gson.fromJson(jsonObject.toString(), PurchaseVodModelArray.class);
                                        }
                                    }
                                } else {
                                    // A decimal price is turned into a whole number by deleting
                                    // the dot, so 4.99 becomes "499" and is stored as 499 before
                                    // Gson parses it.
                                    String price = String.valueOf(jsonPurchaseObject.get("price"));
                                    if (price.contains(".")) {
                                        price = price.replace(".", "");
                                        jsonPurchaseObject.put("price", Integer.parseInt(price));
                                    }
                                    Gson gson = new Gson();
                                    purchaseVodModel = gson.fromJson(jsonObject.toString(), PurchaseVodModel.class);
                                }
                                // Elements that matched none of the three models are left out, so
                                // they vanish from the list written back.
                                if (purchaseVodModel != null) {
                                    newPurchaseReserveInfoList.add(purchaseVodModel);
                                } else if (purchaseVodModelArray != null) {
                                    newPurchaseReserveInfoList.add(purchaseVodModelArray);
                                } else if (purchaseVodModelArrayPair != null) {
                                    newPurchaseReserveInfoList.add(purchaseVodModelArrayPair);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        PurchaseInfo purchaseInfo = new PurchaseInfo();
        // The "#" pattern prints no fraction digits and rounds, so 499.0 gives "499" and 4.99
        // gives "5"; the dot removal that follows has no effect on this output.
        DecimalFormat df = new DecimalFormat("#");
        String priceString = df.format(vodOfferingDetailed.getPrice().getAmount());
        purchaseInfo.setPrice(Integer.valueOf(priceString.replace(".", "")));
        purchaseInfo.setPurchaseToken(purchaseTokenId);
        MetaData metaData = new MetaData();
        // Title metadata is iterated without a null check here, unlike in addEventRentLog, so it
        // must be non-null for a direct purchase.
        for (NameListPair nameListPair : vodOfferingDetailed.getTitleMetadata()
        ) {
            // Five keys are copied, matched ignoring case; other keys are ignored, and a repeated
            // key overwrites the earlier value.
            if (nameListPair.getName().equalsIgnoreCase("Provider_ID")) {
                metaData.setProviderId(nameListPair.getValues());
            } else if (nameListPair.getName().equalsIgnoreCase("Provider")) {
                metaData.setProvider(nameListPair.getValues());
            } else if (nameListPair.getName().equalsIgnoreCase("Billing_ID")) {
                metaData.setBillingId(nameListPair.getValues());
            } else if (nameListPair.getName().equalsIgnoreCase("Show_Type")) {
                metaData.setShowType(nameListPair.getValues());
            } else if (nameListPair.getName().equalsIgnoreCase("ttgAssetID")) {
                metaData.setTtgAssetId(nameListPair.getValues());
            }
        }
        // Every metadata field is a one-element list; this local list shadows the nickname field
        // it wraps.
        List<String> nickName = new ArrayList<>();
        nickName.add(this.nickName);
        metaData.setNickName(nickName);
        List<String> equipmentId = new ArrayList<>();
        equipmentId.add(App.getUserInfo().getCurrentEquipment().getEquipmentId());
        metaData.setEquipmentId(equipmentId);
        List<String> offeringExpirationDate = new ArrayList<>();
        Calendar expirationDate = Calendar.getInstance();
        // The stop time of the viewing window is read as epoch milliseconds.
        expirationDate.setTimeInMillis(vodOfferingDetailed.getViewingWindowRange().getStopTime());
        // Parts are not zero-padded, so month index 2, day 5, hour 9, minute 7, second 3 and 45 ms
        // give "-3-5T9:7:3.45Z" after the year.
        offeringExpirationDate.add(expirationDate.get(Calendar.YEAR) + "-" + (expirationDate.get(Calendar.MONTH) + 1) + "-" + expirationDate.get(Calendar.DAY_OF_MONTH)
                + "T" + expirationDate.get(Calendar.HOUR_OF_DAY) + ":" + expirationDate.get(Calendar.MINUTE) + ":" + expirationDate.get(Calendar.SECOND)
                + "." + expirationDate.get(Calendar.MILLISECOND) + "Z");
        metaData.setOfferingExpirationDate(offeringExpirationDate);
        List<String> subscriptionName = new ArrayList<>();
        subscriptionName.add(vodOfferingDetailed.getServiceId());
        metaData.setSubscriptionName(subscriptionName);
        List<String> contentTitle = new ArrayList<>();
        contentTitle.add(vodOfferingDetailed.getTitle());
        metaData.setContentTitle(contentTitle);
        List<String> endDate = new ArrayList<>();
        Calendar endCalendar = Calendar.getInstance();
        // The rental duration is added to the current time in milliseconds, so it is taken as
        // milliseconds, and the end date is counted from this moment.
        endCalendar.setTimeInMillis(System.currentTimeMillis() + vodOfferingDetailed.getRentalDuration());
        endDate.add(endCalendar.get(Calendar.YEAR) + "-" + (endCalendar.get(Calendar.MONTH) + 1) + "-" + endCalendar.get(Calendar.DAY_OF_MONTH)
                + "T" + endCalendar.get(Calendar.HOUR_OF_DAY) + ":" + endCalendar.get(Calendar.MINUTE) + ":" + endCalendar.get(Calendar.SECOND)
                + "." + endCalendar.get(Calendar.MILLISECOND) + "Z");
        metaData.setEndDate(endDate);
        List<String> deviceInfo = new ArrayList<>();
        deviceInfo.add("MOBIL");
        metaData.setDeviceInfo(deviceInfo);
        List<String> offeringType = new ArrayList<>();
        offeringType.add(vodOfferingDetailed.getOfferingType());
        metaData.setOfferingType(offeringType);
        List<String> startDate = new ArrayList<>();
        // The start date is the current time, formatted the same way as the other two dates.
        Calendar startCalendar = Calendar.getInstance();
        startDate.add(startCalendar.get(Calendar.YEAR) + "-" + (startCalendar.get(Calendar.MONTH) + 1) + "-" + startCalendar.get(Calendar.DAY_OF_MONTH)
                + "T" + startCalendar.get(Calendar.HOUR_OF_DAY) + ":" + startCalendar.get(Calendar.MINUTE) + ":" + startCalendar.get(Calendar.SECOND)
                + "." + startCalendar.get(Calendar.MILLISECOND) + "Z");
        metaData.setStartDate(startDate);
        List<String> deliveryMode = new ArrayList<>();
        deliveryMode.add("stream");
        metaData.setDeliveryMode(deliveryMode);
        List<String> assetId = new ArrayList<>();
        assetId.add(vodOfferingDetailed.getAssetId());
        metaData.setAssetId(assetId);
        purchaseInfo.setMetaData(metaData);
        PurchaseVodModel purchaseVodModel = new PurchaseVodModel();
        purchaseVodModel.setVodId(vodOfferingDetailed.getVodId());
        // The purchase time is the local clock in epoch milliseconds, not a server time.
        purchaseVodModel.setPurchaseTime(System.currentTimeMillis());
        purchaseVodModel.setPurchaseInfo(purchaseInfo);
        newPurchaseReserveInfoList.add(purchaseVodModel);
        // The concatenated text is built only to measure the total length against the 3500 limit;
        // the stored value comes from Gson below.
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < newPurchaseReserveInfoList.size(); i++) {
            if (newPurchaseReserveInfoList.get(i) instanceof PurchaseVodModel) {
                json.append(((PurchaseVodModel) newPurchaseReserveInfoList.get(i)).toString());
            } else if (newPurchaseReserveInfoList.get(i) instanceof PurchaseVodModelArray) {
                json.append(((PurchaseVodModelArray) newPurchaseReserveInfoList.get(i)).toString());
            } else if (newPurchaseReserveInfoList.get(i) instanceof PurchaseVodModelArrayPair) {
                json.append(((PurchaseVodModelArrayPair) newPurchaseReserveInfoList.get(i)).toString());
            }
        }
        // Preference values are limited in size, so long lists are split over numbered preferences
        if (json.toString().length() > 3500) {
            List<Object> temporaryNewPurchaseReserveInfoList = new ArrayList<>();
            // Gives the number of extra numbered preferences: the outer loop runs divisor + 1
            // times, so a length of 8000 gives divisor 2 and the names base, base#1 and base#2.
            int divisor = newPurchaseReserveInfoList.toString().length() / 3500;
            int start = 0;
            for (int i = 0; i <= divisor; i++) {
                String subsciberPreferenceName;
                if (i != 0)
                    subsciberPreferenceName = "com.ericsson.iptv.portal.subscriber.purchaseReserveInfo#" + i;
                else
                    subsciberPreferenceName = "com.ericsson.iptv.portal.subscriber.purchaseReserveInfo";
                // Greedy packing: entries are added while the chunk's text plus the next entry
                // stays under 3500 characters; the first entry that would pass the limit ends the
                // chunk, and the next preference name starts again at that entry.
                for (int j = start; j < newPurchaseReserveInfoList.size(); j++) {
                    if ((temporaryNewPurchaseReserveInfoList.toString().length() + newPurchaseReserveInfoList.get(j).toString().length()) < 3500) {
                        temporaryNewPurchaseReserveInfoList.add(newPurchaseReserveInfoList.get(j));
                        // The last entry of the list triggers the write of the final chunk, since
                        // no later overflow would flush it.
                        if (j == newPurchaseReserveInfoList.size() - 1) {
                            setClientPreferences(subsciberPreferenceName, new Gson().toJson(temporaryNewPurchaseReserveInfoList));
                        }
                    } else {
                        setClientPreferences(subsciberPreferenceName, new Gson().toJson(temporaryNewPurchaseReserveInfoList));
                        temporaryNewPurchaseReserveInfoList = new ArrayList<>();
                        start = j;
                        break;
                    }
                }
            }
        } else {
            // A short list is stored whole under the base name, replacing its previous value.
            setClientPreferences("com.ericsson.iptv.portal.subscriber.purchaseReserveInfo", new Gson().toJson(newPurchaseReserveInfoList));
        }
    }

    /**
     * Confirms a token taken after web payment; on success it reloads the rentals, and on an
     * expired reservation it fetches a new token, which leads back here.
     */
    @Override
    public void confirmPurchase(final String vodId, final String vodTitle, final String purchaseTokenId) {
        // Only the VOD id is sent here; the charging data was already attached when the token was
        // created.
        VodPurchaseTokenCreationUpdate vodPurchaseTokenCreationUpdate = new VodPurchaseTokenCreationUpdate();
        vodPurchaseTokenCreationUpdate.setVodId(vodId);
        OBAApi.getInstance().purchaseVodConfirm(purchaseTokenId, App.getUserInfo().getCurrentUser().getUserId(),
                App.getUserInfo().getCurrentEquipment().getEquipmentId(), vodPurchaseTokenCreationUpdate, new Purchases.PostTokenIdListener() {
                    @Override
                    public void onSuccess(PurchaseToken purchaseToken) {
                        getRentedVods(purchaseToken);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        LoggerManager.getInstance().addBatchLog("PurchasePresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), errorMessage, String.valueOf(errorCode), 1);
                        // setRentalAgain confirms again with the new token, so repeated expiry
                        // keeps cycling through both methods with no limit on retries.
                        if (errorMessage.contains("reservation-expired")) {
                            setRentalAgain(vodTitle, vodId);
                        } else if (errorMessage.contains("already-purchased")) {
                            Toast.makeText(context, "Daha önce kiralanmış içerik.", Toast.LENGTH_SHORT).show();
                        } else if (errorMessage.contains("data-not-found")) {
                            Toast.makeText(context, "İçeriğe ait bilgi bulunamadı.", Toast.LENGTH_SHORT).show();
                        } else if (errorMessage.contains("invalid-data")) {
                            Toast.makeText(context, "Geçersiz bilgi.", Toast.LENGTH_SHORT).show();
                        } else {
                            ((BaseActivity) context).showToast("an_unexpected_error_has_occurred", 30);
                        }
                    }
                });
    }

    /**
     * Asks for a fresh token with the same charging data as purchaseVod, then goes straight to
     * confirmPurchase without a view update; the stored purchaseType stays as it was.
     */
    @Override
    public void setRentalAgain(final String vodTitle, final String vodId) {
        String customChargingData = "contentTitle: " + vodTitle + ", deviceInfo: MOBIL, nickName: " + nickName + ", showType: ";
        VodPurchaseTokenCreationUpdate vodPurchaseTokenCreationUpdate = new VodPurchaseTokenCreationUpdate();
        vodPurchaseTokenCreationUpdate.setVodId(vodId);
        vodPurchaseTokenCreationUpdate.setCustomChargingData(customChargingData);
        OBAApi.getInstance().purchaseVod(App.getUserInfo().getCurrentUser().getUserId(), App.getUserInfo().getCurrentEquipment().getEquipmentId(), vodPurchaseTokenCreationUpdate, new Purchases.PostListener() {
            @Override
            public void onSuccess(final PurchaseToken purchaseToken) {
                confirmPurchase(vodId, vodTitle, purchaseToken.getPurchaseTokenId());
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                LoggerManager.getInstance().addBatchLog("PurchasePresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), errorMessage, String.valueOf(errorCode), 1);
                // Unlike in purchaseVod, the dialog is closed before the toast, and unknown errors
                // go to the BaseActivity message instead of a plain toast.
                purchaseView.dismissDialog();
                if (errorMessage.contains("data-not-found")) {
                    Toast.makeText(context, "İçeriğe ait bilgi bulunamadı.", Toast.LENGTH_SHORT).show();
                } else if (errorMessage.contains("not-enough-funds")) {
                    Toast.makeText(context, "Bu içeriği satın almak için limitiniz yetersiz.", Toast.LENGTH_SHORT).show();
                } else if (errorMessage.contains("already-purchased")) {
                    Toast.makeText(context, "Daha önce kiralanmış içerik.", Toast.LENGTH_SHORT).show();
                } else if (errorMessage.contains("invalid-data")) {
                    Toast.makeText(context, "Geçersiz bilgi.", Toast.LENGTH_SHORT).show();
                } else if (errorMessage.contains("not-allowed")) {
                    Toast.makeText(context, "Bu içeriği satın almak için yetkiniz bulunmamaktadır.", Toast.LENGTH_SHORT).show();
                } else
                    ((BaseActivity) context).showToast("an_unexpected_error_has_occurred", 31);
            }
        });
    }


    /**
     * Sends the cancellation and returns; success has no effect on the view or on the cached user
     * data, and failure is only logged.
     */
    @Override
    public void cancelPurchase(String purchaseId) {
        OBAApi.getInstance().cancelPurchaseVod(purchaseId, App.getUserInfo().getCurrentUser().getUserId(), App.getUserInfo().getCurrentEquipment().getEquipmentId(), new Purchases.DeleteListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                LoggerManager.getInstance().addBatchLog("PurchasePresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), errorMessage, String.valueOf(errorCode), 1);
                Log.e("errorLog", "onFailure: cancelPurchase");
            }
        });
    }

    /**
     * Reloads the streaming rentals into the shared user info so other screens see the new rental,
     * then lets the view go on according to the stored purchaseType.
     */
    @Override
    public void getRentedVods(final PurchaseToken purchaseToken) {
        OBAApi.getInstance().getRentals(App.getUserInfo().getCurrentUser().getUserId(), "MOD_STREAMING", new Rentals.GetListener() {
            @Override
            public void onSuccess(List<VodRental> vodRentalList) {
                App.getUserInfo().setRentalList(vodRentalList);
                if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null) {
                    // The purchase flag is set only after a successful reload, guarded against a
                    // missing user.
                    App.getUserInfo().getCurrentUser().setPurchaseActive(true);
                }
                // Reads the field set in purchaseVod: 2 starts playback, and -1 or any other value
                // closes the screen.
                if (purchaseType == 2)
                    purchaseView.startPlay();
                else
                    purchaseView.finishActivity();

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                LoggerManager.getInstance().addBatchLog("PurchasePresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), errorMessage, String.valueOf(errorCode), 1);
                // Matched exactly, ignoring case, unlike the substring checks elsewhere; on this
                // error the purchase flag is cleared and the view gets no call, so the screen
                // stays open.
                if (errorMessage.equalsIgnoreCase("service-not-activated")) {
                    if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null) {
                        App.getUserInfo().getCurrentUser().setPurchaseActive(false);
                    }
                }
            }
        });
    }

    /**
     * Builds the payment page URL from the price and hands it to the view together with a
     * reference and the token id used later for confirmation.
     */
    @Override
    public void showPurchaseWebView(String purchaseType, Float amount, String vodId, String purchaseTokenId) {
        // The reference joins the current epoch milliseconds, the user id and the VOD id with
        // dashes, for example "<millis>-u1-v9", so every call gets a new value.
        String reference = System.currentTimeMillis() + "-" + App.getUserInfo().getCurrentUser().getUserId() + "-" + vodId;
        String productId = "";
        // The Float is unboxed and compared for exact equality with six fixed amounts; any other
        // amount leaves the product id empty and the URL is still built.
        if (amount == 99) {
            productId = "12359";
        } else if (amount == 499) {
            productId = "12360";
        } else if (amount == 699) {
            productId = "12361";
        } else if (amount == 899) {
            productId = "12362";
        } else if (amount == 1999) {
            productId = "12363";
        } else if (amount == 2999) {
            productId = "12364";
        }
        // This parameter is the payment kind string and shadows the integer field; a value that is
        // neither kind opens no page at all.
        if (purchaseType.equalsIgnoreCase("MOBIL")) {
            String purchaseUrl = Urls.PURCHASE_BASE_URL + "sale-api/tr/step1.aspx?partner=YOUR_PARTNER_ID&product=" + productId + "&mpay=" + reference;
            purchaseView.showWebView(purchaseUrl, reference, purchaseTokenId);
        } else if (purchaseType.equalsIgnoreCase("CREDIT_CARD")) {
            // The card page uses a productId and mPay query, while the mobile page above uses
            // product and mpay.
            String purchaseUrl = Urls.PURCHASE_BASE_URL + "pgate/tr/creditcard/productgateway?productId=" + productId + "&mPay=" + reference;
            purchaseView.showWebView(purchaseUrl, reference, purchaseTokenId);
        }
    }

    /**
     * Writes one subscriber preference, then on success reloads the preference list under the
     * shared prefix and replaces the cached copy, so the next addToPurchaseList starts from what
     * the server holds.
     */
    private void setClientPreferences(String name, String value) {
        ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate();
        clientPreferenceUpdate.setValue(value);
        OBAApi.getInstance().setSubscriberPreference(name, App.getUserInfo().getCurrentUser().getUserId(), clientPreferenceUpdate, new SubscriberPreferences.PostSingleListener() {
            @Override
            public void onSuccess() {
                OBAApi.getInstance().getSubscriberPreferences("com.ericsson.iptv.portal", new SubscriberPreferences.GetListener() {
                    @Override
                    public void onSuccess(List<ClientPreference> clientPreferenceList) {
                        App.getGeneralInfo().setSubscriberPreferences(clientPreferenceList);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // Failures at both steps are only logged as ERROR with no retry, so the
                        // cached list may lag behind the server.
                        LoggerManager.getInstance().addBatchLog("PurchasePresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                LoggerManager.getInstance().addBatchLog("PurchasePresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
            }
        });
    }

    /**
     * Sends one rental event as a positional list of 15 strings; the order of the adds sets the
     * meaning of each slot.
     */
    private void addEventRentLog() {
        List<String> eventLogList = new ArrayList<>();

        String assetId = "";
        String assetName = "";
        String episodeName = "";
        // Null metadata leaves the three values empty, while metadata that lacks a key yields
        // "Asset not found" from getAssetId.
        if (vodOfferingDetailed.getMovieMetadata() != null) {
            assetId = getAssetId(vodOfferingDetailed.getMovieMetadata(), "Asset_ID");
            assetName = getAssetId(vodOfferingDetailed.getMovieMetadata(), "Asset_Name");
            episodeName = getAssetId(vodOfferingDetailed.getMovieMetadata(), "Episode_Name");
        }

        String ttgAssetID = "";
        if (vodOfferingDetailed.getTitleMetadata() != null) {
            ttgAssetID = getAssetId(vodOfferingDetailed.getTitleMetadata(), "ttgAssetID");
        }
        String categoryId = "";
        // get(0) needs a non-empty category list; only a null first element falls back to an empty
        // string.
        if (vodOfferingDetailed.getCategoryIds().get(0) != null) {
            categoryId = vodOfferingDetailed.getCategoryIds().get(0);
        }
        eventLogList.add(vodOfferingDetailed.getVodId());
        eventLogList.add(episodeName);
        eventLogList.add(vodOfferingDetailed.getServiceId());
        eventLogList.add(assetId);
        eventLogList.add(categoryId);
        eventLogList.add(vodOfferingDetailed.getProviderId());
        // The price goes out as Float.toString, for example "499.0", not as the whole number
        // stored in the reserve info.
        eventLogList.add(vodOfferingDetailed.getPrice().getAmount().toString());
        eventLogList.add(vodOfferingDetailed.getGenre()); //genre
        // The Boolean is unboxed, so a null HD flag would throw here.
        eventLogList.add(vodOfferingDetailed.getVideoHd() ? "HD" : "SD");//video format
        eventLogList.add("Mobil"); //platform
        eventLogList.add(ttgAssetID);
        eventLogList.add(Build.MODEL);
        eventLogList.add(vodOfferingDetailed.getAssetId());
        eventLogList.add(vodOfferingDetailed.getStudio());
        eventLogList.add(assetName);


        LoggerManager.getInstance().addEventLogList("TTG_VOD_RENTAL", eventLogList);

    }

    /**
     * Despite its name, looks up any key: it returns the first value of the first entry whose name
     * matches ignoring case, and an entry with an empty value list makes get(0) throw.
     */
    public String getAssetId(List<NameListPair> movieMetadataList, String name) {
        for (NameListPair nameListPair : movieMetadataList
        ) {
            if (nameListPair.getName().equalsIgnoreCase(name)) {
                return nameListPair.getValues().get(0);
            }
        }
        // Fallback text returned when no entry matches, which then travels into the event log like
        // a real value.
        return "Asset not found";
    }

}
