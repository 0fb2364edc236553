/*
 * Plays one YouTube video. onCreate stores the id from extra "id" and starts initializing the
 * player view, whose callback either loads that video or shows a toast with the failure.
 */
package com.alsavex.nails;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the video whose id comes in extra "id" in the YouTube player view.
 */
public class PlayerYT extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

	public static final String DEVELOPER_KEY = "youtube-developer-key";

	String id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player_yt);

		// This must be set before initialize, since onInitializationSuccess reads it; it is null
		// when the extra is missing.
		id = getIntent().getStringExtra("id");

		YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		youTubeView.initialize(DEVELOPER_KEY, this);
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		// A restored player already holds its earlier state, so only a new one loads the id.
		if (!wasRestored) {
			player.loadVideo(id);
		}
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
		Toast.makeText(this, "Could not start the YouTube player: " + result, Toast.LENGTH_LONG).show();
	}
}
