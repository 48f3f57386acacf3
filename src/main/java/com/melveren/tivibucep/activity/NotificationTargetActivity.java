/*
 * Short-lived entry point opened from a notification: it scans the running tasks, opens
 * WelcomeActivity when one of them has this class as its base activity, and finishes itself in
 * every case.
 */
package com.melveren.tivibucep.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;

import com.evridex.webtv.commons.util.Logger;

import java.util.Iterator;
import java.util.List;

public class NotificationTargetActivity extends Activity {
	private void launchWelcome() {
		Intent intent = new Intent(this, WelcomeActivity.class);
		intent.addFlags(268435456);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d("Notification target activity @onCreate()");
		try {
			// Asks for up to 1000 running tasks; any exception here or in the scan falls to the
			// catch block, which opens the welcome screen anyway.
			List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) getSystemService("activity"))
					.getRunningTasks(1000);
			String name = getClass().getName();
			Iterator<ActivityManager.RunningTaskInfo> iterator = runningTasks.iterator();
			// The app is started from the notification only if this activity is the root of a task.
			boolean startedAsTaskRoot;
			while (true) {
				if (!iterator.hasNext()) {
					startedAsTaskRoot = false;
					break;
				}
				// Stops at the first task whose base activity is this class; a null class name is
				// passed over.
				String className = iterator.next().baseActivity.getClassName();
				if (className != null && className.equals(name)) {
					startedAsTaskRoot = true;
					break;
				}
			}
			if (startedAsTaskRoot) {
				launchWelcome();
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
			launchWelcome();
			return;
		} finally {
			// The finally block runs after both return paths, so this activity never stays on
			// screen.
			finish();
		}
	}
}
