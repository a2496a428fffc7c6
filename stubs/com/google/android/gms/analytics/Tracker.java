/*
 * Stand-in for the Google Analytics tracker: each hit is written to the log instead of being sent.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void send(Map<String, String> params) {
		Log.i("Analytics", trackingId + " hit " + params);
	}
}
