/*
 * Binds the remote fragment's image buttons and volume seek bar to the views with matching ids
 * under a given root view, and releases them on unbind. The constructor must run before the
 * fragment touches those fields. unbind() then nulls every field it set, so the fragment stops
 * holding views after teardown. Field names do not always echo the id: remoteMouseBack comes from
 * the recall id, and remoteMouseToDigitImage comes from the digit id.
 */
package com.melveren.tivibucep.activity.remote.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.util.VerticalSeekBar;

public class RemoteMouseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind(); null afterwards means the bindings are already cleared.
   */
  private RemoteMouseFragment target;

  /**
   * Each lookup is required, so a layout under source that lacks any of these ids, or has one with
   * a different view class, fails here instead of leaving a null field.
   */
  public RemoteMouseFragment_ViewBinding(RemoteMouseFragment target, View source) {
    this.target = target;

    target.remoteMouseToDigitImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_digit, "field 'remoteMouseToDigitImage'", ImageView.class);
    target.remoteMousePPlusImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_p_plus, "field 'remoteMousePPlusImage'", ImageView.class);
    target.remoteMousePMinus = Utils.findRequiredViewAsType(source, R.id.imageView_remote_p_minus, "field 'remoteMousePMinus'", ImageView.class);
    target.remoteMouseBack = Utils.findRequiredViewAsType(source, R.id.imageView_remote_recall, "field 'remoteMouseBack'", ImageView.class);
    target.remoteMouseCross = Utils.findRequiredViewAsType(source, R.id.imageView_remote_cross, "field 'remoteMouseCross'", ImageView.class);
    target.remoteMouseOK = Utils.findRequiredViewAsType(source, R.id.imageView_remote_OK, "field 'remoteMouseOK'", ImageView.class);
    target.remoteMouseRight = Utils.findRequiredViewAsType(source, R.id.imageView_remote_right, "field 'remoteMouseRight'", ImageView.class);
    target.remoteMouseLeft = Utils.findRequiredViewAsType(source, R.id.imageView_remote_left, "field 'remoteMouseLeft'", ImageView.class);
    target.remoteMouseTop = Utils.findRequiredViewAsType(source, R.id.imageView_remote_top, "field 'remoteMouseTop'", ImageView.class);
    target.remoteMouseBottom = Utils.findRequiredViewAsType(source, R.id.imageView_remote_bottom, "field 'remoteMouseBottom'", ImageView.class);
    // This id must resolve to the custom VerticalSeekBar class, not a plain seek bar, or the typed
    // lookup fails.
    target.remoteVolumeSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar_volume, "field 'remoteVolumeSeekBar'", VerticalSeekBar.class);
    target.remoteVolumeImage = Utils.findRequiredViewAsType(source, R.id.imageView_volume_image, "field 'remoteVolumeImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    RemoteMouseFragment target = this.target;
    // A second unbind() throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the target before the fields are nulled, so it no longer keeps the
    // fragment reachable.
    this.target = null;

    target.remoteMouseToDigitImage = null;
    target.remoteMousePPlusImage = null;
    target.remoteMousePMinus = null;
    target.remoteMouseBack = null;
    target.remoteMouseCross = null;
    target.remoteMouseOK = null;
    target.remoteMouseRight = null;
    target.remoteMouseLeft = null;
    target.remoteMouseTop = null;
    target.remoteMouseBottom = null;
    target.remoteVolumeSeekBar = null;
    target.remoteVolumeImage = null;
  }
}
