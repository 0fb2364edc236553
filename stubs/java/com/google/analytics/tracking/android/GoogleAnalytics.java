// Stand-in for the Google Analytics v2 entry point: one default tracker that logs.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
	private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();
	private final Tracker defaultTracker = new Tracker();

	/**
	 * The context is ignored here.
	 */
	public static GoogleAnalytics getInstance(Context context) {
		return INSTANCE;
	}

	public Tracker getDefaultTracker() {
		return defaultTracker;
	}
}
