/*
 * On each broadcast, posts a sticky boolean to the shared bus: true when NetworkUtil reports
 * status 0, false otherwise.
 */
package com.melveren.tivibucep.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        int status = NetworkUtil.getConnectivityStatusString(context);
        BroadcastReceiverBus.getBus().postSticky(status == 0 ? true : false);
    }

}
