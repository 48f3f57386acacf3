/*
 * Binds RegisterFragment's close button, which is a TextView, and its WebView from the given view,
 * and nulls both fields on unbind.
 */
package com.melveren.tivibucep.activity.main.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class RegisterFragment_ViewBinding implements Unbinder {
    private RegisterFragment target;

    public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
        this.target = target;

        target.registerCloseButton = Utils.findRequiredViewAsType(source, R.id.register_fragment_close_button, "field 'registerCloseButton'", TextView.class);
        target.registerWebView = Utils.findRequiredViewAsType(source, R.id.register_fragment_webview, "field 'registerWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        RegisterFragment target = this.target;
        // A second unbind call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.registerCloseButton = null;
        target.registerWebView = null;
    }
}
