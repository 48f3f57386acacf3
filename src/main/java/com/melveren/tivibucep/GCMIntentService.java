/*
 * Gives the inherited push service the screen a notification should open: each call returns a new
 * intent aimed at NotificationTargetActivity.
 */
package com.melveren.tivibucep;

import android.content.Context;
import android.content.Intent;

import com.evridex.webtv.push.TivibuBaseIntentService;
import com.melveren.tivibucep.activity.NotificationTargetActivity;

public class GCMIntentService extends TivibuBaseIntentService
{
    @Override
    final protected Intent getNotificationIntent(Context context)
    {
        return new Intent(context, NotificationTargetActivity.class);
    }
}
