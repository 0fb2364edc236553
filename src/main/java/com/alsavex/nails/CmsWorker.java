/*
 * Shows in-app ads driven by a remote configuration list. The constructor counts launches in
 * SharedPreferences and asks for LB opt-in; the opt-in callback starts WorkTask, which checks
 * connectivity, loads the list into the static konfiguracionePromenjive and downloads a banner
 * bitmap off the UI thread. onPostExecute then runs on the UI thread and, depending on type,
 * starts ChartBoost and sets up timed widgets, notifications, the icon ad, the banners and the
 * interstitial for the current action. Each feature reads fixed positions in the list, where "1"
 * turns a flag on and "-1" is the off or default value, and comma-separated fields list the action
 * codes that select a network. The shared end flag turns true once an interstitial path has shown,
 * handed off or given up, and onAppExit cancels the widget timers and shows one exit ad chosen by
 * the network id at position 103.
 */
package com.alsavex.nails;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cRDpXgdA.kHmZYqsQ70374.Airpush;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.pad.android.iappad.AdController;
import com.pad.android.listener.AdListener;
import com.pad.android.listener.AdOptinListener;
import com.playhaven.src.common.PHAPIRequest;
import com.playhaven.src.common.PHConfig;
import com.playhaven.src.publishersdk.content.PHContent;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class CmsWorker implements AdListener, PHPublisherContentRequest.FailureDelegate,
		PHPublisherContentRequest.ContentDelegate {

	/**
	 * Host activity used to build every view, intent, dialog and system service in this class.
	 */
	Activity mActivity;
	/**
	 * Banner bitmap downloaded in WorkTask.doInBackground and shown by postavljanjeBanera; it
	 * stays null when no banner is enabled or the download fails.
	 */
	Bitmap b;
	/**
	 * Root layout, used here only to post the LB widget and push setup onto the UI thread after
	 * the configuration has loaded.
	 */
	RelativeLayout main;
	LinearLayout header;
	LinearLayout footer;
	/**
	 * bDole goes into the footer and bGore into the header; postavljanjeBanera fills one of them,
	 * chosen by the banner position flag.
	 */
	ImageView bDole, bGore;
	/**
	 * LB widget controller, created in onPostExecute and destroyed in onAppExit.
	 */
	AdController myController;
	/**
	 * Interstitial controller shared by the LB interstitial and LB form paths; onAdFailed and
	 * onAdAlreadyCompleted destroy whichever one was created last.
	 */
	public AdController myControllerInterestial;
	private SharedPreferences mPrefs;
	SharedPreferences.Editor editor;
	/**
	 * Launch count read before the incremented value is stored, so it is 0 on the first run;
	 * notifications are scheduled only then, and the update prompt appears only after that.
	 */
	public int appCount;
	/**
	 * Parsed CMS document set in WorkTask; moreApp reads its more-apps fields and does nothing
	 * while it is null.
	 */
	public CmsXMLHandler cxml;
	/**
	 * Screen type code: 2 and 4 skip banners, 3 and 4 skip widgets and push setup, and 5 keeps
	 * widgets and the LB widget but skips notifications, icons, Airpush and LB notifications.
	 */
	int type = 0;
	/**
	 * Turns true once the interstitial flow for the current action has shown, failed over or given
	 * up; postavljanjeInterestial resets it to false when it starts.
	 */
	public boolean end = false;
	/**
	 * Created only in the opt-in callback, so it stays null until the user opts in.
	 */
	Airpush airpush;
	public Chartboost cb;
	/**
	 * Widget timers are kept as fields so onAppExit can cancel them; the notification timers are
	 * local and are not cancelled here.
	 */
	Timer timerW, timerA, timerApp;
	/**
	 * Action code for the current screen; the network action lists are compared against it, and
	 * postavljanjeInterestial overwrites it with its argument.
	 */
	public int action;
	ArrayList<Integer> interestialIDs = new ArrayList<Integer>();
	
	/**
	 * Configuration values by fixed index, shared by every instance. WorkTask replaces this list
	 * with the parsed one; a list shorter than 71 entries is reset to 105 copies of "-1". The 100
	 * is only the starting capacity, and the size stays 0 until a load happens.
	 */
	public static ArrayList<String> konfiguracionePromenjive = new ArrayList<String>(100);

	/**
	 * Builds both banner views, increments the stored launch count and requests LB opt-in. Nothing
	 * else loads until onAdOptin runs, which creates the Airpush object and starts WorkTask.
	 */
	public CmsWorker(Activity mA, RelativeLayout m, LinearLayout header, 
			LinearLayout footer, int type, int action)
	{
		this.action = action;
		this.type = type;
		this.mActivity = mA;
		main = m;
		this.header = header;
		this.footer = footer;
		bDole = new ImageView(mActivity);
		bGore = new ImageView(mActivity);
		bDole.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		bGore.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		// The preferences file is named after the package; mode 0 is private.
		mPrefs = mA.getSharedPreferences(mA.getPackageName(), 0);
		editor = mPrefs.edit();
		// The key includes the package name. The old value stays in appCount while appCount + 1 is
		// committed, so a stored 2 gives appCount 2 and writes 3.
		appCount = mPrefs.getInt("appCount_" + mA.getPackageName(), 0);
		editor.putInt("appCount_" + mA.getPackageName(), appCount + 1);
		editor.commit();
		// The same LB notification string is passed both to the controller and to loadOptin.
		com.pad.android.xappad.AdController optinController = new com.pad.android.xappad.AdController(mActivity, mActivity.getApplicationContext().getResources().getString(R.string.LBnotification));
        optinController.loadOptin(mActivity, mActivity.getApplicationContext().getResources().getString(R.string.LBnotification), new AdOptinListener() {
                    @Override
                    public void onAdOptin() {
                        //Setup airpush object
                    	airpush = new Airpush(mActivity.getApplicationContext());
                		// Records that the opt-in callback fired; the worker task is started only
                		// from here.
                		optin = 1;
                		new WorkTask().execute();
                    }
                });
	}
	
	/**
	 * Schedules the two status-bar notifications, but only on the first launch (appCount 0) and
	 * only once the list has entries. Each notification reads a flag, a ticker/title, a link, a
	 * first delay in seconds, a repeat period in seconds ("-1" for a single shot) and an icon
	 * number: Airpush uses positions 5, 6, 8, 9, 10 and 11, and the affiliate one uses 12, 13, 15,
	 * 16, 17 and 18.
	 */
	public void postavljanjeNotifikacija() {
		
		if (appCount == 0 && konfiguracionePromenjive.size() > 0) {	
			// ====================airpush notifikacija
			if (konfiguracionePromenjive.get(5).equalsIgnoreCase("1")) {
				// Each TimerTask runs on the Timer's background thread, not on the UI thread.
				Timer timer = new Timer();
				TimerTask tTask = new TimerTask() {
					@Override
					public void run() {
						String ns = Context.NOTIFICATION_SERVICE;
						NotificationManager mNotificationManager = (NotificationManager) mActivity
								.getSystemService(ns);

						// The icon number is mapped through vratiIkonicu, and numbers without a
						// case fall back to ic32.
						int icon = vratiIkonicu(Integer
								.valueOf(konfiguracionePromenjive.get(11)));
						CharSequence tickerText = konfiguracionePromenjive
								.get(6);
						long when = System.currentTimeMillis();

						Notification notification = new Notification(icon,
								tickerText, when);

						Context context = mActivity.getApplicationContext();
						CharSequence contentTitle = konfiguracionePromenjive
								.get(6);
						CharSequence contentText = "Optout: wpush.mobi Ad by: "
								+ mActivity.getString(R.string.app_name);
						// Tapping the notification opens the configured link through ACTION_VIEW.
						Intent notificationIntent = new Intent(
								Intent.ACTION_VIEW);
						notificationIntent.setData(Uri
								.parse(konfiguracionePromenjive.get(8)));
						PendingIntent contentIntent = PendingIntent
								.getActivity(context, 0, notificationIntent, 0);

						notification.setLatestEventInfo(context, contentTitle,
								contentText, contentIntent);

						// automatski le remove-uj prvi click
						notification.flags |= Notification.FLAG_AUTO_CANCEL;
						// With id 1, a looped timer replaces the same notification each time
						// instead of adding new ones.
						mNotificationManager.notify(1, notification);
					}
				};

				// Delay and period are in seconds and multiplied by 1000; for example, "30" and
				// "3600" fire first after 30 s and then every hour.
				if (konfiguracionePromenjive.get(10).equalsIgnoreCase("-1")) { // timer
																				// only
																				// once
					timer.schedule(
							tTask,
							Integer.parseInt(konfiguracionePromenjive.get(9)) * 1000);

				} else { // timer loop
					timer.schedule(
							tTask,
							Integer.parseInt(konfiguracionePromenjive.get(9)) * 1000,
							Integer.parseInt(konfiguracionePromenjive.get(10)) * 1000);
				}

			}

			// =====================Affiliate notifikacija
			if (konfiguracionePromenjive.get(12).equalsIgnoreCase("1")) {

				Timer timer = new Timer();
				TimerTask tTask = new TimerTask() {
					@Override
					public void run() {
						String ns = Context.NOTIFICATION_SERVICE;
						NotificationManager mNotificationManager = (NotificationManager) mActivity
								.getSystemService(ns);

						// The affiliate notification uses its own icon, title and link positions
						// (18, 13 and 15).
						int icon = vratiIkonicu(Integer
								.valueOf(konfiguracionePromenjive.get(18)));
						CharSequence tickerText = konfiguracionePromenjive
								.get(13);
						long when = System.currentTimeMillis();

						Notification notification = new Notification(icon,
								tickerText, when);

						Context context = mActivity.getApplicationContext();
						CharSequence contentTitle = konfiguracionePromenjive
								.get(13);
						CharSequence contentText = "Optout: wpush.mobi Ad by: "
								+ mActivity.getString(R.string.app_name);
						Intent notificationIntent = new Intent(
								Intent.ACTION_VIEW);
						notificationIntent.setData(Uri
								.parse(konfiguracionePromenjive.get(15)));
						PendingIntent contentIntent = PendingIntent
								.getActivity(context, 0, notificationIntent, 0);

						notification.setLatestEventInfo(context, contentTitle,
								contentText, contentIntent);

						// Hide the notification after its selected
						notification.flags |= Notification.FLAG_AUTO_CANCEL;

						// Id 2 keeps the affiliate notification separate from the Airpush one,
						// which uses id 1.
						mNotificationManager.notify(2, notification);
					}
				};

				// Same once-or-loop rule as above, using positions 16 and 17.
				if (konfiguracionePromenjive.get(17).equalsIgnoreCase("-1")) { // timer
																				// only
																				// once
					timer.schedule(
							tTask,
							Integer.parseInt(konfiguracionePromenjive.get(16)) * 1000);

				} else { // timer loop
					timer.schedule(
							tTask,
							Integer.parseInt(konfiguracionePromenjive.get(16)) * 1000,
							Integer.parseInt(konfiguracionePromenjive.get(17)) * 1000);
				}

			}
		}
	}

	/**
	 * Schedules up to three timers that open a full-screen ad activity: house (flag 49, delay 50,
	 * image 52, link 53, period 54), affiliate (55, 56, 58, 59, 60) and app wall (61, 62, link 64,
	 * period 65). A widget runs only when its flag is "1" and its delay is not "-1". Each firing
	 * also sends a Google Analytics button event.
	 */
	public void postavljanjeWidgeta() {

		// =======================house widget
		if (konfiguracionePromenjive.get(49).equalsIgnoreCase("1")
				&& !konfiguracionePromenjive.get(50).equalsIgnoreCase("-1")) {
			// The timer is stored in a field so onAppExit can cancel it.
			timerW = new Timer();
			TimerTask tTask = new TimerTask() {
				@Override
				public void run() {
					Bundle sendBundle = new Bundle();
					// Reklama receives the image, link and type under the keys slika, link and
					// tip.
					Intent i = new Intent(mActivity, Reklama.class);
					sendBundle.putString("slika",
							konfiguracionePromenjive.get(52));
					sendBundle.putString("link",
							konfiguracionePromenjive.get(53));
					sendBundle.putString("tip",
							konfiguracionePromenjive.get(98));
					i.putExtras(sendBundle);
					// The activity is started from the Timer thread using the host activity as the
					// context.
					mActivity.startActivity(i);

					GoogleAnalytics myInstance = GoogleAnalytics
							.getInstance(mActivity.getApplicationContext());
					Tracker myDefault = myInstance.getDefaultTracker();
					myDefault.sendEvent("ui_action", "button_press",
							"house_widget_button", 0L);
				}
			};

			// A period of "-1" fires once after the delay at position 50; any other value repeats
			// with the period at 54, both in seconds.
			if (konfiguracionePromenjive.get(54).equalsIgnoreCase("-1")) { // timer
																			// only
																			// once
				timerW.schedule(
						tTask,
						Integer.parseInt(konfiguracionePromenjive.get(50)) * 1000);

			} else { // timer loop
				timerW.schedule(
						tTask,
						Integer.parseInt(konfiguracionePromenjive.get(50)) * 1000,
						Integer.parseInt(konfiguracionePromenjive.get(54)) * 1000);
			}
		}

		// =======================Affiliate widget
		if (konfiguracionePromenjive.get(55).equalsIgnoreCase("1")
				&& !konfiguracionePromenjive.get(56).equalsIgnoreCase("-1")) {
			timerA = new Timer();
			TimerTask tTask = new TimerTask() {
				@Override
				public void run() {
					Bundle sendBundle = new Bundle();
					Intent i = new Intent(mActivity, Reklama.class);
					sendBundle.putString("slika",
							konfiguracionePromenjive.get(58));
					sendBundle.putString("link",
							konfiguracionePromenjive.get(59));
					sendBundle.putString("tip",
							konfiguracionePromenjive.get(102));
					i.putExtras(sendBundle);
					mActivity.startActivity(i);

					GoogleAnalytics myInstance = GoogleAnalytics
							.getInstance(mActivity.getApplicationContext());
					Tracker myDefault = myInstance.getDefaultTracker();
					myDefault.sendEvent("ui_action", "button_press",
							"affiliate_widget_button", 0L);
				}
			};

			// Same once-or-loop rule, using the affiliate delay at 56 and period at 60.
			if (konfiguracionePromenjive.get(60).equalsIgnoreCase("-1")) { // timer
																			// only
																			// once
				timerA.schedule(
						tTask,
						Integer.parseInt(konfiguracionePromenjive.get(56)) * 1000);

			} else { // timer loop
				timerA.schedule(
						tTask,
						Integer.parseInt(konfiguracionePromenjive.get(56)) * 1000,
						Integer.parseInt(konfiguracionePromenjive.get(60)) * 1000);
			}
		}

		// ========================appWall widget
		if (konfiguracionePromenjive.get(61).equalsIgnoreCase("1")
				&& !konfiguracionePromenjive.get(62).equalsIgnoreCase("-1")) {
			timerApp = new Timer();
			TimerTask tTask = new TimerTask() {
				@Override
				public void run() {
					Bundle sendBundle = new Bundle();
					// The app wall receives only a link, with no image or type.
					Intent i = new Intent(mActivity, AppWall.class);
					sendBundle.putString("link",
							konfiguracionePromenjive.get(64));
					i.putExtras(sendBundle);
					mActivity.startActivity(i);

					GoogleAnalytics myInstance = GoogleAnalytics
							.getInstance(mActivity.getApplicationContext());
					Tracker myDefault = myInstance.getDefaultTracker();
					myDefault.sendEvent("ui_action", "button_press",
							"appwall_widget_button", 0L);
				}
			};

			// Same once-or-loop rule, using the app wall delay at 62 and period at 65.
			if (konfiguracionePromenjive.get(65).equalsIgnoreCase("-1")) { // timer
																			// only
																			// once
				timerApp.schedule(
						tTask,
						Integer.parseInt(konfiguracionePromenjive.get(62)) * 1000);

			} else { // timer loop
				timerApp.schedule(
						tTask,
						Integer.parseInt(konfiguracionePromenjive.get(62)) * 1000,
						Integer.parseInt(konfiguracionePromenjive.get(65)) * 1000);
			}
		}
	}

	/**
	 * Loads the LB icon ad when position 66 is "1"; the controller is local, so nothing here keeps
	 * a reference to it or destroys it.
	 */
	public void postavljanjeIkonica() {

		if (konfiguracionePromenjive.size() > 0) {

			// ===============================APPWALL ikonica
			if (konfiguracionePromenjive.get(66).equalsIgnoreCase("1")) {
				com.pad.android.xappad.AdController myControllerIcon = new com.pad.android.xappad.AdController(mActivity.getApplicationContext(), mActivity.getResources().getString(R.string.LBappIcon));
			    myControllerIcon.loadIcon();

			}
		}
	}

	/**
	 * Picks one interstitial network for the given action and returns a code: 1 PlayHaven, 2
	 * ChartBoost, 5 LB interstitial, 6 LB form, 9 Airpush smart wall, 10 more apps, 3 when none of
	 * these matched (after house and affiliate are tried) and -1 when the list is not fully
	 * loaded. Networks are tried in that order, each gated by a flag and a comma-separated list of
	 * action codes, and the first match wins. For example, with 86 = "1" and 87 = "2,5", action 5
	 * sends the PlayHaven request and returns 1.
	 */
	public int postavljanjeInterestial(int action) {
		// ================interestial ad

		// PlayHaven gets a 2 sec timeout, after which the house
		// interstitial is shown instead

		if (konfiguracionePromenjive.size() > 104) {

			// Reset so the flag reads false until the chosen network reports back or a fallback
			// runs.
			end = false;

			this.action = action;

			String[] temp;
			String delimiter = ",";

			// "-1" at 88 takes the PlayHaven token and secret from resources; otherwise positions
			// 88 and 89 supply them. Both values are set on the static PHConfig even when
			// PlayHaven is off.
			if (konfiguracionePromenjive.get(88).equals("-1")) {
				PHConfig.token = mActivity.getString(R.string.playHavenToken);
				PHConfig.secret = mActivity
						.getString(R.string.playHavenSecret);
			} else {
				PHConfig.token = konfiguracionePromenjive.get(88);
				PHConfig.secret = konfiguracionePromenjive.get(89);
			}

			// PLAY HAVEN
			if (konfiguracionePromenjive.get(86).equals("1")) {
				temp = konfiguracionePromenjive.get(87).split(delimiter);
				for (int i = 0; i < temp.length; i++) {
					// Each piece is parsed with Integer.valueOf and unboxed for ==, so "2" matches
					// action 2; a piece with spaces or letters throws NumberFormatException.
					if (Integer.valueOf(temp[i]) == action) {

						// Creating a new request for the home feature
						request = new PHPublisherContentRequest(mActivity,
								"splash");

						// Setting the listener for notification that the
						// content is loaded on dismissed
						request.content_delegate = this;

						// Setting that the same listener also handles failure
						// notifications
						request.failure_delegate = this;

						// Sending our request for content
						request.send();

						// PRETRAGA REKLAMA
						final Timer t1 = new Timer();
						TimerTask t1Timer = new TimerTask() {
							public void run() {
								// playHaven is set only by willDisplayContent or
								// didDisplayContent. The failure callbacks leave it false, so
								// after a failure the fallback still waits for the 2-second timer.
								if (!playHaven) {
									// The check runs on the Timer thread, so cancelling the
									// request and starting the house activity are posted to the UI
									// thread.
									mActivity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											request.cancel();
											postavljanjeWebelinxInterestial();
											end = true;
										}
									});
									// Stops the one-shot timer's thread once the fallback has been
									// posted.
									t1.cancel();
								}
							}

						};
						t1.schedule(t1Timer, 2000);

						// Returns before end is set; end becomes true from a PlayHaven display
						// callback or from the timeout fallback.
						return 1;
					}
				}
			}

			// CHART BOOST
			if (konfiguracionePromenjive.get(90).equals("1")) {
				temp = konfiguracionePromenjive.get(91).split(delimiter);
				for (int i = 0; i < temp.length; i++) {
					if (Integer.valueOf(temp[i]) == action) {
						// When reached from onPostExecute, cb has already been created just before
						// this call.
						cb.showInterstitial();
						// end is left to the ChartBoost delegate: didShowInterstitial or
						// didFailToLoadInterstitial sets it.
						return 2;
					}
				}
			}

			// LB INTESTIAL
			// ================================================
			if (konfiguracionePromenjive.get(78).equals("1")) {
				temp = konfiguracionePromenjive.get(79).split(delimiter);
				for (int i = 0; i < temp.length; i++) {
					if (Integer.valueOf(temp[i]) == action) {

						// "-1" at 81 uses the LB interstitial id from resources; otherwise
						// position 81 holds the id. This worker is registered as the listener.
						if (konfiguracionePromenjive.get(81).equals("-1")) {
							myControllerInterestial = new AdController(
									mActivity,
									mActivity.getString(R.string.LBInterestial),
									this);
						} else {
							myControllerInterestial = new AdController(
									mActivity,
									konfiguracionePromenjive.get(81), this);
						}
						myControllerInterestial.loadAd();

						// These flags tell onAdFailed and onAdAlreadyCompleted which fallback to
						// open; the LB interstitial falls back to the house interstitial.
						LBInter = true;
						LBForma = false;

						return 5;
					}
				}
			}

			// LB forma
			if (konfiguracionePromenjive.get(82).equals("1")) {
				temp = konfiguracionePromenjive.get(83).split(delimiter);
				for (int i = 0; i < temp.length; i++) {
					if (Integer.valueOf(temp[i]) == action) {

						// "-1" at 85 uses the LB capture id from resources; otherwise position 85
						// holds the id.
						if (konfiguracionePromenjive.get(85).equals("-1")) {
							myControllerInterestial = new AdController(
									mActivity,
									mActivity.getString(R.string.LBCapture),
									this);
						} else {
							myControllerInterestial = new AdController(
									mActivity, konfiguracionePromenjive.get(85),
									this);
						}
						myControllerInterestial.loadAd();

						// The LB form falls back to the affiliate interstitial.
						LBInter = false;
						LBForma = true;

						return 6;
					}
				}
			}

			// AIRPUSH SMART WALL
			if (konfiguracionePromenjive.get(94).equals("1")) {
				temp = konfiguracionePromenjive.get(95).split(delimiter);
				for (int i = 0; i < temp.length; i++) {
					if (Integer.valueOf(temp[i]) == action) {
						// WorkTask is started only from the opt-in callback that created airpush.
						airpush.startSmartWallAd();
						end = true;
						return 9;
					}
				}
			}

			// More app
			if (konfiguracionePromenjive.get(98).equals("1")) {
				temp = konfiguracionePromenjive.get(99).split(delimiter);
				for (int i = 0; i < temp.length; i++) {
					if (Integer.valueOf(temp[i]) == action) {
						moreApp();
						end = true;
						return 10;
					}
				}
			}

			// HOUSE INTERESTIAL
			if (konfiguracionePromenjive.get(70).equals("1")) {
				postavljanjeWebelinxInterestial();
				end = true;
			}

			// AFFIILIATE INTETSTIAL
			if (konfiguracionePromenjive.get(74).equals("1")) {
				postavljanjeAffiliateInterestial();
				end = true;
			}

			// end is true on every path that reaches this point, even when neither house nor
			// affiliate matched the action.
			end = true;

			return 3;

		} else {
			// onda i end je true ali CMS xml nije povucen
			end = true;
			// end is set here as well, so it reads true even though no ad was shown.
			return -1;
		}
	}

	/**
	 * Opens the house interstitial (image 72, link 73, type 102) when position 70 is "1" and the
	 * field action appears in the list at 71. The loop has no break, so a duplicated code such as
	 * "3,3" opens the activity twice.
	 */
	public void postavljanjeWebelinxInterestial() {

		String[] temp;
		String delimiter = ",";

		// =========================house internestial
		if (konfiguracionePromenjive.get(70).equals("1")) {
			temp = konfiguracionePromenjive.get(71).split(delimiter);
			for (int i = 0; i < temp.length; i++) {
				if (Integer.valueOf(temp[i]) == action) {
					Bundle sendBundle = new Bundle();
					Intent intent = new Intent(mActivity, Reklama.class);
					sendBundle.putString("slika",
							konfiguracionePromenjive.get(72));
					sendBundle.putString("link",
							konfiguracionePromenjive.get(73));
					sendBundle.putString("tip",
							konfiguracionePromenjive.get(102));
					intent.putExtras(sendBundle);
					mActivity.startActivity(intent);

					GoogleAnalytics myInstance = GoogleAnalytics
							.getInstance(mActivity.getApplicationContext());
					Tracker myDefault = myInstance.getDefaultTracker();
					myDefault.sendEvent("ui_action", "button_press",
							"house_interestial_button", 0L);
				}
			}
		}

	}

	/**
	 * Opens the affiliate interstitial (image 76, link 77, type 102) when position 74 is "1" and
	 * the field action appears in the list at 75; as with the house version, each matching entry
	 * opens the activity once.
	 */
	public void postavljanjeAffiliateInterestial() {

		String[] temp;
		String delimiter = ",";

		// ================================affiliate internestial
		if (konfiguracionePromenjive.get(74).equals("1")) {
			temp = konfiguracionePromenjive.get(75).split(delimiter);
			for (int i = 0; i < temp.length; i++) {
				if (Integer.valueOf(temp[i]) == action) {
					Bundle sendBundle = new Bundle();
					Intent intent = new Intent(mActivity, Reklama.class);
					sendBundle.putString("slika",
							konfiguracionePromenjive.get(76));
					sendBundle.putString("link",
							konfiguracionePromenjive.get(77));
					sendBundle.putString("tip",
							konfiguracionePromenjive.get(102));
					intent.putExtras(sendBundle);
					mActivity.startActivity(intent);

					GoogleAnalytics myInstance = GoogleAnalytics
							.getInstance(mActivity.getApplicationContext());
					Tracker myDefault = myInstance.getDefaultTracker();
					myDefault.sendEvent("ui_action", "button_press",
							"affiliate_interestial_button", 0L);
				}
			}
		}

	}

	/**
	 * Attaches the downloaded bitmap and a tap handler to one banner view. The house banner (flag
	 * 19, link 22, position 23) takes priority over the affiliate banner (flag 24, link 27,
	 * position 28). A position of "1" puts the banner in the footer view bDole, and anything else
	 * puts it in the header view bGore. On finger-up, a tap opens the link in a browser and sends
	 * an analytics event.
	 */
	public void postavljanjeBanera() {

		// ===========================prikazivanje bannera=========================//

		// HOUSE BANNER==========================================================1
		if (konfiguracionePromenjive.get(19).equalsIgnoreCase("1")) {

			if (konfiguracionePromenjive.get(23).equalsIgnoreCase("1")) {
				bDole.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_UP: {
							Intent browserIntent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse(konfiguracionePromenjive.get(22)));
							mActivity.startActivity(browserIntent);

							GoogleAnalytics myInstance = GoogleAnalytics
									.getInstance(mActivity
											.getApplicationContext());
							Tracker myDefault = myInstance.getDefaultTracker();
							myDefault.sendEvent("ui_action", "button_press",
									"house_baner_button", 0L);

						}
						}
						// Returning true consumes each touch event, including ACTION_DOWN, so the
						// later ACTION_UP still reaches this listener.
						return true;
					}
				});
				// b is null when the download failed or returned nothing, and the view then shows
				// no image.
				bDole.setImageBitmap(b);
			} else {
				bGore.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_UP: {
							Intent browserIntent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse(konfiguracionePromenjive.get(22)));
							mActivity.startActivity(browserIntent);

							GoogleAnalytics myInstance = GoogleAnalytics
									.getInstance(mActivity
											.getApplicationContext());
							Tracker myDefault = myInstance.getDefaultTracker();
							myDefault.sendEvent("ui_action", "button_press",
									"house_baner_button", 0L);

						}
						}
						return true;
					}
				});
				bGore.setImageBitmap(b);
			}

		}

		// AFFILIATE BANNER============================================================2
		else if (konfiguracionePromenjive.get(24).equalsIgnoreCase("1")) {
			if (konfiguracionePromenjive.get(28).equalsIgnoreCase("1")) {
				bDole.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_UP: {
							Intent browserIntent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse(konfiguracionePromenjive.get(27)));
							mActivity.startActivity(browserIntent);

							GoogleAnalytics myInstance = GoogleAnalytics
									.getInstance(mActivity
											.getApplicationContext());
							Tracker myDefault = myInstance.getDefaultTracker();
							myDefault.sendEvent("ui_action", "button_press",
									"affiliate_baner_button", 0L);

						}
						}
						return true;
					}
				});
				bDole.setImageBitmap(b);
			} else {
				bGore.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_UP: {
							Intent browserIntent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse(konfiguracionePromenjive.get(27)));
							mActivity.startActivity(browserIntent);

							GoogleAnalytics myInstance = GoogleAnalytics
									.getInstance(mActivity
											.getApplicationContext());
							Tracker myDefault = myInstance.getDefaultTracker();
							myDefault.sendEvent("ui_action", "button_press",
									"affiliate_baner_button", 0L);

						}
						}
						return true;
					}
				});
				bGore.setImageBitmap(b);
			}

		}
	}

	// vraca ikonice kao resource
	public int vratiIkonicu(int broj) {
		int ikonica = R.drawable.ic32;

		switch (broj) {
		case 1:
			ikonica = R.drawable.ic1;
			break;
		case 2:
			ikonica = R.drawable.ic2;
			break;
		case 3:
			ikonica = R.drawable.ic3;
			break;
		case 4:
			ikonica = R.drawable.ic4;
			break;
		case 5:
			ikonica = R.drawable.ic5;
			break;
		case 6:
			ikonica = R.drawable.ic6;
			break;
		case 7:
			ikonica = R.drawable.ic7;
			break;
		case 8:
			ikonica = R.drawable.ic8;
			break;
		case 9:
			ikonica = R.drawable.ic9;
			break;
		case 10:
			ikonica = R.drawable.ic10;
			break;
		case 11:
			ikonica = R.drawable.ic11;
			break;
		case 12:
			ikonica = R.drawable.ic12;
			break;
		case 13:
			ikonica = R.drawable.ic13;
			break;
		case 14:
			ikonica = R.drawable.ic14;
			break;
		case 15:
			ikonica = R.drawable.ic15;
			break;
		case 16:
			ikonica = R.drawable.ic16;
			break;
		case 17:
			ikonica = R.drawable.ic17;
			break;
		case 18:
			ikonica = R.drawable.ic18;
			break;
		case 19:
			ikonica = R.drawable.ic19;
			break;
		case 20:
			ikonica = R.drawable.ic20;
			break;
		case 21:
			ikonica = R.drawable.ic21;
			break;
		case 22:
			ikonica = R.drawable.ic22;
			break;
		case 23:
			ikonica = R.drawable.ic23;
			break;
		case 24:
			ikonica = R.drawable.ic24;
			break;
		case 25:
			ikonica = R.drawable.ic25;
			break;
		case 26:
			ikonica = R.drawable.ic26;
			break;
		case 27:
			ikonica = R.drawable.ic27;
			break;
		case 28:
			ikonica = R.drawable.ic28;
			break;
		case 29:
			ikonica = R.drawable.ic29;
			break;
		case 30:
			ikonica = R.drawable.ic30;
			break;
		case 31:
			ikonica = R.drawable.ic31;
			break;
		case 33:
			ikonica = R.drawable.ic33;
			break;
		case 34:
			ikonica = R.drawable.ic34;
			break;
		case 35:
			ikonica = R.drawable.ic35;
			break;
		case 36:
			ikonica = R.drawable.ic36;
			break;
		case 37:
			ikonica = R.drawable.ic37;
			break;

		default:
			break;

		}
		return ikonica;
	}

	
	
	
	//======================LB Interestial slusaoci
	public boolean LBInter = false;
	public boolean LBForma = false;
	
	@Override
	public void onAdClicked() {

	}

	@Override
	public void onAdClosed() {

	}

	@Override
	public void onAdCompleted() {

	}

	/**
	 * LB failure callback. The work is moved to the UI thread because it starts activities; the
	 * controller is destroyed and the matching house or affiliate fallback opens. Nothing happens
	 * when no controller exists.
	 */
	@Override
	public void onAdFailed() {

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (myControllerInterestial != null) {
					// Destroy interstitial ad from memory
					myControllerInterestial.destroyAd();

					// end is set before the fallback opens, and only when a controller existed.
					end = true;
					
					if (LBInter == true) {
						postavljanjeWebelinxInterestial();
					} else if (LBForma == true) {
						postavljanjeAffiliateInterestial();
					}
				}
			}
		});
		
	}

	/**
	 * A loaded LB ad ends the interstitial flow.
	 */
	@Override
	public void onAdLoaded() {
		end = true;
	}

	@Override
	public void onAdProgress() {

	}

	/**
	 * Handled the same way as onAdFailed.
	 */
	@Override
	public void onAdAlreadyCompleted() {

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (myControllerInterestial != null) {
					// Destroy interstitial ad from memory
					myControllerInterestial.destroyAd();

					end = true;
					
					if (LBInter == true) {
						postavljanjeWebelinxInterestial();
					} else if (LBForma == true) {
						postavljanjeAffiliateInterestial();
					}
				}
			}
		});
		
	}

	@Override
	public void onAdHidden() {

	}

	@Override
	public void onAdPaused() {

	}

	@Override
	public void onAdResumed() {

	}
	//=======================LB interestial slusaoci
	
	
	
	// ====================asyncTask za povlacenje podataka sa web site-a
	class WorkTask extends AsyncTask<String, Integer, Integer> {

		/**
		 * Returns -1 when offline. Otherwise it loads the CMS list and pre-downloads the banner
		 * scaled to the screen width, returning 1 even when loading threw an exception.
		 */
		protected Integer doInBackground(String... params) {

			if (isOnline()) {

				// A new handler is created on each run; cxml stays set afterwards for moreApp.
				cxml = new CmsXMLHandler();
				
					try {
						cxml.loadXml(mActivity,
								mActivity.getString(R.string.CMSpaket));
					} catch (Exception e) {
						e.printStackTrace();
					}
				

				// Replaces the static list with the handler's own list object, so every instance
				// sees the new values.
				konfiguracionePromenjive = cxml.promenjive;
				
			
				// Fewer than 71 entries counts as a partial load. The list becomes 105 "-1"
				// values, which passes the size > 104 checks with every on/off flag reading as
				// off.
				if (konfiguracionePromenjive.size() < 71) {
					// ako je ucitna samo polovica da ih postavim sve na
					// -1 da bi se izlazi donekle povukli
					konfiguracionePromenjive.clear();
					for (int i = 0; i < 105; i++) {
						konfiguracionePromenjive.add("-1");
					}
				}

				// The banner download runs only for a list of 99 or more entries.
				if (konfiguracionePromenjive.size() > 98) {

					// =======================merenje rezolucije
					DisplayMetrics metrics = new DisplayMetrics();
					// The screen width in pixels is the target width for scaling the banner.
					mActivity.getWindowManager().getDefaultDisplay()
							.getMetrics(metrics);

					// =======================house baner

					if (konfiguracionePromenjive.get(19)
							.equalsIgnoreCase("1")) {
						// Only the first enabled banner is fetched: house image at 21, then
						// affiliate at 26, then 41 when 39 is "1".
						b = getBitmapFromURL(
								konfiguracionePromenjive.get(21),
								metrics.widthPixels);
					}

					// ==============================proposal baner

					else if (konfiguracionePromenjive.get(24)
							.equalsIgnoreCase("1")) {
						b = getBitmapFromURL(
								konfiguracionePromenjive.get(26),
								metrics.widthPixels);
					} else if (konfiguracionePromenjive.get(39)
							.equalsIgnoreCase("1")) {
						b = getBitmapFromURL(
								konfiguracionePromenjive.get(41),
								metrics.widthPixels);
					}

				}
				return 1;
			} else {

				return -1;
			}

		}

		/**
		 * Runs on the UI thread. With a full list it may prompt for an update, starts ChartBoost,
		 * creates the default LB interstitial controller, sets up widgets, notifications, icons
		 * and banners according to type, and picks the interstitial for action. The LB widget and
		 * push setup are posted to main afterwards.
		 */
		protected void onPostExecute(Integer result) {
			if (result == 1) {
				
				if (konfiguracionePromenjive.size() > 104) {
					
					// v stays empty if the package lookup fails.
					String v = "";
					try {
						v = mActivity.getPackageManager().getPackageInfo(
								mActivity.getPackageName(), 0).versionName;
					} catch (PackageManager.NameNotFoundException e1) {
					
					}

					// Prompts only when the installed versionName differs, ignoring case, from
					// position 104 and this is not the first launch; for example, installed "1.2"
					// with "1.3" stored on the second launch shows the dialog.
					if (!v.equalsIgnoreCase(konfiguracionePromenjive.get(104)) && appCount != 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								mActivity);
						builder.setMessage(
								"Do you want to update this app to the latest version?")
								.setCancelable(false)
								.setPositiveButton("Yes",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												dialog.cancel();
												Intent intent = new Intent(
														Intent.ACTION_VIEW);
												// The market: URI opens this package's store page.
												intent.setData(Uri
														.parse("market://details?id="
																+ mActivity.getPackageName()));
												mActivity.startActivity(intent);

											}
										})
								.setNegativeButton("No",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												dialog.cancel();
											}
										});
						AlertDialog alert = builder.create();
						alert.show();
					}

					// inicijalizacija chartBoost

					if (konfiguracionePromenjive.get(92).equals("-1")) {
						cb = Chartboost.sharedChartboost();
						cb.onCreate(mActivity,
								mActivity.getString(R.string.chartBoostAppID),
								mActivity
										.getString(R.string.chartBoostAppSignature),
								chartBoostDelegate);
						cb.startSession();
						// onStart forwards to cb.onStart now that cb exists.
						onStart();

					} else {
						cb = Chartboost.sharedChartboost();
						cb.onCreate(mActivity,
								konfiguracionePromenjive.get(93),
								konfiguracionePromenjive.get(92),
								chartBoostDelegate);
						cb.startSession();
						onStart();
					}

					// zavrseno chart boost
					
					
					// === inicijalizacija LB Interestial
					myControllerInterestial = new AdController(mActivity, mActivity.getString(R.string.LBInterestial), CmsWorker.this);
					// === inicijalizacija LB Interestial

					if (type != 3 && type != 4) {
						postavljanjeWidgeta();
						if (type != 5) {
							postavljanjeNotifikacija();
							postavljanjeIkonica();
						}
					}

					if (type != 2 && type != 4) {
						// A null header or footer leaves that banner view unattached, but
						// postavljanjeBanera still sets it up.
						if(header!= null){
							header.addView(bGore);
						}
						if(footer!= null){
							footer.addView(bDole);
						}
						postavljanjeBanera();
					}

					// Runs last, so cb and the banners are already prepared; its return code is
					// not used here.
					postavljanjeInterestial(action);
				}
				// widget i pop up reklama
				if (type != 3 && type != 4) {
					// Posted to the root layout's message queue, so it runs on the UI thread after
					// the work above.
					main.post(new Runnable() {
						@Override
						public void run() {

							if (konfiguracionePromenjive.size() > 0) {
								// =================LB widget ad
								if (konfiguracionePromenjive.get(44)
										.equalsIgnoreCase("1")) {
									// "-1" at 47 uses the LB widget id from resources; otherwise
									// position 47 holds the id.
									if (konfiguracionePromenjive.get(47)
											.equalsIgnoreCase("-1")) {
										myController = new AdController(
												mActivity,
												mActivity.getResources()
														.getString(
																R.string.LBwidget));
									} else {
										myController = new AdController(
												mActivity,
												konfiguracionePromenjive
														.get(47));
									}
									myController.loadAd();
								}

								if (type != 5) {
									// ===================airpush push and icon ads
									if (konfiguracionePromenjive.get(2)
											.equalsIgnoreCase("1")) {
										// airpush exists here because WorkTask starts only from
										// the opt-in callback that created it.
										airpush.startPushNotification(false);
										airpush.startIconAd();
									}

									// ====================LB notifikacija
									if (konfiguracionePromenjive.get(3)
											.equalsIgnoreCase("1")) {
										// This controller is local; only loadNotification is
										// called on it.
										com.pad.android.xappad.AdController controlerNot = new com.pad.android.xappad.AdController(
												mActivity
														.getApplicationContext(),
												mActivity
														.getApplicationContext()
														.getResources()
														.getString(
																R.string.LBnotification));
										controlerNot.loadNotification();
									}
								}
							}

						}
					});
				}

			}
		}
	}

	/**
	 * Downloads an image and scales it down to fit widthScrean, never up: calculateBaner returns
	 * width over screen width when the image is wider and 1 otherwise, and the scale is its
	 * inverse. For example, a 1440 x 200 image on a 720 px screen gives 2, a scale of 0.5 and a
	 * 720 x 100 result. Returns null when decoding yields nothing or an IOException occurs.
	 */
	public static Bitmap getBitmapFromURL(String src, int widthScrean) {
		// vraca bitmapu od promenjive link

		try {
			URL url = new URL(src);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			Bitmap myBitmap = BitmapFactory.decodeStream(input);
			input.close();
			connection.disconnect();
			// decodeStream returns null for data it cannot decode.
			if (myBitmap == null) {
				return null;
			}
			float skala = calculateBaner(myBitmap.getWidth(), widthScrean);

			skala = (1 / skala);

			// The target size is the scaled width and height, truncated to whole pixels.
			Bitmap dstBmp1 = Bitmap.createBitmap(
					(int) (myBitmap.getWidth() * skala),
					(int) (myBitmap.getHeight() * skala),
					Bitmap.Config.ARGB_8888);
			Canvas c1 = new Canvas(dstBmp1);
			Paint p1 = new Paint();
			p1.setAntiAlias(true);
			p1.setFilterBitmap(true);
			p1.setDither(false);
			Matrix matrix1 = new Matrix();
			// The matrix uses the same scale as the target size, so the whole image fills the new
			// bitmap.
			matrix1.postScale(skala, skala);

			c1.drawBitmap(myBitmap, matrix1, p1);
			return dstBmp1;

		} catch (IOException e) {
			e.printStackTrace();
			return null;

		}

	}

	/**
	 * Returns the ratio of width to reqWidth when width is larger, and 1 otherwise; for example,
	 * 1080 and 720 give 1.5, while 500 and 720 give 1.
	 */
	public static float calculateBaner(int width, int reqWidth) {
		float inSampleSize = 1;
		if (width > reqWidth) {
			inSampleSize = (float) width / (float) reqWidth;
		}
		return inSampleSize;
	}

	// ===============================playhaven
	PHPublisherContentRequest request;
	/**
	 * Set true by the PlayHaven display callbacks and read by the 2-second timer in
	 * postavljanjeInterestial.
	 */
	public boolean playHaven = false;

	@Override
	public void requestFailed(PHAPIRequest arg0, Exception arg1) {
		// A failure only clears the flag; the fallback happens when the timer fires.
		playHaven = false;

	}

	@Override
	public void requestSucceeded(PHAPIRequest arg0, JSONObject arg1) {

	}

	@Override
	public void didDismissContent(PHPublisherContentRequest arg0,
			PHPublisherContentRequest.PHDismissType arg1) {

	}

	@Override
	public void didDisplayContent(PHPublisherContentRequest arg0, PHContent arg1) {
		// Marks PlayHaven as shown, so the timeout does not open the house ad, and ends the flow.
		playHaven = true;
		end = true;
	}

	@Override
	public void willDisplayContent(PHPublisherContentRequest arg0, PHContent arg1) {
		playHaven = true;
		end = true;
	}

	@Override
	public void willGetContent(PHPublisherContentRequest arg0) {

	}

	@Override
	public void contentDidFail(PHPublisherContentRequest arg0, Exception arg1) {
		playHaven = false;
	}

	@Override
	public void didFail(PHPublisherContentRequest arg0, String arg1) {
		playHaven = false;
	}

	// ====================zavrseno play haven

	// =========================CHART BOOST DELEGATE
	public boolean chartBoost = false;

	/**
	 * ChartBoost callbacks. Every should-method returns true, so interstitials and more apps may
	 * be requested and shown; a load failure opens the affiliate interstitial, a dismissal
	 * requests a new interstitial for the same location, and a shown interstitial ends the flow.
	 */
	private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() {

		// Decide whether or not to allow Interstitials to load and display
		@Override
		public boolean shouldDisplayInterstitial(String location) {
			return true;
		}

		// Pass true to this method if you would like Chartboost to pre-fetch
		// Interstitials

		@Override
		public boolean shouldRequestInterstitial(String location) {
			return true;
		}

		// Allows pre-fetching of Interstitials in the first session
		@Override
		public boolean shouldRequestInterstitialsInFirstSession() {
			return true;
		}

		/*
		 * Interstitial callbacks
		 */

		// Called when an interstitial has been received, before it is presented
		// on screen
		@Override
		public void didCacheInterstitial(String location) {
		}

		// Called when the interstitial has failed to load
		@Override
		public void didFailToLoadInterstitial(String location) {
			// Show a house ad here
			postavljanjeAffiliateInterestial();
			// Ends the flow after the affiliate fallback, which opens only if position 74 and its
			// action list allow it.
			end = true;
		}

		// Called when the interstitial will be dismissed
		@Override
		public void didDismissInterstitial(String location) {
			// Requests a fresh interstitial for the same location after one is dismissed.
			cb.cacheInterstitial(location);
		}

		// Called when an interstitial has been clicked
		@Override
		public void didClickInterstitial(String location) {
		}

		// Called when the interstitial has been closed
		@Override
		public void didCloseInterstitial(String location) {
		}

		// Called when an interstitial has been displayed
		@Override
		public void didShowInterstitial(String location) {
			// Records that a ChartBoost interstitial was shown.
			chartBoost = true;
			end = true;
		}

		/*
		 * More Apps callbacks
		 */

		@Override
		public boolean shouldDisplayLoadingViewForMoreApps() {
			return true;
		}

		// Pass true to this method if you would like Chartboost to pre-fetch
		// More Apps
		@Override
		public boolean shouldRequestMoreApps() {
			return true;
		}

		// Decide whether or not to allow More Apps to display when it has been
		// received
		@Override
		public boolean shouldDisplayMoreApps() {
			return true;
		}

		// Called when More Apps could not load
		@Override
		public void didFailToLoadMoreApps() {
		}

		// Called when More Apps is ready to be shown
		@Override
		public void didCacheMoreApps() {
		}

		// Called when the More Apps has been dismissed
		@Override
		public void didDismissMoreApps() {
		}

		// Called when More Apps has been closed

		@Override
		public void didCloseMoreApps() {
		}

		// Called when More Apps has been clicked

		@Override
		public void didClickMoreApps() {
		}

		// Called when More Apps has been shown

		@Override
		public void didShowMoreApps() {
		}

	};

	// ===========END CHART BOOST DELEGATE

	// =================poziv chart boosta
	public void onStart() {
		// Does nothing until onPostExecute has created cb; onStop follows the same rule.
		if (cb != null) {
			cb.onStart(mActivity);
		}
	}

	public void onStop() {
		if (cb != null) {
			cb.onStop(mActivity);
		}
	}

	/**
	 * Returns what ChartBoost reports for the back press, or false when cb has not been created
	 * yet.
	 */
	public boolean onChartboostBack() {
		// Chartboost closes an open interstitial
		if (cb != null) {
			return cb.onBackPressed();
		}
		return false;
	}
	
	//ovo pre moga da ofaris samo kada je kraj programa
	public int optin = 0;
	/**
	 * Destroys the LB widget, cancels the three widget timers, then shows one exit ad chosen by
	 * the network id at position 103: 1 Airpush smart wall, 14 ChartBoost, 13 PlayHaven, 12 LB
	 * form, 11 LB interstitial, 15 more apps, 5 affiliate and 4 house interstitial. Any other id
	 * shows nothing, and nothing after the timers runs unless the list has at least 105 entries.
	 */
	public void onAppExit() {
		//destroy widget
		if (myController != null) {
			myController.destroyAd();
		}
		// the house, affiliate and app wall widgets open nothing after exit
		for (Timer t : new Timer[] { timerW, timerA, timerApp }) {
			if (t != null) {
				t.cancel();
			}
		}
		if (konfiguracionePromenjive.size() > 104) {
			// Integer.valueOf throws NumberFormatException when position 103 is not a whole
			// number.
			int mrezaId = Integer.valueOf(konfiguracionePromenjive.get(103));

			if (mrezaId == 1) {
				// airpush smart
				if (airpush != null) {
					airpush.startSmartWallAd();
				}

			} else if (mrezaId == 14) {
				// chart boost
				if (cb != null) {
					cb.showInterstitial();
				}

			} else if (mrezaId == 13) {
				// play haven
				// Creating a new request for the home feature
				request = new PHPublisherContentRequest(mActivity, "splash");

				// Setting the listener for notification that the content is
				// loaded on dismissed
				request.content_delegate = this;

				// Setting that the same listener also handles failure
				// notifications
				request.failure_delegate = this;

				// Sending our request for content
				request.send();
			
			} else if (mrezaId == 12) {
				// lb forma

				if (konfiguracionePromenjive.get(85).equals("-1")) {
					myControllerInterestial = new AdController(mActivity,
							mActivity.getString(R.string.LBCapture), this);
				} else {
					myControllerInterestial = new AdController(mActivity,
							konfiguracionePromenjive.get(85), this);
				}
				// Same LB form path as in postavljanjeInterestial; a failure opens the affiliate
				// interstitial through onAdFailed.
				myControllerInterestial.loadAd();

				LBInter = false;
				LBForma = true;

			} else if (mrezaId == 11) {
				// lb interestial

				if (konfiguracionePromenjive.get(81).equals("-1")) {
					myControllerInterestial = new AdController(mActivity,
							mActivity.getString(R.string.LBInterestial), this);
				} else {
					myControllerInterestial = new AdController(mActivity,
							konfiguracionePromenjive.get(81), this);
				}

				myControllerInterestial.loadAd();

				LBInter = true;
				LBForma = false;

			} else if (mrezaId == 15) {
				// Call More apps
				moreApp();

			} else if (mrezaId == 5) {
				// affiliate interestial
				Bundle sendBundle = new Bundle();
				// Same extras as postavljanjeAffiliateInterestial, but without the action check or
				// an analytics event.
				Intent intent = new Intent(mActivity, Reklama.class);
				sendBundle.putString("slika", konfiguracionePromenjive.get(76));
				sendBundle.putString("link", konfiguracionePromenjive.get(77));
				sendBundle.putString("tip", konfiguracionePromenjive.get(102));
				intent.putExtras(sendBundle);
				mActivity.startActivity(intent);

				end = true;

			} else if (mrezaId == 4) {
				// house interestial
				Bundle sendBundle = new Bundle();
				// Same extras as postavljanjeWebelinxInterestial, but without the action check or
				// an analytics event.
				Intent intent = new Intent(mActivity, Reklama.class);

				sendBundle.putString("slika", konfiguracionePromenjive.get(72));
				sendBundle.putString("link", konfiguracionePromenjive.get(73));
				sendBundle.putString("tip", konfiguracionePromenjive.get(102));
				intent.putExtras(sendBundle);
				mActivity.startActivity(intent);

				end = true;

			}
		}
	}

	// proverava da li je online
	public boolean isOnline() {
		// Online means an active, connected network plus a successful request through testHTTP;
		// this does network I/O and is called from doInBackground.
		ConnectivityManager cm = (ConnectivityManager) mActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {

			return testHTTP();
		}
		return false;
	}

	/**
	 * Sends a POST to the Google home page. Any response, including an error status, counts as
	 * online, while a protocol or I/O exception means offline. The finally block shuts down the
	 * client's connection manager on every path.
	 */
	boolean testHTTP() {
		HttpClient httpclient = new DefaultHttpClient();

		// prepare a request object
		HttpUriRequest httpget = new HttpPost("http://www.google.com");

		// execute the request

		try {
			httpclient.execute(httpget);
			return true;

		} catch (ClientProtocolException e) {
			return false;
		} catch (IOException e) {
			return false;
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

	}

	// === more apps
	public void moreApp() {
		// Opens more-apps content from cxml: -1 does nothing, values below 3 open moreAppsData as
		// a URI, 3 opens MoreAppActivity with the parsed lists, and values above 3 do nothing.
		if (cxml != null) {

			if (cxml.moreAppsType != -1) {
				if (cxml.moreAppsType < 3) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(cxml.moreAppsData));
					mActivity.startActivity(intent);
				} else if (cxml.moreAppsType == 3) {
					Intent intent = new Intent(mActivity, MoreAppActivity.class);
					intent.putExtra("customActivityOrientation",
							cxml.moreAppsOrientation);
					intent.putExtra("sizeOfLists", cxml.sizeOfLists);
					// For type 3, moreAppsData is passed as the screen title rather than as a
					// link.
					intent.putExtra("moreAppsTitle", cxml.moreAppsData);

					intent.putStringArrayListExtra("dataList", cxml.dataList);
					intent.putStringArrayListExtra("developersList",
							cxml.developersList);
					intent.putStringArrayListExtra("imagesList",
							cxml.imagesList);
					intent.putStringArrayListExtra("ratingsList",
							cxml.ratingsList);
					intent.putStringArrayListExtra("textsOneList",
							cxml.textsOneList);
					intent.putStringArrayListExtra("textsTwoList",
							cxml.textsTwoList);
					intent.putStringArrayListExtra("titlesList",
							cxml.titlesList);
					mActivity.startActivity(intent);
				}

			}

		}
	}

}
