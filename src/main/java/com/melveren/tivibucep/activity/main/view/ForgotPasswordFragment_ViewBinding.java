/*
 * Binds ForgotPasswordFragment's four view fields from an inflated layout in the ButterKnife
 * pattern. The constructor looks each view up by id and assigns it, and unbind clears them again.
 */
package com.melveren.tivibucep.activity.main.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
    private ForgotPasswordFragment target;

    @UiThread
    public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // the layout or the view has another type.
        target.forgotPasswordBackgroundVideo = Utils.findRequiredViewAsType(source, R.id.forgot_password_fragment_videoview_background, "field 'forgotPasswordBackgroundVideo'", VideoView.class);
        target.forgotPasswordBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_forgot_password_back_button, "field 'forgotPasswordBackImage'", ImageView.class);
        target.forgotPasswordPhoneEditText = Utils.findRequiredViewAsType(source, R.id.editText_forgot_password_phone, "field 'forgotPasswordPhoneEditText'", EditText.class);
        target.forgotPasswordNextImage = Utils.findRequiredViewAsType(source, R.id.imageView_forgot_password_next, "field 'forgotPasswordNextImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        ForgotPasswordFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call. After that, the
        // fragment's view fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.forgotPasswordBackgroundVideo = null;
        target.forgotPasswordBackImage = null;
        target.forgotPasswordPhoneEditText = null;
        target.forgotPasswordNextImage = null;
    }
}
