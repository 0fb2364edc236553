// Stand-in for the PlayHaven content request. It has no content to show: send logs itself and
// reports didFail to the failure delegate.
package com.playhaven.src.publishersdk.content;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.playhaven.src.common.PHAPIRequest;

public class PHPublisherContentRequest extends PHAPIRequest {
	static final String TAG = "PHPublisherContentRequest";

	public enum PHDismissType {
		ContentUnitTriggered, CloseButtonTriggered, ApplicationTriggered, NoContentTriggered
	}

	public interface ContentDelegate extends PHAPIRequest.Delegate {
		void willGetContent(PHPublisherContentRequest request);

		void willDisplayContent(PHPublisherContentRequest request, PHContent content);

		void didDisplayContent(PHPublisherContentRequest request, PHContent content);

		void didDismissContent(PHPublisherContentRequest request, PHDismissType type);
	}

	public interface FailureDelegate {
		void didFail(PHPublisherContentRequest request, String error);

		void contentDidFail(PHPublisherContentRequest request, Exception e);
	}

	public ContentDelegate content_delegate;
	public FailureDelegate failure_delegate;
	final String placement;

	public PHPublisherContentRequest(Activity activity, String placement) {
		this.placement = placement;
	}

	/**
	 * Unlike the PlayHaven SDK, send contacts no server and never calls content_delegate, so only
	 * failure_delegate ever hears back.
	 */
	public void send() {
		Log.i(TAG, "send " + placement + ": no content");
		final FailureDelegate d = failure_delegate;
		if (d != null) {
			// reported later, as the SDK does after its request
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					d.didFail(PHPublisherContentRequest.this, "no content for " + placement);
				}
			});
		}
	}

	public void cancel() {
		Log.i(TAG, "cancel " + placement);
	}
}
