// Stand-in for the LeadBolt ad SDK's opt-in listener (the SDK is not served by any registry we reach).
package com.pad.android.listener;

public interface AdOptinListener {
	void onAdOptin();
}
