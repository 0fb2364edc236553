package com.alsavex.nails;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

/**
 * House and affiliate ad screen: shows the image of extra "slika"; a tap on it opens extra "link".
 */
public class Reklama extends Activity {

	ImageView slika;
	String link;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reklama);

		Bundle extras = getIntent().getExtras();
		// The link is read once here. Every tap on the image then opens it with ACTION_VIEW.
		link = extras.getString("link");

		slika = (ImageView) findViewById(R.id.imageView1);
		slika.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
			}
		});

		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The screen width is read on the UI thread and handed to the task as the width for the
		// downloaded image.
		new SlikaTask(metrics.widthPixels).execute(extras.getString("slika"));
	}

	// getBitmapFromURL blocks on the network, so it runs off the UI thread.
	class SlikaTask extends AsyncTask<String, Void, Bitmap> {
		final int width;

		SlikaTask(int width) {
			this.width = width;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			return CmsWorker.getBitmapFromURL(params[0], width);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// Runs on the UI thread. If the task returns null, the view shows no image.
			slika.setImageBitmap(bitmap);
		}
	}
}
