package com.melveren.tivibucep.activity.purchase.view;

import static com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivityTest.open;
import static com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivityTest.pinDialog;
import static com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivityTest.rented;
import static com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivity;
import com.melveren.tivibucep.activity.movieplayer.view.MoviePlayerActivity;
import com.melveren.tivibucep.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    @Test
    public void aCardPaymentEndsUnpaidAsThePaymentServiceAnswers() {
        LocalServer server = LocalServer.shared();
        PurchaseActivity purchase = payment();
        purchase.findViewById(R.id.dialog_rent_credit_card_payment_layout).performClick();
        waitFor(() -> purchase.dialogPurchaseWebView != null && purchase.dialogPurchaseWebView.isShowing());
        WebView page = purchase.dialogPurchaseWebView.findViewById(R.id.dialog_purchase_web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("productId=12363&"));

        purchase.dialogPurchaseWebView.findViewById(R.id.close_text).performClick();
        waitFor(() -> !purchase.dialogPurchaseWebView.isShowing());
        AppRun.idle();
        assertFalse(rented(server, "20001"));
        assertFalse(purchase.isFinishing());
    }

    @Test
    public void payingOnTheBillRentsTheTitleAndWatchNowPlaysIt() {
        LocalServer server = LocalServer.shared();
        PurchaseActivity purchase = payment();
        purchase.findViewById(R.id.dialog_rent_bill_payment_layout).performClick();
        purchase.billingDialog.findViewById(R.id.dialog_billing_payment_accept_button).performClick();
        waitFor(() -> purchase.paymentSuccessfulDialog != null && purchase.paymentSuccessfulDialog.isShowing());

        purchase.paymentSuccessfulDialog.findViewById(R.id.dialog_payment_successful_watch_now_button).performClick();
        waitFor(() -> shadowOf(purchase).peekNextStartedActivity() != null);
        Intent player = shadowOf(purchase).getNextStartedActivity();
        assertTrue(rented(server, "20001"));
        assertEquals(MoviePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("20001", player.getStringExtra("vod_id"));
    }

    /** From the detail of the rentable title, its rental PIN: the payment screen. */
    private static PurchaseActivity payment() {
        MovieDetailActivity detail = open("20001");
        Dialog pin = pinDialog(detail);
        ((EditText) pin.findViewById(R.id.editText_dialog_pin)).setText("0000");
        pin.findViewById(R.id.button_dialog_pin_okey).performClick();
        return AppRun.follow(detail, PurchaseActivity.class);
    }
}
