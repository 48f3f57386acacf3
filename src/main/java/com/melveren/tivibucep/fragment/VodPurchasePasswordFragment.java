/*
 * Collects a password for a VOD purchase and hands it to the hosting VodPurchaseActivity.
 * onCreateView inflates the layout, applies the semibold app font to the field and the rent
 * button, and gives the button a PasswordSubmitListener bound to this fragment. submitPassword
 * sends non-empty text to purchaseWithPassword; otherwise it asks the activity to show an error.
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

public class VodPurchasePasswordFragment extends BaseFragment {
    private EditText passwordInput;
    private Button rentButton;

    /**
     * Requires the fragment to be attached to a VodPurchaseActivity, since getActivity() is cast
     * without a check. A null or zero-length text falls through to the error message telling the
     * user not to leave the password blank.
     */
    protected final void submitPassword() {
        String password = null;

        if (passwordInput.getText() != null) {
            if (passwordInput.getText().length() != 0) {
                password = passwordInput.getText().toString();
                ((VodPurchaseActivity) getActivity()).purchaseWithPassword(password);

                return;
            }
        }

        ((VodPurchaseActivity) getActivity()).showError("Lütfen şifrenizi boş bırakmayınız.", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_vod_purchase_password, container, false);

        // The fields are assigned here, so submitPassword must not run before onCreateView.
        passwordInput = (EditText) view.findViewById(R.id.edt_password);
        rentButton = (Button) view.findViewById(R.id.btn_rent);

        Typeface medium = App.getInstance().getFont(FontStyle.SEMIBOLD);
        passwordInput.setTypeface(medium);
        rentButton.setTypeface(medium);

        rentButton.setOnClickListener(new PasswordSubmitListener(this));

        return view;
    }
}
