/*
 * Builds the cells of the more-apps GridView. Each position reads the same index from parallel
 * lists: titles, developers, previous and current price texts, icon URLs and star drawable arrays.
 * The cell count comes from titlesList alone, so the other lists read here need at least as many
 * entries. Icons load asynchronously through the shared ImageLoader and options. Cell sizes come
 * from MoreAppActivity's static metrics and numOfColumns, which must be set before the grid first
 * asks for a view.
 */
package com.alsavex.nails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MoreAppImageGridAdapter extends BaseAdapter {
	public Context mContext;
	public ArrayList<String> dataList;
	public ArrayList<String> developersList;
	public ArrayList<String> imagesList;
	public ArrayList<String> textsPreviousPricesList;
	public ArrayList<String> textsCurrentPricesList;
	public ArrayList<String> titlesList;
	/**
	 * Each array holds five drawable ids, one per star, and getView reads indices 0 to 4.
	 */
	public ArrayList<Integer[]> ratingsList;
	
	public ImageLoader imageLoader;
	public DisplayImageOptions options;

	/**
	 * Layout resource inflated for each new cell; the activity passes either a phone or a tablet
	 * layout.
	 */
	public int targetLayoutID;


	public MoreAppImageGridAdapter(Context con, DisplayImageOptions o,
			ImageLoader il, int targetLayoutID, ArrayList<String> dataList,
			ArrayList<String> developersList, ArrayList<String> imagesList,
			ArrayList<String> textsPreviousPricesList,
			ArrayList<String> textsCurrentPricesList,
			ArrayList<String> titlesList, ArrayList<Integer[]> ratingsList) {
		mContext = con;

		options = o;
		imageLoader = il;

		this.targetLayoutID = targetLayoutID;
		this.dataList = dataList;
		this.developersList = developersList;
		this.imagesList = imagesList;
		this.textsPreviousPricesList = textsPreviousPricesList;
		this.textsCurrentPricesList = textsCurrentPricesList;
		this.titlesList = titlesList;
		this.ratingsList = ratingsList;

	}

	@Override
	public int getCount() {
		// Only titlesList sets the count, so a shorter list of any other kind fails with an index
		// error in getView.
		return titlesList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a list entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		// A new cell is inflated only when there is no recycled view; the holder stored with
		// setTag lets recycled cells skip every findViewById lookup.
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent drops the layout's root params, so the AbsListView
			// params set at the end of getView decide the cell size.
			view = li.inflate(targetLayoutID, null);

			holder = new ViewHolder();

			ImageView imageView = (ImageView) view
					.findViewById(R.id.imgGridItemBg);

			holder.rlGridItem = (RelativeLayout) view
					.findViewById(R.id.rlGridItem);
			imageView.setBackgroundResource(R.color.more_app_gridview_highlight_selector);

			holder.imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
			holder.txtAppName = (TextView) view.findViewById(R.id.txtAppName);
			holder.txtAppDeveloper = (TextView) view
					.findViewById(R.id.txtDeveloper);

			holder.rlCenter = (RelativeLayout) view.findViewById(R.id.rlCenter);
			holder.rlTopLeft = (RelativeLayout) view
					.findViewById(R.id.rlTopLeft);

			holder.starOne = (ImageView) view.findViewById(R.id.imgStarOne);
			holder.starTwo = (ImageView) view.findViewById(R.id.imgStarTwo);
			holder.starThree = (ImageView) view.findViewById(R.id.imgStarThree);
			holder.starFour = (ImageView) view.findViewById(R.id.imgStarFour);
			holder.starFive = (ImageView) view.findViewById(R.id.imgStarFive);

			holder.rlPreviousPrice = (RelativeLayout) view
					.findViewById(R.id.rlBottomRightPreviousPrice);
			holder.txtPreviousAppPrice = (TextView) view
					.findViewById(R.id.txtPreviousPrice);
			holder.txtCurrentAppPrice = (TextView) view
					.findViewById(R.id.txtCurrentPrice);

			holder.imgPreviousPrice = (ImageView) view
					.findViewById(R.id.imgPreviousPrice);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Numbering starts at one: position 0 shows "1. " followed by the title.
		holder.txtAppName.setText((position + 1) + ". " + titlesList.get(position));

		holder.txtAppDeveloper.setText(developersList.get(position));

		// An empty previous price hides its block; INVISIBLE keeps the block's space, so every
		// cell keeps the same layout.
		if (!textsPreviousPricesList.get(position).equalsIgnoreCase("")) {
			holder.imgPreviousPrice.setImageResource(R.drawable.more_app_prevous_price);
			holder.rlPreviousPrice.setVisibility(RelativeLayout.VISIBLE);
			holder.txtPreviousAppPrice.setText(textsPreviousPricesList
					.get(position));
		} else {
			holder.rlPreviousPrice.setVisibility(RelativeLayout.INVISIBLE);
		}

		holder.txtCurrentAppPrice.setText(textsCurrentPricesList.get(position));

		// Every field is set on each call, because a recycled cell still shows the values of its
		// last position.
		holder.starOne.setImageResource(ratingsList.get(position)[0]);
		holder.starTwo.setImageResource(ratingsList.get(position)[1]);
		holder.starThree.setImageResource(ratingsList.get(position)[2]);
		holder.starFour.setImageResource(ratingsList.get(position)[3]);
		holder.starFive.setImageResource(ratingsList.get(position)[4]);

		imageLoader.displayImage(imagesList.get(position), holder.imgAppIcon,
				options);

		// Width is the screen width divided by the column count minus one pixel, and height is
		// half of that quotient. With a 720 px width and 2 columns a cell is 359 by 180; with 3
		// columns it is 239 by 120.
		view.setLayoutParams(new AbsListView.LayoutParams(
				((MoreAppActivity.metrics.widthPixels) / MoreAppActivity.numOfColumns) - 1,
				(MoreAppActivity.metrics.widthPixels) / (MoreAppActivity.numOfColumns * 2)));

		return view;
	}

	/**
	 * Caches the child views of one inflated cell; it is stored as that cell's tag.
	 */
	public class ViewHolder {
		public RelativeLayout rlGridItem;
		public ImageView imgAppIcon;
		public TextView txtAppName;
		public TextView txtAppDeveloper;
		public RelativeLayout rlCenter;
		public RelativeLayout rlTopLeft;
		public ImageView starOne;
		public ImageView starTwo;
		public ImageView starThree;
		public ImageView starFour;
		public ImageView starFive;
		public RelativeLayout rlPreviousPrice;
		public TextView txtPreviousAppPrice;
		public TextView txtCurrentAppPrice;
		public ImageView imgPreviousPrice;
	}
}
