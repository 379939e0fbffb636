/*
 * Stand-in for Google Analytics v3's Tracker, which no registry here serves. send writes each hit
 * to android.util.Log under the tag GAV3, unless the app has opted out; nothing goes to a network.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

	private final String trackingId;

	private final GoogleAnalytics analytics;

	Tracker(String trackingId, GoogleAnalytics analytics) {
		this.trackingId = trackingId;
		this.analytics = analytics;
	}

	public void send(Map<String, String> params) {
		if (analytics.getAppOptOut()) {
			return;
		}
		Map<String, String> hit = new TreeMap<String, String>(params);
		hit.put("&tid", trackingId);
		Log.i("GAV3", hit.toString());
	}
}
