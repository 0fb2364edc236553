// Stand-in for the PlayHaven SDK's base request and its delegate.
package com.playhaven.src.common;

import org.json.JSONObject;

public class PHAPIRequest {
	public interface Delegate {
		void requestSucceeded(PHAPIRequest request, JSONObject response);

		void requestFailed(PHAPIRequest request, Exception e);
	}
}
