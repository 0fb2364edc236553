/*
 * Robolectric tests for three single-purpose screens: the Reklama ad, the AppWall web page and the
 * PlayerYT video player. Each screen is built by start from an explicit intent that carries its
 * extras.
 */
package com.alsavex.nails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.youtube.player.YouTubePlayerView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	// The ad screen shows the "slika" image, opens "link" on a tap and closes on its close control.
	@Test
	public void reklamaShowsImageOpensLinkAndCloses() {
		// The ad image is fetched from the cms host, so the server must be running.
		TestSupport.startServer();
		Activity ad = start(Reklama.class, new Intent().putExtra("slika", "http://cms.nails.test/images/house.png")
				.putExtra("link", "market://details?id=com.example.house").putExtra("tip", "1"));
		ImageView image = ad.findViewById(R.id.imageView1);
		// The image loads off the main thread; waitFor idles the looper and polls for up to 10 s
		// until a bitmap is set.
		TestSupport.waitFor("the ad image", 10000, () -> image.getDrawable() instanceof BitmapDrawable);
		image.performClick();
		Intent open = shadowOf(ad).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.parse("market://details?id=com.example.house"), open.getData());
		TextView close = ad.findViewById(R.id.close);
		// The close control must show non-blank text before it is used.
		assertFalse(close.getText().toString().trim().isEmpty());
		assertFalse(ad.isFinishing());
		close.performClick();
		assertTrue(ad.isFinishing());
	}

	// The app wall loads the page of extra "link".
	@Test
	public void appWallLoadsLink() {
		// No server is started: the WebView shadow records the loaded URL without fetching it.
		Activity wall = start(AppWall.class, new Intent().putExtra("link", "http://cms.nails.test/appwall.html"));
		WebView web = wall.findViewById(R.id.appwall);
		assertEquals("http://cms.nails.test/appwall.html", shadowOf(web).getLastLoadedUrl());
	}

	// The player plays the video of extra "id", and Back leaves it.
	@Test
	public void playerPlaysIdAndBackFinishes() {
		Activity player = start(PlayerYT.class, new Intent().putExtra("id", "kxpdzPaEMM1"));
		YouTubePlayerView view = player.findViewById(R.id.youtube_view);
		String shown = "";
		// The player view shows what it plays in a TextView child, so the text of every such child
		// is gathered.
		for (int i = 0; i < view.getChildCount(); i++) {
			if (view.getChildAt(i) instanceof TextView) {
				shown += ((TextView) view.getChildAt(i)).getText();
			}
		}
		assertTrue(shown, shown.contains("kxpdzPaEMM1"));
		player.onBackPressed();
		assertTrue(player.isFinishing());
	}

	private static Activity start(Class<? extends Activity> cls, Intent intent) {
		// setClass gives the intent an explicit component that matches the activity being built.
		intent.setClass(RuntimeEnvironment.getApplication(), cls);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
