// Stand-in for the YouTube Android Player API's view. There is no YouTube service here: initializing
// reports success with a player, and loading a video shows its id in the view and logs it.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
	static final String TAG = "YouTubePlayerView";
	final TextView screen;

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		screen = new TextView(context);
		screen.setGravity(Gravity.CENTER);
		screen.setMinHeight(200);
		addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		Log.i(TAG, "initialize");
		// Always succeeds at once; the real view answers later and can fail.
		listener.onInitializationSuccess(this, new YouTubePlayer() {
			@Override
			public void loadVideo(String videoId) {
				Log.i(TAG, "loadVideo " + videoId);
				screen.setText("Playing " + videoId);
			}
		}, false);
	}
}
