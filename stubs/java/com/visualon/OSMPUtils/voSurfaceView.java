// Stand-in for the VisualOn OSMP player SDK (not served by any registry): the surface the player draws on.
package com.visualon.OSMPUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class voSurfaceView extends SurfaceView {

    public voSurfaceView(Context context) {
        super(context);
    }

    public voSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public voSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
