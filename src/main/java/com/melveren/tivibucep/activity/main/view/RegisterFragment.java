package com.melveren.tivibucep.activity.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.util.Urls;

/**
 * Sign-up web page of the SSO service. Close goes to the login page, where the new account signs in.
 */
public class RegisterFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.register_fragment_close_button)
    TextView registerCloseButton;
    @BindView(R.id.register_fragment_webview)
    WebView registerWebView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerCloseButton.setOnClickListener(this);
        // The form's pages and links stay inside this web view.
        registerWebView.getSettings().setJavaScriptEnabled(true);
        registerWebView.setWebViewClient(new WebViewClient());
        registerWebView.loadUrl(Urls.REGISTER_URL);
    }

    @Override
    public void onClick(View view) {
        if (view == registerCloseButton) {
            LoginFragment fragment = new LoginFragment();
            getActivity().getSupportFragmentManager().beginTransaction().
                    setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right).
                    replace(R.id.fragment_main_activity, fragment, "loginFragment").addToBackStack(null).commit();
        }
    }
}
