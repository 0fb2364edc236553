// Stand-in for the LeadBolt opt-in, icon and notification ad controller. It has no ad to show: each
// call logs itself, and the opt-in answers as a user who opts in.
package com.pad.android.xappad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.pad.android.listener.AdOptinListener;

public class AdController {
	static final String TAG = "xappad.AdController";
	final String sectionId;

	public AdController(Context context, String sectionId) {
		this.sectionId = sectionId;
		Log.i(TAG, "created for " + sectionId);
	}

	public void loadOptin(Activity activity, String sectionId, AdOptinListener listener) {
		Log.i(TAG, "loadOptin " + sectionId + ": opted in");
		// Opts in at once; no prompt is shown.
		listener.onAdOptin();
	}

	public void loadIcon() {
		Log.i(TAG, "loadIcon " + sectionId);
	}

	public void loadNotification() {
		Log.i(TAG, "loadNotification " + sectionId);
	}
}
