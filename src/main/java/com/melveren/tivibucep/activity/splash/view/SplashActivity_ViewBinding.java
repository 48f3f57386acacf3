/*
 * Binds the splash screen's progress bar, background video, cancel button, profile image and
 * profile name into fields of the activity, looking each one up by resource id, and sets those
 * fields back to null on unbind; a binding can be unbound only once.
 */
package com.melveren.tivibucep.activity.splash.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the quoted
    // field name appears in that error.
    target.splashLoadingProgress = Utils.findRequiredViewAsType(source, R.id.progressBar_splash_loading, "field 'splashLoadingProgress'", ProgressBar.class);
    target.splashBackgroundVideo = Utils.findRequiredViewAsType(source, R.id.videoView_splash, "field 'splashBackgroundVideo'", VideoView.class);
    target.splashCancelButton = Utils.findRequiredViewAsType(source, R.id.button_splash_cancel, "field 'splashCancelButton'", Button.class);
    target.splashProfileImage = Utils.findRequiredViewAsType(source, R.id.imageView_splash_profile_image, "field 'splashProfileImage'", ImageView.class);
    target.splashProfileName = Utils.findRequiredViewAsType(source, R.id.textView_splash_profile_name, "field 'splashProfileName'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields makes a second unbind throw above.
    this.target = null;

    target.splashLoadingProgress = null;
    target.splashBackgroundVideo = null;
    target.splashCancelButton = null;
    target.splashProfileImage = null;
    target.splashProfileName = null;
  }
}
