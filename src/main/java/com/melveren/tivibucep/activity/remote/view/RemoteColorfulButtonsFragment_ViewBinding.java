/*
 * Fills the colour-button fragment's five image fields from its inflated view and clears them
 * again on unbind. It offers only the constructor that takes a root view, which is the view the
 * fragment inflated. unbind works once and nulls every field that the constructor set.
 */
package com.melveren.tivibucep.activity.remote.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class RemoteColorfulButtonsFragment_ViewBinding implements Unbinder {
    /**
     * A non-null value means the fields are bound; unbind sets it to null.
     */
    private RemoteColorfulButtonsFragment target;

    /**
     * source must contain all five ids as ImageViews, or the lookup throws and names the field
     * concerned.
     */
    public RemoteColorfulButtonsFragment_ViewBinding(RemoteColorfulButtonsFragment target, View source) {
        this.target = target;

        target.remoteColorfulButtonsDragLeftImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_colorful_buttons_drag_left, "field 'remoteColorfulButtonsDragLeftImage'", ImageView.class);
        target.remoteColorfulRedButton = Utils.findRequiredViewAsType(source, R.id.imageView_remote_colorful_red, "field 'remoteColorfulRedButton'", ImageView.class);
        target.remoteColorfulGreenButton = Utils.findRequiredViewAsType(source, R.id.imageView_remote_colorful_green, "field 'remoteColorfulGreenButton'", ImageView.class);
        target.remoteColorfulYellowButton = Utils.findRequiredViewAsType(source, R.id.imageView_remote_colorful_yellow, "field 'remoteColorfulYellowButton'", ImageView.class);
        target.remoteColorfulBlueButton = Utils.findRequiredViewAsType(source, R.id.imageView_remote_colorful_blue, "field 'remoteColorfulBlueButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The first call clears target, so a second call throws here.
        RemoteColorfulButtonsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's onClick no longer matches any button, because every field is
        // null.
        target.remoteColorfulButtonsDragLeftImage = null;
        target.remoteColorfulRedButton = null;
        target.remoteColorfulGreenButton = null;
        target.remoteColorfulYellowButton = null;
        target.remoteColorfulBlueButton = null;
    }
}
