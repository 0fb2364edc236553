/*
 * Robolectric tests for the more-apps button on MainActivity and the MoreAppActivity grid it
 * opens. Each UI test starts StandInServer and launches MainActivity until its config is loaded.
 * It then drives views with raw touch events or adapter calls, and reads the intents the app
 * starts back through TestSupport, which drains them. Drawables are compared by the resource id
 * they were created from, text sizes against sp values converted with the current display metrics,
 * and analytics by the lines Tracker logs under the Analytics tag. The rating and sample-size
 * rules are checked by calling those methods directly.
 */
package com.alsavex.nails;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

	/**
	 * Drawable ids of a full, half and empty star; star views are compared by the id their
	 * drawable was created from.
	 */
	private static final int F = R.drawable.more_app_starfull, H = R.drawable.more_app_starhalf,
			E = R.drawable.more_app_starempty;

	// The button shows its pressed state and opens the in-app list of a type 3 config.
	@Test
	public void buttonOpensMoreAppList() {
		View button = launch().findViewById(R.id.moreappsR);
		touch(button, MotionEvent.ACTION_DOWN);
		// The background swaps to the pressed drawable on ACTION_DOWN alone, before any release.
		assertEquals(R.drawable.moreappspressed, resId(button.getBackground()));
		touch(button, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.moreapps, resId(button.getBackground()));
		// The release is what starts the list; startedOf fails if no MoreAppActivity intent was
		// queued.
		Intent list = TestSupport.startedOf(MoreAppActivity.class);
		assertEquals(Arrays.asList("Polish Picker", "Mani Planner", "Color Swatch Book", "Nail Salon Finder"),
				list.getStringArrayListExtra("titlesList"));
		assertEquals(4, list.getIntExtra("sizeOfLists", 0));
		assertEquals("More apps", list.getStringExtra("moreAppsTitle"));
		assertEquals("0", list.getStringExtra("customActivityOrientation"));
		assertTrue(logged("more_apps_button"));
	}

	// Rule: a more-apps type below 3 opens moreAppsData with ACTION_VIEW instead of the list.
	@Test
	public void buttonOfTypeOneOpensUri() {
		MainActivity main = launch();
		// The loaded config is changed in place after launch, so the button reads these values at
		// the time of the touch; only a release is sent.
		main.cw.cxml.moreAppsType = 1;
		main.cw.cxml.moreAppsData = "market://search?q=pub:Nails";
		touch(main.findViewById(R.id.moreappsR), MotionEvent.ACTION_UP);
		List<Intent> started = TestSupport.started();
		// Exactly one start: the URI view replaces the list rather than being started alongside
		// it.
		assertEquals(1, started.size());
		assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
		assertEquals(Uri.parse("market://search?q=pub:Nails"), started.get(0).getData());
	}

	// Each grid cell shows its app's number, title, developer, prices and stars (phone cell).
	@Test
	public void gridShowsEachApp() {
		MoreAppActivity list = build(listIntent());
		assertEquals("More apps", text(list.getWindow().getDecorView(), R.id.txtTitleText));
		View first = cell(list, 0);
		assertEquals("1. Polish Picker", text(first, R.id.txtAppName));
		// 14 sp is the phone size, chosen because the default qualifiers give a diagonal under 8
		// in.
		assertEquals(sp(14), ((TextView) first.findViewById(R.id.txtAppName)).getTextSize(), 0.01);
		assertEquals("Lacquer Lab Studio", text(first, R.id.txtDeveloper));
		assertEquals(View.VISIBLE, first.findViewById(R.id.rlBottomRightPreviousPrice).getVisibility());
		assertEquals("$1.99", text(first, R.id.txtPreviousPrice));
		assertEquals("$0.99", text(first, R.id.txtCurrentPrice));
		int[] stars = new int[5];
		int[] ids = { R.id.imgStarOne, R.id.imgStarTwo, R.id.imgStarThree, R.id.imgStarFour, R.id.imgStarFive };
		for (int i = 0; i < 5; i++) {
			stars[i] = resId(((ImageView) first.findViewById(ids[i])).getDrawable());
		}
		// The first app shows the same pattern that getRating gives for "3.5" in ratingRules.
		assertArrayEquals(new int[] { F, F, F, H, E }, stars);
		// INVISIBLE rather than GONE, so the second cell's layout keeps the price box's space.
		assertEquals(View.INVISIBLE, cell(list, 1).findViewById(R.id.rlBottomRightPreviousPrice).getVisibility());
	}

	// A tap on a cell opens that app's page and is tracked.
	@Test
	public void tapOnCellOpensAppPage() {
		MoreAppActivity list = build(listIntent());
		GridView grid = list.findViewById(R.id.image_grid_view);
		// Position 1 is the second app, so the page opened is the second entry's link.
		grid.performItemClick(cell(list, 1), 1, 1);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.parse("market://details?id=com.example.maniplanner"), open.getData());
		assertTrue(logged("single_more_apps_button"));
	}

	// Rule: orientation "0" gives 2 columns, any other value 3.
	@Test
	public void columnsFollowOrientation() {
		Intent intent = listIntent();
		assertEquals(2, columns(build(intent)));
		// putExtra changes the same intent object, so the second build sees orientation "1".
		assertEquals(3, columns(build(intent.putExtra("customActivityOrientation", "1"))));
	}

	// Rule: a screen diagonal of 8 in or more gets the tablet cells and a 30 sp title.
	@Test
	public void tabletGetsLargerTexts() {
		Intent intent = listIntent();
		// At mdpi, 1280 x 800 dp is 1280 x 800 px; sqrt(1280² + 800²) ≈ 1509 px over 160 dpi gives
		// about 9.4 in, which is at least 8.
		RuntimeEnvironment.setQualifiers("w1280dp-h800dp-mdpi");
		MoreAppActivity list = build(intent);
		assertEquals(sp(30), ((TextView) list.findViewById(R.id.txtTitleText)).getTextSize(), 0.01);
		assertEquals(sp(20), ((TextView) cell(list, 0).findViewById(R.id.txtAppName)).getTextSize(), 0.01);
	}

	// Rule: "d.d" ratings give full stars, a half or extra full star, 5+ all full; anything else all empty.
	@Test
	public void ratingRules() {
		// getRating is called on an activity that was never set up, so it runs without the
		// lifecycle; it returns one five-star array per input, in order.
		List<Integer[]> r = new MoreAppActivity().getRating(new ArrayList<String>(
				Arrays.asList("3.0", "3.5", "3.7", "5.0", "5.5", "6.2", "4", "4.75", "a.5", "4,x")));
		// Traced: "3.0" gives three full stars; "3.5" adds a half; "3.7" gives a fourth full star;
		// "5.0", "5.5" and "6.2" stop at five full. "4" (no decimal), "4.75" (two decimals), "a.5"
		// and "4,x" are not d.d and give all empty.
		Integer[][] want = { { F, F, F, E, E }, { F, F, F, H, E }, { F, F, F, F, E }, { F, F, F, F, F },
				{ F, F, F, F, F }, { F, F, F, F, F }, { E, E, E, E, E }, { E, E, E, E, E }, { E, E, E, E, E }, { E, E, E, E, E } };
		assertEquals(want.length, r.size());
		for (int i = 0; i < want.length; i++) {
			assertArrayEquals("rating " + i, want[i], r.get(i));
		}
	}

	// Rule: a source wider than tall is fitted to reqHeight, any other source to reqWidth.
	@Test
	public void sampleSizeFitsOneSide() {
		// calculateInSampleSize(width, height, reqWidth, reqHeight) returns the required size over
		// the source size for one side: 40/50 = 0.8 for the wide source, 320/50 = 6.4 for the tall
		// one, and 320/100 = 3.2 for the square one, which counts as not wider.
		MoreAppHelper helper = new MoreAppHelper(null);
		assertEquals(0.8f, helper.calculateInSampleSize(1000, 50, 320, 40), 1e-6);
		assertEquals(6.4f, helper.calculateInSampleSize(50, 1000, 320, 40), 1e-6);
		assertEquals(3.2f, helper.calculateInSampleSize(100, 100, 320, 40), 1e-6);
	}

	private static MainActivity launch() {
		TestSupport.startServer();
		MainActivity main = TestSupport.launchLoaded();
		// Drains the intents queued during launch, so later checks see only what the test itself
		// triggers.
		TestSupport.started();
		return main;
	}

	/** The intent a release of the more-apps button starts for the served config. */
	private static Intent listIntent() {
		// The intent is taken from the real button, so it carries exactly the extras the app
		// builds from the served config.
		touch(launch().findViewById(R.id.moreappsR), MotionEvent.ACTION_UP);
		return TestSupport.startedOf(MoreAppActivity.class);
	}

	private static MoreAppActivity build(Intent intent) {
		MoreAppActivity list = Robolectric.buildActivity(MoreAppActivity.class, intent).setup().get();
		// Runs the work posted to the main looper during setup before the test reads any views.
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	private static int columns(MoreAppActivity list) {
		return ((GridView) list.findViewById(R.id.image_grid_view)).getNumColumns();
	}

	private static View cell(MoreAppActivity list, int position) {
		GridView grid = list.findViewById(R.id.image_grid_view);
		// A null convertView makes the adapter build a fresh cell, so the grid needs no layout
		// pass.
		return grid.getAdapter().getView(position, null, grid);
	}

	private static void touch(View view, int action) {
		// Down time, event time, x, y and meta state are all 0; only the action matters to the
		// handlers tested.
		MotionEvent event = MotionEvent.obtain(0, 0, action, 0, 0, 0);
		view.dispatchTouchEvent(event);
		// Returns the event to MotionEvent's pool once it has been dispatched.
		event.recycle();
	}

	private static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Uses the current display metrics, so after setQualifiers the expected size follows the new
	 * density.
	 */
	private static float sp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
				RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
	}

	private static boolean logged(String label) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
			// Matches the line Tracker.sendEvent logs, category/action/label/value, here with the
			// value 0.
			if (item.msg.equals("event ui_action/button_press/" + label + "/0")) {
				return true;
			}
		}
		return false;
	}
}
