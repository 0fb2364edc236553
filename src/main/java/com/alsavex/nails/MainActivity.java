/*
 * Shows a pull-to-refresh list of YouTube videos collected from the channels in R.array.kanali,
 * the playlists in R.array.liste and, when enabled, one search query. onCreate shows a splash
 * state and starts GetDataTask. Its background half checks connectivity and loads each source
 * through MyXMLHandler into its own list. Its UI-thread half interleaves those lists into videos
 * and refreshes the adapter. The first successful load creates the CmsWorker and polls it before
 * revealing the main UI. Tapping a row opens PlayerYT only when a recent enough YouTube app is
 * installed; otherwise it offers the store page.
 */
package com.alsavex.nails;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class MainActivity extends Activity {

	PullToRefreshListView listView;
	ListAdapter listAdapter;
	String[] kanali, liste;
	/**
	 * Query passed to loadVideosLinkSearch, used only when the pretraga string resource equals
	 * "DA", ignoring case.
	 */
	String linkPretraga = "minx+nails&oq=minx+nails&aq=f&aqi=&aql=&gs_l=youtube.3...0.0.0.14360.0.0.0.0.0.0.0.0..0.0...0.0.";
	MyXMLHandler videosLoadHandler;
	/**
	 * The list the adapter displays; it is changed only in onPostExecute, on the UI thread.
	 */
	ArrayList<Video> videos = new ArrayList<Video>();
	/**
	 * One inner list per source, in the order channels, playlists, then search. Each fetch
	 * replaces it on the background thread.
	 */
	ArrayList<ArrayList<Video>> videosNonShufle = new ArrayList<ArrayList<Video>>();
	/**
	 * Start index sent with every load request. It is 1 on the first load and on pull-down, and
	 * grows by 50 on each pull-up, so the second page starts at 51.
	 */
	int index = 1;
	/**
	 * Stays true until the first successful load creates the CmsWorker and schedules the reveal of
	 * the UI.
	 */
	boolean start = true;
	/**
	 * When true, onPostExecute clears videos before appending. It starts false, so the first load
	 * appends to an empty list.
	 */
	boolean down = false;
	CmsWorker cw;
	/**
	 * Counts the 400 ms polling ticks; after more than 10 the reveal goes ahead even without
	 * opt-in.
	 */
	int optinAttemp = 0;

	RelativeLayout headerR, contentR, mainR;

	LinearLayout footerR, banerTopL;

	AlertDialog.Builder builder;
	AlertDialog alert;

	/**
	 * Written as a side effect of isPackageExists and read right after that call.
	 */
	int ytVersion;

	/**
	 * Counts player launches and is handed to the CmsWorker whenever the player returns.
	 */
	int action;

	RelativeLayout moreAppsR;
	ImageView moreAppsI;

	Animation more_apps;
	Animation more_apps_reverse;
	private ProgressBar mProgress;
	/**
	 * Decides which of the two images the next animation cycle shows.
	 */
	boolean moreapps = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		Intent intent = getIntent();
		Uri data = intent.getData();

		EasyTracker.getInstance().setContext(this);

		// A utm_source parameter takes precedence and records the URI path as the campaign;
		// otherwise a referrer parameter is recorded.
		if (data != null) {
			if (data.getQueryParameter("utm_source") != null) {
				EasyTracker.getTracker().setCampaign(data.getPath());
			} else if (data.getQueryParameter("referrer") != null) {
				EasyTracker.getTracker().setReferrer(data.getQueryParameter("referrer"));
			}
		}

		moreAppsR = (RelativeLayout) findViewById(R.id.moreappsR);
		moreAppsI = (ImageView) findViewById(R.id.moreappsI);
		// Returning true on ACTION_DOWN is needed for ACTION_UP to arrive. cw is null until the
		// first load succeeds, so taps before then only log the event.
		moreAppsR.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean retur = false;
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN: {

					moreAppsR.setBackgroundResource(R.drawable.moreappspressed);

					retur = true;
					break;
				}
				case MotionEvent.ACTION_UP: {

					moreAppsR.setBackgroundResource(R.drawable.moreapps);
					if (cw != null)
						cw.moreApp();

					GoogleAnalytics instance = GoogleAnalytics.getInstance(getApplicationContext());

					Tracker tracker = instance.getDefaultTracker();

					tracker.sendEvent("ui_action", "button_press", "more_apps_button", 0L);
					retur = true;
					break;
				}

				}
				return retur;
			}
		});

		more_apps = AnimationUtils.loadAnimation(this, R.anim.more_apps);

		// The two animations start each other when they end, forming an endless loop. Each end of
		// the reverse animation swaps the image.
		more_apps.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				moreAppsI.startAnimation(more_apps_reverse);

			}
		});

		more_apps_reverse = AnimationUtils.loadAnimation(this, R.anim.more_apps_reverse);

		more_apps_reverse.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (moreapps) {
					moreAppsI.setImageResource(R.drawable.moreappsa);
					moreapps = false;
				} else {
					moreAppsI.setImageResource(R.drawable.moreappsb);
					moreapps = true;
				}
				moreAppsI.startAnimation(more_apps);

			}
		});
		// Hidden, like the header, content and footer, until the reveal timer fires.
		moreAppsR.setVisibility(View.INVISIBLE);

		builder = new AlertDialog.Builder(this);
		// Shown when the connectivity check fails; its only button closes the activity.
		builder.setMessage("Please check your internet connection and try again").setCancelable(false)

		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				finish();
			}
		});

		mProgress = (ProgressBar) findViewById(R.id.progress);

		mainR = (RelativeLayout) findViewById(R.id.mainR);

		// The splash background stays until the reveal switches it to R.drawable.bg.
		mainR.setBackgroundResource(R.drawable.splash);

		headerR = (RelativeLayout) findViewById(R.id.headerR);
		contentR = (RelativeLayout) findViewById(R.id.contentR);

		footerR = (LinearLayout) findViewById(R.id.footerR);
		banerTopL = (LinearLayout) findViewById(R.id.banerTopL);

		headerR.setVisibility(View.INVISIBLE);
		contentR.setVisibility(View.INVISIBLE);
		footerR.setVisibility(View.INVISIBLE);

		kanali = getResources().getStringArray(R.array.kanali);
		liste = getResources().getStringArray(R.array.liste);

		videosLoadHandler = new MyXMLHandler();
		// The adapter is created after this call, but onPostExecute runs on the main looper only
		// after onCreate returns, so listAdapter exists by then.
		new GetDataTask().execute();

		listAdapter = new ListAdapter(this, R.layout.item, videos);
		listView = (PullToRefreshListView) findViewById(R.id.listL);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.setLastUpdatedLabel(DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
				// Pull-down reloads from the first page and replaces the list.
				index = 1;
				down = true;

				new GetDataTask().execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.setLastUpdatedLabel(DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
				down = false;
				// Pull-up asks every source for its next 50 entries and appends them.
				index = index + 50;
				new GetDataTask().execute();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This call also sets ytVersion, so it must run before the version comparison.
				if (isPackageExists("com.google.android.youtube")) {
					if (ytVersion < 4216) {
						AlertDialog.Builder builderYt = new AlertDialog.Builder(MainActivity.this);
						builderYt.setMessage("For best quality update YouTube app").setCancelable(false)

						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse("market://details?id=com.google.android.youtube"));
								startActivity(intent);
							}
						});
						AlertDialog alertYt = builderYt.create();
						alertYt.show();
					} else {
						action++;

						Intent i = new Intent(MainActivity.this, PlayerYT.class);
						// Row positions are one ahead of videos, so the row at position 1 maps to
						// videos.get(0).
						i.putExtra("id", videos.get(position - 1).id);
						startActivityForResult(i, 1);
					}

				} else {
					AlertDialog.Builder builderYt = new AlertDialog.Builder(MainActivity.this);
					builderYt.setMessage("For best quality install YouTube app").setCancelable(false)

					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://details?id=com.google.android.youtube"));
							startActivity(intent);
						}
					});
					AlertDialog alertYt = builderYt.create();
					alertYt.show();
				}

				GoogleAnalytics instance = GoogleAnalytics.getInstance(getApplicationContext());

				Tracker tracker = instance.getDefaultTracker();

				tracker.sendEvent("ui_action", "button_press", "play_video_button", 0L);

			}

		});

		listView.setAdapter(listAdapter);

	}

	private class GetDataTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... params) {
			// -1 means offline. 1 means the connectivity check passed, even if loading then threw.
			int retur = -1;
			if (isOnline()) {

				try {

					// A fresh container each run, so onPostExecute reads only this run's sources.
					videosNonShufle = new ArrayList<ArrayList<Video>>();
					videosNonShufle.clear();
					for (int i = 0; i < kanali.length; i++) {
						ArrayList<Video> videosPom = new ArrayList<Video>();
						// The handler's klipovi list is shared by all loads, so it is cleared
						// before each one. The first collected entry is dropped and the rest are
						// copied.
						videosLoadHandler.klipovi.clear();
						videosLoadHandler.loadVideosUsers(kanali[i], String.valueOf(index));
						if (videosLoadHandler.klipovi.size() > 0) {
							videosLoadHandler.klipovi.remove(0);
							for (int y = 0; y < videosLoadHandler.klipovi.size(); y++) {
								Video v = videosLoadHandler.klipovi.get(y);
								videosPom.add(v);

							}
						}
						// Even an empty list is added, so each source keeps its slot.
						videosNonShufle.add(videosPom);

					}

					for (int i = 0; i < liste.length; i++) {
						ArrayList<Video> videosPom = new ArrayList<Video>();
						videosLoadHandler.klipovi.clear();
						videosLoadHandler.loadVideosPlayLists(liste[i], String.valueOf(index));
						if (videosLoadHandler.klipovi.size() > 0) {
							videosLoadHandler.klipovi.remove(0);
							for (int y = 0; y < videosLoadHandler.klipovi.size(); y++) {
								Video v = videosLoadHandler.klipovi.get(y);
								videosPom.add(v);
							}
						}
						videosNonShufle.add(videosPom);

					}

					if (getString(R.string.pretraga).equalsIgnoreCase("DA")) {

						ArrayList<Video> videosPom = new ArrayList<Video>();
						videosLoadHandler.klipovi.clear();
						videosLoadHandler.loadVideosLinkSearch(linkPretraga, String.valueOf(index));
						if (videosLoadHandler.klipovi.size() > 0) {
							videosLoadHandler.klipovi.remove(0);
							for (int y = 0; y < videosLoadHandler.klipovi.size(); y++) {
								Video v = videosLoadHandler.klipovi.get(y);
								videosPom.add(v);
							}
						}
						videosNonShufle.add(videosPom);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				retur = 1;
			}

			return retur;
		}

		@Override
		protected void onPostExecute(Integer result) {

			if (result == 1) {
				int max = 0;

				if (down) {
					videos.clear();
				}

				// max is the length of the longest source list and bounds the interleaving below.
				for (int j = 0; j < videosNonShufle.size(); j++) {
					if (videosNonShufle.get(j).size() > max) {
						max = videosNonShufle.get(j).size();
					}
				}
				// interleave the videos of all sources, one from each in turn
				for (int z = 0; z < max; z++) {
					// For example, sources holding 3, 1 and 2 videos yield A0, B0, C0, A1, C1, A2.
					for (int p = 0; p < videosNonShufle.size(); p++) {
						if (z < videosNonShufle.get(p).size()) {
							videos.add(videosNonShufle.get(p).get(z));
						}
					}
				}

				listAdapter.notifyDataSetChanged();
				listView.onRefreshComplete();

				// Runs only after the first successful load; later refreshes skip it.
				if (start) {
					cw = new CmsWorker(MainActivity.this, mainR, banerTopL, footerR, 1, 0);
					start = false;
					mProgress.setVisibility(View.VISIBLE);
					final Timer timer = new Timer();
					TimerTask timerTask = new TimerTask() {
						@Override
						public void run() {

							// Timer ticks come every 400 ms after 500 ms. optinAttemp grows after
							// this check, so without opt-in the 12th tick passes, at about 4900
							// ms.
							if (cw.optin == 1 || optinAttemp > 10) {
								timer.cancel();
								final Timer t = new Timer();

								TimerTask tt = new TimerTask() {
									@Override
									public void run() {
										// Timer callbacks run off the UI thread, so view changes
										// are posted to it.
										runOnUiThread(new Runnable() {
											public void run() {
												mProgress.setVisibility(View.GONE);
												contentR.setVisibility(View.VISIBLE);
												mainR.setBackgroundResource(R.drawable.bg);
												headerR.setVisibility(View.VISIBLE);
												footerR.setVisibility(View.VISIBLE);
												moreAppsR.setVisibility(View.VISIBLE);
												t.cancel();
											}
										});

									}
								};
								// With no apps reported the reveal waits 7.5 s; otherwise it waits
								// 2 s.
								if (cw.appCount == 0) {
									t.schedule(tt, 7500);
								} else {
									t.schedule(tt, 2000);
								}

							}
							optinAttemp++;

						}
					};
					timer.schedule(timerTask, 500, 400);

				}

			} else {

				// Offline result: the dialog lets the user close the activity.
				alert = builder.create();

				alert.show();
			}
			super.onPostExecute(result);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request and result codes are ignored; every return from the player lets the CmsWorker
		// act on the launch count.
		if (cw != null)
			cw.postavljanjeInterestial(action);

	}

	@Override
	public void onBackPressed() {
		// The back press proceeds only if the CmsWorker is absent or did not consume it. In that
		// case onAppExit runs first.
		if (cw == null || !cw.onChartboostBack()) {
			if (cw != null) {
				cw.onAppExit();
			}

			super.onBackPressed();
		}
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// Short-circuiting means the network request in testHTTP is sent only when a network is
		// connected. This method is called from doInBackground, off the UI thread.
		if (netInfo != null && netInfo.isConnected() && testHTTP()) {
			return true;
		}
		return false;
	}

	boolean testHTTP() {
		boolean retur = false;
		HttpClient httpClient = new DefaultHttpClient();
		// Any HTTP response counts as online; only protocol or I/O failures make it false and show
		// the dialog on the UI thread.
		HttpPost httpPost = new HttpPost("http://www.google.com");
		try {
			httpClient.execute(httpPost);

			retur = true;
		} catch (ClientProtocolException e) {
			this.runOnUiThread(new Runnable() {
				public void run() {
					alert = builder.create();

					alert.show();
				}
			});
		} catch (IOException e) {
			this.runOnUiThread(new Runnable() {
				public void run() {
					alert = builder.create();

					alert.show();
				}
			});
		} finally {
			// The connection manager is shut down on success and failure alike.
			httpClient.getConnectionManager().shutdown();
		}
		return retur;
	}

	// google analitics
	public void onStart() {

		super.onStart();
		EasyTracker.getInstance().activityStart(this);

	}

	public void onStop() {

		super.onStop();
		EasyTracker.getInstance().activityStop(this);
		if (cw != null) {
			cw.onStop();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Restarts the loop on every focus change, whether focus was gained or lost.
		moreAppsI.startAnimation(more_apps);

	}

	public boolean isPackageExists(String targetPackage) {
		boolean isExist = false;
		PackageManager pm = getPackageManager();
		// Scans every installed package and stops at the first name match.
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		for (PackageInfo packageInfo : packages) {
			if (packageInfo.packageName.equals(targetPackage)) {
				// Remember the installed version code.
				ytVersion = packageInfo.versionCode;
				isExist = true;
				break;
			}
		}
		return isExist;
	}
}
