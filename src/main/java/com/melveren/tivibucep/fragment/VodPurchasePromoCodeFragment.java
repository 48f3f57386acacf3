/*
 * Lets the user enter a promo code during a VOD purchase. onCreateView inflates the layout, gives
 * the code field and both buttons the semibold app font, and binds the submit and continue buttons
 * to their own listeners, each holding this fragment. sendPromoCode hands a code straight to the
 * hosting VodPurchaseActivity's purchaseWithPromoCode.
 */
package com.melveren.tivibucep.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.evridex.android.clientcommons.prefs.FontStyle;
import com.melveren.tivibucep.App;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.VodPurchaseActivity;

public class VodPurchasePromoCodeFragment extends BaseFragment {
    //--- UI Elements ---
    EditText promoCodeInput;
    private Button submitButton;
    private Button continueButton;

    /**
     * Passes the code on exactly as given. It assumes the host activity is a VodPurchaseActivity,
     * because getActivity() is cast without a check.
     */
    protected final void sendPromoCode(String promoCode) {
        final VodPurchaseActivity activity = (VodPurchaseActivity) getActivity();

        activity.purchaseWithPromoCode(promoCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_vod_purchase_promo_code, container, false);

        promoCodeInput = (EditText) view.findViewById(R.id.edt_promo_code);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        continueButton = (Button) view.findViewById(R.id.btn_continue);

        Typeface	medium	= App.getInstance().getFont(FontStyle.SEMIBOLD);
        promoCodeInput.setTypeface(medium);
        submitButton.setTypeface(medium);
        continueButton.setTypeface(medium);
        submitButton.setOnClickListener(new PromoSubmitListener(this));
        continueButton.setOnClickListener(new ContinueClickListener(this));

        return view;
    }
}
