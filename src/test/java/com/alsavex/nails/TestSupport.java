package com.alsavex.nails;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import standin.StandInServer;

/** Shared steps of the tests: the stand-in server, launches, waiting, and started activities. */
final class TestSupport {

	/**
	 * Also the name of the preferences file and the suffix of the launch-count key.
	 */
	static final String PACKAGE = "com.alsavex.nails";

	static void startServer() {
		StandInServer.start();
	}

	/** Marks the app as launched n times before, as CmsWorker counts launches. */
	static void launchedBefore(int n) {
		// commit writes at once, so the count is stored before a launch reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences(PACKAGE, Context.MODE_PRIVATE).edit()
				.putInt("appCount_" + PACKAGE, n).commit();
	}

	/** Runs the main looper, and lets background tasks and timers work, until done holds. */
	static void waitFor(String what, long millis, BooleanSupplier done) {
		// Wall-clock deadline: background threads keep running during each sleep.
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			// Checked only after done, so a condition met on the last pass still passes.
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Launches MainActivity and waits until its first load has built the CmsWorker and its config. */
	static MainActivity launchLoaded() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Both fields are set only after the first config load has finished.
		waitFor("the config load", 15000, () -> activity.cw != null && activity.cw.cb != null);
		return activity;
	}

	/** Runs what the main looper holds, then takes every activity started so far. */
	static List<Intent> started() {
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> intents = new ArrayList<Intent>();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Each call removes the intent it returns, so this drains the list and a second call
		// returns none.
		for (Intent i = app.getNextStartedActivity(); i != null; i = app.getNextStartedActivity()) {
			intents.add(i);
		}
		return intents;
	}

	/** The started intent for the given activity class; fails when there is none. */
	static Intent startedOf(Class<?> cls) {
		// Intents of other classes are drained too, and lost to later calls.
		for (Intent i : started()) {
			// Implicit intents such as ACTION_VIEW have no component.
			if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
				return i;
			}
		}
		throw new AssertionError("no " + cls.getSimpleName() + " started");
	}

	private TestSupport() {
	}
}
