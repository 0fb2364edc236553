package com.alsavex.nails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void server() {
		TestSupport.startServer();
	}

	/** The video ids of a served feed's data file, in order. */
	static List<String> ids(String feed) throws IOException {
		List<String> ids = new ArrayList<String>();
		// The path is resolved against the working directory; comment and blank lines are skipped,
		// and the first tab-separated column is the id.
		for (String line : Files.readAllLines(Paths.get("stubs/server/data/feeds", feed + ".tsv"))) {
			if (!line.startsWith("#") && !line.isEmpty()) {
				ids.add(line.split("\t")[0]);
			}
		}
		return ids;
	}

	static List<String> ids(List<Video> videos) {
		List<String> ids = new ArrayList<String>();
		for (Video v : videos) {
			ids.add(v.id);
		}
		return ids;
	}

	/** A finger drag of dy pixels down (positive) or up (negative) over the view. */
	static void drag(View view, float dy) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves 20 ms apart, each dy/10 further: for dy 400 the finger goes to y+40, y+80 and
		// so on to y+400, then lifts at 250 ms.
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/**
	 * The activity reads this version code: in the tests below, 4215 gets the update prompt and
	 * 4216 opens the player.
	 */
	static void installYouTube(Context context, int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.google.android.youtube";
		info.versionCode = versionCode;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		shadowOf(context.getPackageManager()).installPackage(info);
	}

	static String latestDialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Presses the latest dialog's positive button; the dialog hands the click on through the main looper. */
	static void clickOk() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Without this idle, the click's effects, such as a started market intent, would not yet
		// be visible.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The launch shows one row per video from every source, interleaved, and reveals the screen.
	@Test
	public void launchShowsInterleavedRowsFromEverySource() throws IOException {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Right after setup the content is still hidden while loading runs in the background.
		assertEquals(View.INVISIBLE, a.contentR.getVisibility());
		// The wait keys on moreAppsR, and the lines below then check that the other three are
		// visible too.
		TestSupport.waitFor("the reveal", 20000, () -> a.moreAppsR.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, a.headerR.getVisibility());
		assertEquals(View.VISIBLE, a.contentR.getVisibility());
		assertEquals(View.VISIBLE, a.footerR.getVisibility());

		// 50 of the channel's 60, 12, 8 and the 9 search hits; no feed title among them
		assertEquals(79, a.videos.size());
		// Rows interleave round robin: channel, second user, playlist, search, then the channel's
		// second clip.
		assertEquals(ids("users/nailartchannel").get(0), a.videos.get(0).id);
		assertEquals(ids("users/polishpro").get(0), a.videos.get(1).id);
		assertEquals(ids("playlists/PLnailtutorials").get(0), a.videos.get(2).id);
		assertTrue(a.videos.get(3).name.contains("Minx Nails"));
		assertEquals(ids("users/nailartchannel").get(1), a.videos.get(4).id);
		for (Video v : a.videos) {
			// Checks that every id is non-null, using the name as the failure message.
			assertNotNull(v.name, v.id);
		}

		ListView list = a.listView.getRefreshableView();
		// Position 1 is videos.get(0), since the list carries one header row before the videos.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(a.videos.get(0).name, ((TextView) row.findViewById(R.id.titleT)).getText().toString());
		assertEquals(a.videos.get(0).duration, ((TextView) row.findViewById(R.id.durationT)).getText().toString());
		ImageView thumb = (ImageView) row.findViewById(R.id.thumbI);
		// The thumbnail arrives asynchronously, so the test polls for it.
		TestSupport.waitFor("the thumbnail", 10000, () -> thumb.getDrawable() != null);
	}

	// A pull down reloads page 1 and replaces the list.
	@Test
	public void pullDownReplacesTheList() {
		TestSupport.launchedBefore(1);
		MainActivity a = TestSupport.launchLoaded();
		Video stale = new Video();
		// A row the server never sent; its absence after the pull shows the reload replaced the
		// list rather than appending to it.
		a.videos.add(0, stale);

		drag(a.listView, 400);
		// The pull enters the refreshing state at once, before the reload finishes.
		assertTrue(a.listView.isRefreshing());
		TestSupport.waitFor("the reload", 15000, () -> !a.listView.isRefreshing());
		assertEquals(79, a.videos.size());
		assertFalse(a.videos.contains(stale));
	}

	// A pull up at the bottom loads the next page of every source and appends it.
	@Test
	public void pullUpAppendsTheNextPage() throws IOException {
		TestSupport.launchedBefore(1);
		MainActivity a = TestSupport.launchLoaded();
		List<String> firstPage = ids(a.videos);
		ListView list = a.listView.getRefreshableView();

		drag(a.listView, -400);
		// At the top of the list an upward drag loads nothing.
		assertFalse("not at the bottom yet", a.listView.isRefreshing());

		// the last video, above the list's pull-up footer
		list.setSelection(list.getCount() - 2);
		// setSelection takes effect on a later layout, so the test polls for it.
		TestSupport.waitFor("the scroll", 5000, () -> list.getLastVisiblePosition() == list.getCount() - 2);
		drag(a.listView, -400);
		TestSupport.waitFor("the next page", 15000, () -> !a.listView.isRefreshing());
		// After the first page of 50, the next request starts at 51.
		assertEquals(51, a.index);
		List<String> now = ids(a.videos);
		assertEquals(firstPage, now.subList(0, 79));
		// Only the channel has clips past its first page, so the 10 appended rows are its clips 51
		// to 60, after the unchanged 79.
		assertEquals(ids("users/nailartchannel").subList(50, 60), now.subList(79, now.size()));
	}

	// A tap opens the player with that row's video, or asks to install or update YouTube.
	@Test
	public void tapOpensThePlayerOrAsksForYouTube() {
		TestSupport.launchedBefore(1);
		MainActivity a = TestSupport.launchLoaded();
		// Drains the intents started by the launch, so get(0) below is the one from the click.
		TestSupport.started();
		ListView list = a.listView.getRefreshableView();

		// Position 1 is the first video; with no YouTube package installed, the dialog offers to
		// install it.
		list.performItemClick(null, 1, 1);
		assertEquals("For best quality install YouTube app", latestDialogMessage());
		clickOk();
		assertEquals(Uri.parse("market://details?id=com.google.android.youtube"), TestSupport.started().get(0).getData());

		installYouTube(a, 4215);
		list.performItemClick(null, 1, 1);
		assertEquals("For best quality update YouTube app", latestDialogMessage());
		clickOk();
		assertEquals(Uri.parse("market://details?id=com.google.android.youtube"), TestSupport.started().get(0).getData());

		installYouTube(a, 4216);
		list.performItemClick(null, 3, 3);
		assertEquals(a.videos.get(2).id, TestSupport.startedOf(PlayerYT.class).getStringExtra("id"));
		// A play sets the action to 1.
		assertEquals(1, a.action);
		int events = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
			events += item.msg.contains("play_video_button") ? 1 : 0;
		}
		// All three taps are logged, including the two that only showed a dialog.
		assertEquals(3, events);
	}

	// Without a network, or when the check's POST fails, a dialog says so and OK finishes.
	@Test
	public void offlineShowsTheConnectionDialog() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network, the check fails before anything loads.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.waitFor("the dialog", 10000, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Please check your internet connection and try again", latestDialogMessage());
		clickOk();
		assertTrue(a.isFinishing());
		// The worker is never created on this path.
		assertNull(a.cw);

		shadowOf(cm).setActiveNetworkInfo(network);
		ShadowAlertDialog.reset();
		// The network is back but the server is down, so the check's request fails; finally
		// restarts the server for the tests that follow.
		StandInServer.stop();
		try {
			MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
			TestSupport.waitFor("the dialog", 10000, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
			assertEquals("Please check your internet connection and try again", latestDialogMessage());
			assertTrue(b.videos.isEmpty());
		} finally {
			StandInServer.start();
		}
	}

	// Back shows the exit ad that value 103 names (4: the house ad) and closes the screen.
	@Test
	public void backShowsTheExitAdAndCloses() {
		TestSupport.launchedBefore(1);
		MainActivity a = TestSupport.launchLoaded();
		TestSupport.started();
		a.onBackPressed();
		Intent ad = TestSupport.startedOf(Reklama.class);
		// The shipped config has 4 at value 103, the house ad, whose image and link are values 72
		// and 73.
		assertEquals(CmsWorker.konfiguracionePromenjive.get(72), ad.getStringExtra("slika"));
		assertEquals(CmsWorker.konfiguracionePromenjive.get(73), ad.getStringExtra("link"));
		assertTrue(a.isFinishing());
	}

	// The launch intent's data sets the campaign (utm_source) or else the referrer.
	@Test
	public void launchDataSetsCampaignOrReferrer() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Offline, both launches stop at the connection dialog, yet the asserts below show that
		// the analytics lines are logged anyway.
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.buildActivity(MainActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("http://nails.test/spring?utm_source=mail&referrer=x"))).setup();
		Robolectric.buildActivity(MainActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("http://nails.test/app?referrer=friend"))).setup();
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
			logged.add(item.msg);
		}
		// With utm_source present, the path is logged as the campaign, and the referrer in the
		// same URL is not logged.
		assertTrue(logged.toString(), logged.contains("campaign /spring"));
		assertTrue(logged.toString(), logged.contains("referrer friend"));
		assertFalse(logged.toString(), logged.contains("referrer x"));
		assertTrue(logged.toString(), logged.contains("start MainActivity"));
	}
}
