/*
 * Binds the playback fragment's five image fields under its inflated root view and clears them on
 * unbind. Each lookup requires the id to exist as an ImageView, or it throws with the field's name
 * in the message. unbind can run only once.
 */
package com.melveren.tivibucep.activity.remote.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class RemoteControlFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the fields are already released.
     */
    private RemoteControlFragment target;

    /**
     * source is the layout the fragment inflated; a missing or mistyped view throws before the
     * later fields are filled.
     */
    public RemoteControlFragment_ViewBinding(RemoteControlFragment target, View source) {
        this.target = target;

        target.remoteControlDragRightImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_control_drag_right, "field 'remoteControlDragRightImage'", ImageView.class);
        target.remoteControlRewindImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_control_rewind, "field 'remoteControlRewindImage'", ImageView.class);
        target.remoteControlPauseImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_control_pause, "field 'remoteControlPauseImage'", ImageView.class);
        target.remoteControlStopImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_control_stop, "field 'remoteControlStopImage'", ImageView.class);
        target.remoteControlForwardImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_control_forward, "field 'remoteControlForwardImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        RemoteControlFragment target = this.target;
        // Because target was cleared on the first call, a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, onCreateView's listener setup and onClick's view matching no longer
        // find the bound views.
        target.remoteControlDragRightImage = null;
        target.remoteControlRewindImage = null;
        target.remoteControlPauseImage = null;
        target.remoteControlStopImage = null;
        target.remoteControlForwardImage = null;
    }
}
