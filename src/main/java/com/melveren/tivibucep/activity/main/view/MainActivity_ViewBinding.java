/*
 * Fills MainActivity's mainBackgroundVideo field from the layout and clears it again on unbind.
 * The one-argument constructor looks the view up under the activity window's decor view.
 * findRequiredViewAsType throws if the id is missing or the view is not a VideoView.
 */
package com.melveren.tivibucep.activity.main.view;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mainBackgroundVideo = Utils.findRequiredViewAsType(source, R.id.main_activity_video_view_background, "field 'mainBackgroundVideo'", VideoView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Nulling target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainBackgroundVideo = null;
    }
}
