// Stand-in for the Google Analytics v2 tracker: it logs each campaign, referrer and event.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	static final String TAG = "Analytics";

	public void setCampaign(String campaign) {
		Log.i(TAG, "campaign " + campaign);
	}

	public void setReferrer(String referrer) {
		Log.i(TAG, "referrer " + referrer);
	}

	/**
	 * Logged, not sent; MoreAppsTest matches this line.
	 */
	public void sendEvent(String category, String action, String label, Long value) {
		Log.i(TAG, "event " + category + "/" + action + "/" + label + "/" + value);
	}
}
