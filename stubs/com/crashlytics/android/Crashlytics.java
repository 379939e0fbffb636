/*
 * Stand-in for Crashlytics (com.crashlytics.android), which no registry here serves: a logged
 * exception goes to android.util.Log, never to a network.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

	public static void logException(Throwable throwable) {
		Log.e("Crashlytics", "logException", throwable);
	}
}
