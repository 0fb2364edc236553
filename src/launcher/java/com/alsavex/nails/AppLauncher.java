package com.alsavex.nails;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The start: does the host's part. It starts the stand-in server, launches MainActivity under
 * Robolectric with the launcher intent, lets its tasks and timers run until the main screen is
 * revealed, and prints what the screen shows. The normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		StandInServer.start();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.alsavex.nails", MainActivity.class.getName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

		View moreApps = activity.findViewById(R.id.moreappsR);
		// Gives up after 30 seconds, so a screen that never reveals still ends the run and prints
		// whatever it shows.
		long end = System.currentTimeMillis() + 30000;
		while (moreApps.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
			// Posted results reach the views only when the main looper is idled. The sleep gives
			// the background loads time to finish between passes.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}

		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listL)).getRefreshableView();
		// The indexes run over the wrapped adapter, which counts the pull-to-refresh header and
		// footer, so the bounds leave out those rows.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println(i + ". " + ((TextView) row.findViewById(R.id.titleT)).getText() + "  ["
					+ ((TextView) row.findViewById(R.id.durationT)).getText() + "]");
		}
		for (int id : new int[] { R.id.headerR, R.id.contentR, R.id.footerR, R.id.moreappsR }) {
			System.out.println(activity.getResources().getResourceEntryName(id) + ": "
					+ (activity.findViewById(id).getVisibility() == View.VISIBLE ? "visible" : "hidden"));
		}
	}
}
