/*
 * Binds LoginFragment's eight view fields in the ButterKnife pattern. The constructor finds each
 * view in the inflated layout by id and casts it to the field's type, and unbind sets every field
 * back to null. LoginFragment reaches this constructor through ButterKnife.bind with itself and
 * its root view.
 */
package com.melveren.tivibucep.activity.main.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    @UiThread
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in its message, if the id is absent or
        // the view is of another class. A layout change that breaks a binding therefore surfaces
        // here, at bind time.
        target.loginBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_login_back_button, "field 'loginBackImage'", ImageView.class);
        target.loginUsernameEditText = Utils.findRequiredViewAsType(source, R.id.editText_login_username, "field 'loginUsernameEditText'", EditText.class);
        target.loginPasswordEditText = Utils.findRequiredViewAsType(source, R.id.editText_login_password, "field 'loginPasswordEditText'", EditText.class);
        target.loginShowPasswordImage = Utils.findRequiredViewAsType(source, R.id.imageView_login_show_password, "field 'loginShowPasswordImage'", ImageView.class);
        target.loginNextImage = Utils.findRequiredViewAsType(source, R.id.imageView_login_next, "field 'loginNextImage'", ImageView.class);
        target.loginForgotPasswordLinear = Utils.findRequiredViewAsType(source, R.id.linearLayout_login_forgot_password, "field 'loginForgotPasswordLinear'", LinearLayout.class);
        target.loginRegisterButton = Utils.findRequiredViewAsType(source, R.id.button_login_register, "field 'loginRegisterButton'", Button.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.login_fragment_main_constraint, "field 'mainLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // Unbind works once: target is cleared before the fields, so a second call throws instead
        // of touching a released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any later read of these fields in LoginFragment sees null.
        target.loginBackImage = null;
        target.loginUsernameEditText = null;
        target.loginPasswordEditText = null;
        target.loginShowPasswordImage = null;
        target.loginNextImage = null;
        target.loginForgotPasswordLinear = null;
        target.loginRegisterButton = null;
        target.mainLayout = null;
    }
}
