package com.alsavex.nails;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * App wall screen: shows the page of extra "link" in a WebView.
 */
public class AppWall extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appwall);

		WebView appwall = (WebView) findViewById(R.id.appwall);
		// The starting intent must carry extra "link". If it has no extras at all, this line
		// throws.
		appwall.loadUrl(getIntent().getExtras().getString("link"));
	}
}
