/*
 * Binds each Video to a row inflated from the given layout: its name, its duration and a thumbnail
 * that the process-wide ImageLoader fetches from the thumb URL in the background.
 */
package com.alsavex.nails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * One row per Video: its name, its duration and its thumbnail, loaded from the thumb URL.
 */
public class ListAdapter extends ArrayAdapter<Video> {

	int resource;
	ImageLoader imageLoader = ImageLoader.getInstance();

	public ListAdapter(Context context, int resource, List<Video> videos) {
		super(context, resource, videos);
		this.resource = resource;
		// The loader is a singleton, so only the first adapter gives it the default configuration
		// and later ones reuse it.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// The row is inflated without attaching, as the ListView adds it itself; a recycled
			// convertView is reused as it is.
			view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		Video v = getItem(position);
		((TextView) view.findViewById(R.id.titleT)).setText(v.name);
		((TextView) view.findViewById(R.id.durationT)).setText(v.duration);
		// This returns before the image arrives.
		imageLoader.displayImage(v.thumb, (ImageView) view.findViewById(R.id.thumbI));
		return view;
	}
}
