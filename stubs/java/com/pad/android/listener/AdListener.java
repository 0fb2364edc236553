// Stand-in for the LeadBolt ad SDK's interstitial listener (the SDK is not served by any registry we reach).
package com.pad.android.listener;

public interface AdListener {
	void onAdClicked();

	void onAdClosed();

	void onAdCompleted();

	void onAdFailed();

	void onAdLoaded();

	void onAdProgress();

	void onAdAlreadyCompleted();

	void onAdHidden();

	void onAdPaused();

	void onAdResumed();
}
