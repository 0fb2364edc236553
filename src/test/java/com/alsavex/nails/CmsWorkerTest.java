package com.alsavex.nails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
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
public class CmsWorkerTest {

	MainActivity main;

	@Before
	public void server() {
		TestSupport.startServer();
	}

	@After
	public void stopTimers() {
		// CmsWorker timers outlive the test, so they are cancelled here to keep their tasks from
		// firing during the next test.
		if (main != null && main.cw != null) {
			for (java.util.Timer t : new java.util.Timer[] { main.cw.timerW, main.cw.timerA, main.cw.timerApp }) {
				if (t != null) {
					t.cancel();
				}
			}
		}
	}

	/**
	 * The config is one static list shared by every CmsWorker. Entries a test sets stay in effect
	 * for the rest of that test.
	 */
	static List<String> konfig() {
		return CmsWorker.konfiguracionePromenjive;
	}

	static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** The image the Reklama intent shows; fails unless exactly one Reklama was started. */
	static String reklamaSlika() {
		Intent ad = TestSupport.startedOf(Reklama.class);
		return ad.getStringExtra("slika");
	}

	// The config load fills the values and the more-apps fields; a later launch of an older
	// version asks to update, and Yes opens the market page.
	@Test
	public void configLoadAndUpdatePrompt() {
		// The served config holds 105 values. Index 103 names the exit ad network and index 104
		// holds "1.1".
		main = TestSupport.launchLoaded();
		assertEquals(105, konfig().size());
		assertEquals("4", konfig().get(103));
		assertEquals("1.1", konfig().get(104));
		assertEquals(3, main.cw.cxml.moreAppsType);
		assertEquals(4, main.cw.cxml.sizeOfLists);
		assertNull("no prompt on the first launch", ShadowAlertDialog.getLatestAlertDialog());

		// The second launch counts as a later one, which is when the update prompt appears.
		stopTimers();
		main = TestSupport.launchLoaded();
		assertEquals("Do you want to update this app to the latest version?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Drains the intents recorded so far, so the next call sees only what the Yes click
		// starts.
		TestSupport.started();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse("market://details?id=com.alsavex.nails"), TestSupport.started().get(0).getData());
	}

	// The house banner is downloaded, scaled to the screen width, shown at the bottom, and a
	// tap opens its link; an image narrower than the screen is never enlarged.
	@Test
	public void houseBannerShowsAndOpensItsLink() {
		TestSupport.launchedBefore(1);
		main = TestSupport.launchLoaded();
		ImageView banner = main.cw.bDole;
		assertSame(main.footerR, banner.getParent());
		Bitmap b = ((BitmapDrawable) banner.getDrawable()).getBitmap();
		int width = main.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width, b.getWidth());
		// The banner keeps a 960 by 150 shape at screen width. For example, a 480-pixel screen
		// gives a height of 150 * 480 / 960 = 75.
		assertEquals(150 * width / 960, b.getHeight());

		TestSupport.started();
		long t = SystemClock.uptimeMillis();
		// Nothing opens on the down event; the link opens only on the up event.
		banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertTrue(TestSupport.started().isEmpty());
		banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(Uri.parse(konfig().get(22)), TestSupport.started().get(0).getData());
		assertTrue(logged("Analytics", "house_baner_button"));

