/*
 * At startup, creates the app-wide App instance with an environment config whose stream protocol
 * depends on the device's Android API level.
 */
package com.melveren.tivibucep;

import android.os.Build;

import com.evridex.android.clientcommons.BaseTivibuApplication;
import com.evridex.webtv.commons.model.StreamProtocol;

public class TivibuApplication extends BaseTivibuApplication
{

    @Override
    public void onCreate()
    {
        super.onCreate();

        // API level 14 or higher gets HTTP_LIVE; anything lower, for example level 10, gets
        // HELIX_RTSP.
        StreamProtocol proto = Build.VERSION.SDK_INT >= 14? StreamProtocol.HTTP_LIVE: StreamProtocol.HELIX_RTSP;
        EnvironmentConfig config = new EnvironmentConfig(proto);
        App.setInstance(new App(this, config));
    }
}
