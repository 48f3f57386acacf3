/*
 * Lets a user pay to rent one video by mobile payment, credit card or bill. initViews reads the
 * video id, title and JSON detail from intent extras and builds the presenter. Each payment choice
 * goes to that presenter with a method code; bill payment first asks for confirmation in a dialog
 * listing eligible devices. The presenter answers through PurchaseView to open the payment web
 * page, show the success dialog or start playback. Closing the web page queries the payment state
 * over SOAP, then confirms or cancels the purchase, and onDestroy dismisses any dialog still held
 * in a field.
 */
package com.melveren.tivibucep.activity.purchase.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.movieplayer.view.MoviePlayerActivity;
import com.melveren.tivibucep.activity.purchase.presenter.PurchasePresenter;
import com.melveren.tivibucep.activity.purchase.presenter.PurchasePresenterImpl;
import com.melveren.tivibucep.adapter.RecyclerViewDeleteDeviceListAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.api.ApiClient;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.Equipment;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;
import com.melveren.tivibucep.retrofit.soap.PurchaseSOAPInterface;
import com.melveren.tivibucep.retrofit.soap.model.PurchaseRequestBody;
import com.melveren.tivibucep.retrofit.soap.model.PurchaseRequestData;
import com.melveren.tivibucep.retrofit.soap.model.PurchaseRequestEnvelope;
import com.melveren.tivibucep.retrofit.soap.model.PurchaseResponseEnvelope;
import com.melveren.tivibucep.retrofit.soap.model.PurchaseTokenData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseActivity extends BaseActivity implements PurchaseView, View.OnClickListener {
    // mPay merchant credentials for the purchase status SOAP query
    private static final String MPAY_SOAP_POST_MERCHANT_ID = "YOUR_MERCHANT_ID";
    private static final String MPAY_SOAP_POST_KEY = "YOUR_MERCHANT_KEY";

    @BindView(R.id.imageView_purchase_back_image)
    ImageView purchaseBackImage;
    @BindView(R.id.dialog_rent_mobile_payment_layout)
    LinearLayout purchaseMobilePayment;
    @BindView(R.id.dialog_rent_credit_card_payment_layout)
    LinearLayout purchaseCreditCardPayment;
    @BindView(R.id.dialog_rent_bill_payment_layout)
    LinearLayout purchaseBillPayment;
    /**
     * Filled from intent extras in initViews; vodId and vodTitle are the values carried into
     * purchase, confirm, alarm and playback calls.
     */
    String vodId;
    String vodTitle;
    VodOfferingDetailed vodDetail;
    Float price;
    PurchasePresenter purchasePresenter;
    /**
     * Each dialog is kept in a field so listeners and onDestroy can reach it later; each stays
     * null until its dialog is first built.
     */
    Dialog billingDialog;
    Dialog dialogPurchaseWebView;
    Dialog paymentSuccessfulDialog;
    boolean hasADs;

    @Override
    protected Context getContext() {
        // The base class asks for a context, and the activity itself serves.
        return this;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_purchase;
    }

    @Override
    protected void initViews() {
        // Parsed from the same extra as the presenter's copy below but as a separate object, so
        // changes to one are not seen in the other.
        vodDetail = new Gson().fromJson(getIntent().getStringExtra("vod_detail"), VodOfferingDetailed.class);
        vodId = getIntent().getStringExtra("vod_id");
        vodTitle = getIntent().getStringExtra("vod_title");
        price = getIntent().getFloatExtra("price", 0);
        hasADs = getIntent().getBooleanExtra("hasADs",false);
        purchasePresenter = new PurchasePresenterImpl(this, this, new Gson().fromJson(getIntent().getStringExtra("vod_detail"), VodOfferingDetailed.class));

        purchaseBackImage.setOnClickListener(this);
        purchaseMobilePayment.setOnClickListener(this);
        purchaseCreditCardPayment.setOnClickListener(this);
        purchaseBillPayment.setOnClickListener(this);

        // The Boolean is null-checked before unboxing, so a missing flag keeps the bill option
        // visible; only an explicit true hides it.
        if (App.getGeneralInfo().getOnlineUser()!=null && App.getGeneralInfo().getOnlineUser()){
            purchaseBillPayment.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == purchaseBackImage) {
            finish();
        } else if (view == purchaseMobilePayment) {
            // Method codes passed to the presenter: 0 for the mobile layout, 1 for credit card,
            // and 2 from the bill dialog's accept button.
            purchasePresenter.purchaseVod(vodId, vodTitle, 0);
        } else if (view == purchaseCreditCardPayment) {
            purchasePresenter.purchaseVod(vodId, vodTitle, 1);
        } else if (view == purchaseBillPayment) {// fatura ile odeme secildiginde
            billingDialog = new Dialog(getContext());
            billingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            billingDialog.setContentView(R.layout.dialog_billing_payment);
            billingDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            billingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            TextView billingPaymentDesc = billingDialog.findViewById(R.id.dialog_billing_payment_desc);
            Button cancelButton = billingDialog.findViewById(R.id.dialog_billing_payment_cancel_button);
            Button acceptButton = billingDialog.findViewById(R.id.dialog_billing_payment_accept_button);
            RecyclerView recyclerViewDeviceList = billingDialog.findViewById(R.id.dialog_billing_payment_devices_recyclerview);

            // Rental duration is in milliseconds and is divided down to days, e.g. 172800000 gives
            // 2.
            String rentalDay = String.valueOf(vodDetail.getRentalDuration() / 1000 / 60 / 60 / 24);
            // The price amount is divided by 100 for display, e.g. 1299 becomes 12.99.
            String formattedDescription = String.format("%s TL'ye \"%s\" içeriğini %s gün süresince kiralamayı onaylıyor musunuz?", String.valueOf(vodDetail.getPrice().getAmount() / 100f), vodDetail.getTitle(), rentalDay);
            billingPaymentDesc.setText(formattedDescription);

            List<Equipment> mSmartViewDeviceEquipmentList = new ArrayList<>();
            // Keeps each of the user's devices whose business class matches any allowed class,
            // ignoring case; the break stops a device from being added twice when several classes
            // match.
            for (Equipment equipmentInfo : App.getEquipmentInfo().getEquipmentList()) {
                for (String ebc : vodDetail.getAllowedEbcs()) {
                    if (equipmentInfo.getEquipmentModel().getBusinessClass().equalsIgnoreCase(ebc)) {
                        mSmartViewDeviceEquipmentList.add(equipmentInfo);
                        break;
                    }
                }
            }

            // The device list is shown four per row, with null passed as the adapter's second
            // argument.
            RecyclerViewDeleteDeviceListAdapter recyclerViewAdapter =
                    new RecyclerViewDeleteDeviceListAdapter(getContext(), null, mSmartViewDeviceEquipmentList);
            recyclerViewDeviceList.setLayoutManager(new GridLayoutManager(getContext(), 4));
            recyclerViewDeviceList.setAdapter(recyclerViewAdapter);

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    billingDialog.dismiss();
                }
            });

            // ACCEPT PURCHASE
            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the id and title from the parsed detail rather than the separate
                    // extras; the billing dialog is not dismissed here and stays open until a
                    // success dialog button closes it.
                    purchasePresenter.purchaseVod(vodDetail.getVodId(), vodDetail.getTitle(), 2);
                }
            });
            billingDialog.show();
        }
    }

    @Override
    public void showPaymentSuccessDialog(String token) {
        paymentSuccessfulDialog = new Dialog(getContext());
        paymentSuccessfulDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        paymentSuccessfulDialog.setContentView(R.layout.dialog_payment_success);
        paymentSuccessfulDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so the dialog can only be left through one of its two buttons.
        paymentSuccessfulDialog.setCancelable(false);

        TextView paymentDesc = paymentSuccessfulDialog.findViewById(R.id.dialog_payment_successful_desc);
        Button watchNow = paymentSuccessfulDialog.findViewById(R.id.dialog_payment_successful_watch_now_button);
        Button watchLater = paymentSuccessfulDialog.findViewById(R.id.dialog_payment_successful_watch_later_button);
        String rentalDay = String.valueOf(vodDetail.getRentalDuration() / 1000 / 60 / 60 / 24);
        String description = String.format("İçeriği başarı ile kiraladınız.\n%s gün süresince istediğiniz kadar izleyebilirsiniz.\nİzleme Listem altındaki Kiraladıklarım bölümünden de erişebilirsiniz.\nKiraladığınız bu içeriğin ücreti bir sonraki faturanıza yansıtılacaktır.", rentalDay);
        paymentDesc.setText(description);

        watchLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays 0 unless the cancel-interval client preference is found, in which case its
                // minute value becomes milliseconds, e.g. 15 gives 900000.
                Long notificationTimeOut = 0L;
                if (App.getGeneralInfo() != null && App.getGeneralInfo().getGeneralPreferences() != null) {
                    for (ClientPreference clientPreference : App.getGeneralInfo().getGeneralPreferences()) {
                        if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.canCancelPurchaseTimeInterval")) {
                            Long minute = Long.parseLong(clientPreference.getValue());
                            notificationTimeOut = minute * 60 * 1000;
                            break;
                        }
                    }
                }
                // Passes the token, id, title and computed delay to setPurchaseAlarm before the
                // screen closes.
                setPurchaseAlarm(token, vodId, vodTitle, notificationTimeOut);
                paymentSuccessfulDialog.dismiss();
                if (billingDialog != null) {
                    billingDialog.dismiss();
                }
                finish();
            }
        });

        watchNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirms with the token from the successful payment before finishing; unlike
                // watch later, the billing dialog is hidden here rather than dismissed.
                purchasePresenter.confirmPurchase(vodId, vodTitle, token);
                paymentSuccessfulDialog.dismiss();
                if (billingDialog != null) {
                    billingDialog.hide();
                }
                finish();
            }
        });
        paymentSuccessfulDialog.show();
    }

    @Override
    public void showWebView(String url, String mPay, String token) {
        // Delegates directly; the presenter supplies the page URL, the payment id later used in
        // the status query, and the purchase token.
        showPurchaseWebView(url, mPay, token);
    }

    @Override
    public void startPlay() {
        // The player needs the id, title, run time, description and the ads flag from the
        // launching intent.
        Intent intent = new Intent(getContext(), MoviePlayerActivity.class);
        intent.putExtra("vod_id", vodId);
        intent.putExtra("vod_title", vodTitle);
        intent.putExtra("duration", vodDetail.getRunTime());
        intent.putExtra("description", vodDetail.getDescription());
        intent.putExtra("hasADs", hasADs);
        startActivity(intent);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateRibbonPlayer() {
        //empty override
    }

    @Override
    protected void updateUserPreferences() {
        //empty override
    }

    @Override
    public void finishActivity() {
        // Lets the presenter close the screen through the view interface.
        finish();
    }

    /**
     * Show web view for purchase screen
     */
    public void showPurchaseWebView(String url, String mPay, String token) {
        // The dialog fills the screen and carries a close control on top of the payment page.
        dialogPurchaseWebView = new Dialog(getContext());
        dialogPurchaseWebView.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPurchaseWebView.setContentView(R.layout.dialog_web_view);
        dialogPurchaseWebView.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogPurchaseWebView.getWindow().setBackgroundDrawableResource(R.drawable.main_background_gradient);

        TextView closeText = dialogPurchaseWebView.findViewById(R.id.close_text);
        WebView webView = dialogPurchaseWebView.findViewById(R.id.dialog_purchase_web_view);
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the page does not by itself end the purchase; the payment state is first
                // queried with the merchant credentials and the payment id.
                showLoadingProgressOrange();
                PurchaseSOAPInterface purchaseSOAPInterface = ApiClient.getXmlClient().create(PurchaseSOAPInterface.class);
                PurchaseTokenData tokenData = new PurchaseTokenData(MPAY_SOAP_POST_MERCHANT_ID, MPAY_SOAP_POST_KEY);
                PurchaseRequestData requestData = new PurchaseRequestData(tokenData, mPay);
                PurchaseRequestBody body = new PurchaseRequestBody(requestData);
                // The request is nested from the inside out: token data and payment id, then
                // request data, body and finally the envelope.
                PurchaseRequestEnvelope requestEnvelope = new PurchaseRequestEnvelope(body);

                purchaseSOAPInterface.purchaseRequestInfo(requestEnvelope).enqueue(new Callback<PurchaseResponseEnvelope>() {
                    @Override
                    public void onResponse(Call<PurchaseResponseEnvelope> call, Response<PurchaseResponseEnvelope> response) {
                        // State 100 adds the video to the purchase list, confirms it with the
                        // token and closes the screen; any other state cancels the purchase with
                        // the same token.
                        if (response.body().getResponseBody().getMpayResponse().getMpayResultData().getState() == 100) {
                            purchasePresenter.addToPurchaseList(vodDetail, token);
                            purchasePresenter.confirmPurchase(vodId, vodTitle, token);
                            finish();
                        } else {
                            purchasePresenter.cancelPurchase(token);
                        }
                        // Both branches close the web dialog and the loading indicator once the
                        // answer arrives.
                        dialogPurchaseWebView.dismiss();
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<PurchaseResponseEnvelope> call, Throwable t) {
                        // On a network failure only the loading indicator is removed, so the web
                        // dialog stays open and the user can close it again to retry the query.
                        dismissDialog();
                    }
                });
            }
        });

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript runs on the page, but scripts may not open new windows by themselves.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        Log.d("webviewlink", url);

        webView.loadUrl(url);

        dialogPurchaseWebView.show();
        // Removes the loading indicator once the payment dialog is showing.
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any dialog still referenced is dismissed so no dialog window outlives the destroyed
        // activity.
        if (this.dialogPurchaseWebView != null) {
            this.dialogPurchaseWebView.dismiss();
        }
        if (this.billingDialog != null) {
            this.billingDialog.dismiss();
        }
        if (this.paymentSuccessfulDialog != null) {
            this.paymentSuccessfulDialog.dismiss();
        }
        System.gc();
    }
}