		// 960 over 320 gives a factor of 3. A 200-wide image would give 0.625 but returns 1, so it
		// is never enlarged.
		assertEquals(3f, CmsWorker.calculateBaner(960, 320), 0f);
		assertEquals(1f, CmsWorker.calculateBaner(200, 320), 0f);
	}

	// Back from the player, the interstitial for that video's action shows (action 1: the
	// affiliate ad).
	@Test
	public void interstitialAfterAVideo() {
		TestSupport.launchedBefore(1);
		main = TestSupport.launchLoaded();
		MainActivityTest.installYouTube(main, 4216);
		main.listView.getRefreshableView().performItemClick(null, 1, 1);
		Intent play = TestSupport.startedOf(PlayerYT.class);
		// The result code does not matter; even RESULT_CANCELED from the player brings up the ad.
		shadowOf(main).receiveResult(play, Activity.RESULT_CANCELED, null);
		assertEquals(konfig().get(76), reklamaSlika());
	}

	// The interstitial networks go in their order (PlayHaven, Chartboost, LB interstitial, LB form,
	// Airpush, more apps, then house and affiliate), each only for the actions in its list, and a
	// failed network falls back to the house or affiliate ad.
	@Test
	public void interstitialActionListsAndNetworkOrder() {
		TestSupport.launchedBefore(1);
		main = TestSupport.launchLoaded();
		CmsWorker cw = main.cw;
		List<String> k = konfig();
		TestSupport.started();

		// Return codes seen in this test: 1 PlayHaven, 2 Chartboost, 5 LB, 6 LB form, 9 Airpush,
		// 10 more apps and 3 house. Action 7 also returns 3 but starts nothing.
		assertEquals(3, cw.postavljanjeInterestial(0));
		assertEquals(k.get(72), reklamaSlika());
		assertEquals(3, cw.postavljanjeInterestial(7));
		assertTrue(TestSupport.started().isEmpty());

		k.set(78, "1");
		k.set(79, "5,2");
		assertEquals("Chartboost before LB", 2, cw.postavljanjeInterestial(5));
		assertEquals("Chartboost failed: affiliate", k.get(76), reklamaSlika());
		assertEquals(5, cw.postavljanjeInterestial(2));
		assertEquals("LB failed: house", k.get(72), reklamaSlika());

		k.set(82, "1");
		k.set(83, "3");
		assertEquals(6, cw.postavljanjeInterestial(3));
		assertEquals("LB form failed: affiliate", k.get(76), reklamaSlika());

		k.set(94, "1");
		k.set(95, "8");
		assertEquals(9, cw.postavljanjeInterestial(8));
		assertTrue(logged("Airpush", "startSmartWallAd"));

		k.set(98, "1");
		k.set(99, "9");
		assertEquals(10, cw.postavljanjeInterestial(9));
		TestSupport.startedOf(MoreAppActivity.class);

		k.set(86, "1");
		k.set(87, "9");
		k.set(71, "9");
		assertEquals("PlayHaven first", 1, cw.postavljanjeInterestial(9));
		assertTrue(TestSupport.started().isEmpty());
		// PlayHaven's fallback starts after the call returns, so the test waits instead of
		// checking at once.
		TestSupport.waitFor("the PlayHaven fallback", 5000, () -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(k.get(72), reklamaSlika());

		// With an empty config the call returns -1 and marks the worker as ended.
		CmsWorker.konfiguracionePromenjive = new ArrayList<String>();
		assertEquals(-1, cw.postavljanjeInterestial(0));
		assertTrue(cw.end);
	}

	// onAppExit shows the exit ad of the network that value 103 names.
	@Test
	public void exitAdByNetworkCode() {
		TestSupport.launchedBefore(1);
		main = TestSupport.launchLoaded();
		CmsWorker cw = main.cw;
		List<String> k = konfig();
		TestSupport.started();

		// Exit codes in this test: 5 gives the affiliate ad, 15 more apps, and 11 the LB
		// interstitial, which falls back to the house ad. Code 2 starts no activity.
		k.set(103, "5");
		cw.onAppExit();
		assertEquals(k.get(76), reklamaSlika());
		k.set(103, "15");
		cw.onAppExit();
		TestSupport.startedOf(MoreAppActivity.class);
		k.set(103, "11");
		cw.onAppExit();
		assertEquals("LB interstitial failed: house", k.get(72), reklamaSlika());
		k.set(103, "2");
		cw.onAppExit();
		assertTrue(TestSupport.started().isEmpty());
	}

	// The house widget opens its ad and the app wall widget its page after their delays;
	// the first launch posts the push-style and affiliate notifications, a later launch none.
	@Test
	public void widgetAndNotificationTimers() throws InterruptedException {
		main = TestSupport.launchLoaded();
		CmsWorker cw = main.cw;
		List<String> k = konfig();
		// The launch's timers are cancelled first, so only the widgets and notifications set up
		// below can fire.
		stopTimers();
		TestSupport.started();
		k.set(50, "1");
		k.set(62, "1");
		k.set(9, "1");
		k.set(16, "1");
		cw.postavljanjeWidgeta();
		cw.postavljanjeNotifikacija();

		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Intent> opened = new ArrayList<Intent>();
		// Widgets and notifications fire from timers, so the test polls for up to 5 seconds
		// instead of checking once.
		TestSupport.waitFor("the widgets and notifications", 5000, () -> {
			opened.addAll(TestSupport.started());
			return opened.size() == 2 && shadowOf(nm).size() == 2;
		});
		for (Intent i : opened) {
			if (i.getComponent().getClassName().equals(Reklama.class.getName())) {
				assertEquals(k.get(52), i.getStringExtra("slika"));
			} else {
				assertEquals(AppWall.class.getName(), i.getComponent().getClassName());
				assertEquals(k.get(64), i.getStringExtra("link"));
			}
		}
		Notification push = shadowOf(nm).getNotification(1);
		assertEquals(R.drawable.ic7, push.icon);
		assertEquals(k.get(6), shadowOf(push).getContentTitle().toString());
		assertEquals("icon 45 falls back", R.drawable.ic32, shadowOf(nm).getNotification(2).icon);
		assertEquals(R.drawable.ic32, cw.vratiIkonicu(0));

		nm.cancelAll();
		// An appCount of 1 marks a later launch, which must post no notification. The wait gives
		// any timer a chance to fire.
		cw.appCount = 1;
		cw.postavljanjeNotifikacija();
		SystemClock.sleep(1500);
		assertEquals(0, shadowOf(nm).size());

		// Back closes the app: a repeating widget opens nothing after it.
		k.set(54, "1");
		cw.postavljanjeWidgeta();
		cw.onAppExit();
		TestSupport.started();
		Thread.sleep(1500);
		assertTrue(TestSupport.started().isEmpty());
	}

	/** Writes a config of n values, each "1". */
	static void writeOnes(Path config, int n) throws IOException {
		StringBuilder xml = new StringBuilder("<config>");
		for (int i = 0; i < n; i++) {
			xml.append("<value>1</value>");
		}
		Files.write(config, xml.append("</config>").toString().getBytes("UTF-8"));
	}

	// A config with fewer than 71 values, or none at all, reads as 105 "-1": every feature off. A
	// config short of the full 105 values sets nothing up that reads past its end.
	@Test
	public void partialOrMissingConfigTurnsEverythingOff() throws IOException {
		File data = StandInServer.root;
		Path root = Files.createTempDirectory("standin");
		// The feeds are linked from the real data, so only the config differs in the temporary
		// root.
		Files.createSymbolicLink(root.resolve("feeds"), data.getAbsoluteFile().toPath().resolve("feeds"));
		Path config = Files.createDirectories(root.resolve("cms/cms")).resolve("com.alsavex.nails.xml");
		// 70 values is one short of the 71 needed, so the whole config reads as 105 copies of
		// "-1".
		writeOnes(config, 70);
		StandInServer.root = root.toFile();
		try {
			TestSupport.launchedBefore(1);
			main = TestSupport.launchLoaded();
			assertEquals(Collections.nCopies(105, "-1"), konfig());
			// No banner is built when every value is -1.
			assertNull(main.cw.b);

			Files.delete(config);
			stopTimers();
			main = TestSupport.launchLoaded();
			assertEquals(Collections.nCopies(105, "-1"), konfig());
			assertEquals(-1, main.cw.cxml.moreAppsType);

			// 102 values passes the 71 minimum and is kept as served, but entries 102 to 104 are
			// absent. The interstitial and exit calls must return without reading them.
			writeOnes(config, 102);
			stopTimers();
			main = Robolectric.buildActivity(MainActivity.class).setup().get();
			TestSupport.waitFor("the Airpush start", 15000, () -> logged("Airpush", "startPushNotification"));
			assertEquals(102, konfig().size());
			assertNull(main.cw.cb);
			assertEquals(-1, main.cw.postavljanjeInterestial(1));
			TestSupport.started();
			main.cw.onAppExit();
			assertTrue(TestSupport.started().isEmpty());
		} finally {
			StandInServer.root = data;
		}
	}
}
