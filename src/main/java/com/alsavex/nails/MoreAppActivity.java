package com.alsavex.nails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class MoreAppActivity extends Activity {

	// Integer types of device available orientation.
	public final int PHONE_PORTRAIT = 1;
	public final int PHONE_LANDSKAPE = 2;
	public final int TABLET_PORTRAIT = 3;
	public final int TABLET_LANDSKAPE = 4;

	// Number of columns in grid view
	public static int numOfColumns;

	// DisplayMetrics of currently used device
	public static DisplayMetrics metrics;

	// String message if passing extra fails
	public final String GET_EXTRAS_ERROR = "ERROR";

	// Value of the portrait orientation extra
	public final String ORIENTATION_PORTRAIT = "0";

	// Actual activity's orientation
	public String appOrientation;

	// String to hold title of activity
	public String moreAppsTitle;

	// string[] to hold URLs of bitmap to load
	public String imageUrls[];

	// List of image URLs
	public ArrayList<String> imagesList;

	// List of app developers
	public ArrayList<String> developersList;

	// List of rating for the apps
	public ArrayList<String> tempRatingsList;

	// List of rating for the apps
	public ArrayList<Integer[]> ratingsList;

	// List of apps titles
	public ArrayList<String> titlesList;

	// List of textOnes
	public ArrayList<String> textsOneList;

	// List of textTwos
	public ArrayList<String> textsTwoList;

	// List of data
	public ArrayList<String> dataList;

	// Imageloader object.
	public ImageLoader imageLoader;

	// Display image options.
	public DisplayImageOptions options;

	// Bitmap containing background of Title Bar.
	public Bitmap titleBgd;

	// Context of this custom activity
	public Context customActivityContext = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The launching intent is expected to carry extras; every list and appOrientation below is
		// assigned only inside this block.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// get size of data lists
			int sizeOfLists = extras.getInt("sizeOfLists");
			// create dummy string list with initialized capacity to sizeOfLists of strings with ""
			ArrayList<String> temp;
			// Placeholder for any missing list: sizeOfLists empty strings, or exactly one when
			// sizeOfLists is zero or negative. All missing lists share this same instance.
			if (sizeOfLists > 0) {
				temp = new ArrayList<String>(sizeOfLists);
				for (int i = 0; i < sizeOfLists; i++) {
					temp.add("");
				}
			} else {
				temp = new ArrayList<String>(1);
				temp.add("");
			}

			// A missing orientation becomes "ERROR", which never equals "0", so that case always
			// takes the landscape branch below.
			appOrientation = (extras.getString("customActivityOrientation") != null) ? extras
					.getString("customActivityOrientation") : GET_EXTRAS_ERROR;

			moreAppsTitle = (extras.getString("moreAppsTitle") != null) ? extras
					.getString("moreAppsTitle") : GET_EXTRAS_ERROR;

			dataList = (extras.getStringArrayList("dataList") != null) ? extras
					.getStringArrayList("dataList") : temp;

			developersList = (extras.getStringArrayList("developersList") != null) ? extras
					.getStringArrayList("developersList") : temp;

			imagesList = (extras.getStringArrayList("imagesList") != null) ? extras
					.getStringArrayList("imagesList") : temp;

			tempRatingsList = (extras.getStringArrayList("ratingsList") != null) ? extras
					.getStringArrayList("ratingsList") : temp;

			textsOneList = (extras.getStringArrayList("textsOneList") != null) ? extras
					.getStringArrayList("textsOneList") : temp;

			textsTwoList = (extras.getStringArrayList("textsTwoList") != null) ? extras
					.getStringArrayList("textsTwoList") : temp;

			titlesList = (extras.getStringArrayList("titlesList") != null) ? extras
					.getStringArrayList("titlesList") : temp;
		}

		// Gives one five-entry star array per rating string, in the same order, so ratings stay
		// aligned with the other lists by position.
		ratingsList = getRating(tempRatingsList);

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Facilitator of MoreApp activity
		MoreAppHelper helper = new MoreAppHelper(customActivityContext);

		// check on which device What resource should be deplayed and how many
		// columns in grid view should be set up.
		int contentLayout;
		// Only "0" (any case) means portrait: two columns, and the title background scaled against
		// the screen width. Any other value gives three columns and landscape.
		if (this.appOrientation.equalsIgnoreCase(ORIENTATION_PORTRAIT)) {
			// Number of columns in grid view for phones or tablets in
			// portrait:
			numOfColumns = 2;
			titleBgd = helper.getBitmapFromAssetToDimension(
					"more_app_title_bgd.png", metrics.widthPixels,
					metrics.heightPixels / 20);
			contentLayout = R.layout.more_app;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			// Number of columns in grid view in landscape:
			numOfColumns = 3;
			// For an asset wider than tall, only the height argument affects the scale (see
			// calculateInSampleSize), so the width passed here matters only for taller assets.
			titleBgd = helper.getBitmapFromAssetToDimension(
					"more_app_title_bgd.png", metrics.heightPixels,
					metrics.heightPixels / 20);
			contentLayout = R.layout.more_app;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		setContentView(contentLayout);

		// Basic initialization of imageLoader.
		ImageLoaderConfiguration config = ImageLoaderConfiguration
				.createDefault(customActivityContext);
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();
		// The loading drawable serves both while an icon downloads and for an empty URL. Icons are
		// cached in memory and on disc, and drawn with 30 px rounded corners.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.more_app_loading)
				.showImageForEmptyUri(R.drawable.more_app_loading)
				.cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(30)).build();

		// Get an instance of the uI elements for MoreApp
		GridView gridView = (GridView) findViewById(R.id.image_grid_view);
		// Set number of columns (set based on above)
		gridView.setNumColumns(numOfColumns);

		// Manage sizing in root RelativeLayout.
		RelativeLayout rlContent = (RelativeLayout) findViewById(R.id.rlContent);
		// The content area takes 19/20 of the screen height and the title bar below the other
		// 1/20. Integer division: 800 px tall gives 760 and 40.
		rlContent.setLayoutParams(new LinearLayout.LayoutParams(metrics.widthPixels,
				(metrics.heightPixels * 19) / 20));

		// Setup interface texts of this activity
		TextView moreAppsTitleText = (TextView) findViewById(R.id.txtTitleText);
		moreAppsTitleText.setText(moreAppsTitle);

		int targetLayoutResourceID;

		// Approximate diagonal in inches is the pixel diagonal divided by densityDpi. 720x1280 at
		// 320 dpi gives about 4.6 (phone); 1280x800 at 160 dpi gives about 9.4 (tablet).
		double actDevicePhysicalRefInchDiagonal = (Math.sqrt((metrics.widthPixels * metrics.widthPixels)
				+ (metrics.heightPixels * metrics.heightPixels)))
				/ metrics.densityDpi;

		if (actDevicePhysicalRefInchDiagonal < 8.0) {
			// phone
			targetLayoutResourceID = R.layout.more_app_phone;
		} else {
			// tablet
			targetLayoutResourceID = R.layout.more_app_tablet;
			moreAppsTitleText.setTextSize(30);
		}

		// The adapter reads the static metrics and numOfColumns, so both must be set before the
		// grid lays out; they are set above. textsOneList and textsTwoList fill the previous and
		// current price slots.
		gridView.setAdapter(new MoreAppImageGridAdapter(customActivityContext,
				options, imageLoader, targetLayoutResourceID, dataList,
				developersList, imagesList, textsOneList, textsTwoList,
				titlesList, ratingsList));

		// Manage size in backround view (RelativeLayout).
		RelativeLayout rlTitle = (RelativeLayout) findViewById(R.id.rlTitle);
		rlTitle.setLayoutParams(new LinearLayout.LayoutParams(metrics.widthPixels,
				metrics.heightPixels / 20));
		rlTitle.setBackgroundDrawable(new BitmapDrawable(titleBgd));

		// React to user touch and open a proper web address related to pressed
		// app.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes dataList, while titlesList sets the item count, so dataList
				// must hold at least as many entries. Each entry is parsed as a URI and handed to
				// ACTION_VIEW.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(dataList.get(position)));

				startActivity(browserIntent);

				// The analytics event is sent after the view intent is started, with a fixed value
				// of 0.
				GoogleAnalytics myInstance = GoogleAnalytics
						.getInstance(getApplicationContext());
				Tracker myDefault = myInstance.getDefaultTracker();
				myDefault.sendEvent("ui_action", "button_press",
						"single_more_apps_button", 0L);
			}
		});
	}

	/**
	 * Expects ratings as exactly three characters: a digit, any character, a digit. The first
	 * digit gives full stars. A second digit of 1-5 adds a half star, 6-9 adds one more full star.
	 * "3.5" gives 3 full, 1 half, 1 empty; "3.7" gives 4 full; a first digit of 5 or more gives 5
	 * full. Any other length leaves all five empty.
	 */
	public ArrayList<Integer[]> getRating(ArrayList<String> ratingsList) {
		ArrayList<Integer[]> listOfRatingsResourcesArrays = new ArrayList<Integer[]>();
		for (int i = 0; i < ratingsList.size(); i++) {
			Integer[] arrayOfResources = { R.drawable.more_app_starempty,
					R.drawable.more_app_starempty, R.drawable.more_app_starempty,
					R.drawable.more_app_starempty, R.drawable.more_app_starempty };
			String temp = ratingsList.get(i);
			if (temp.length() == 3) {
				// Both digits are parsed before any star is set, so a non-digit leaves all five
				// stars empty.
				try {
					int firstNumber = Integer.parseInt(temp.substring(0, 1));
					int secondNumber = Integer.parseInt(temp.substring(2));
					if (firstNumber < 5) {
						for (int j = 0; j < firstNumber; j++) {
							arrayOfResources[j] = R.drawable.more_app_starfull;
						}
						if (secondNumber > 0) {
							if (secondNumber > 5) {
								arrayOfResources[firstNumber] = R.drawable.more_app_starfull;
							} else {
								arrayOfResources[firstNumber] = R.drawable.more_app_starhalf;
							}
						}
					} else {
						for (int j = 0; j < 5; j++) {
							arrayOfResources[j] = R.drawable.more_app_starfull;
						}
					}

				} catch (NumberFormatException e) {
				}
			}
			listOfRatingsResourcesArrays.add(arrayOfResources);
		}
		return listOfRatingsResourcesArrays;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Start and stop are paired with onStart and onStop so each visible period of the screen
		// is tracked once.
		EasyTracker.getInstance().activityStart(this); // Analytics
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this); // Analytics
	}
}
