/*
 * Butter Knife binding for GuestSplashActivity: it looks up the video view, progress bar and
 * cancel button by id, stores them in the activity's fields, and clears them again on unbind.
 */
package com.melveren.tivibucep.activity.guestsplash.view;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class GuestSplashActivity_ViewBinding implements Unbinder {
    private GuestSplashActivity target;

    public GuestSplashActivity_ViewBinding(GuestSplashActivity target) {
        // With no source view given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public GuestSplashActivity_ViewBinding(GuestSplashActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type.
        target.guestSplashVideoView = Utils.findRequiredViewAsType(source, R.id.videoView_splash, "field 'guestSplashVideoView'", VideoView.class);
        target.guestSplashProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_splash_loading, "field 'guestSplashProgressBar'", ProgressBar.class);
        target.guestSplashCancelButton = Utils.findRequiredViewAsType(source, R.id.button_splash_cancel, "field 'guestSplashCancelButton'", Button.class);
    }

    @Override
    public void unbind() {
        GuestSplashActivity target = this.target;
        // A second unbind throws, because the target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guestSplashVideoView = null;
        target.guestSplashProgressBar = null;
        target.guestSplashCancelButton = null;
    }
}
