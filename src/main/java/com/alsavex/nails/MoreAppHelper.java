package com.alsavex.nails;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads and scales assets through the context given at construction.
 */
public class MoreAppHelper {

	// Context of MoreApp activity
	public Context mContext;

	/**
	 * Constructor of this class which takes Context as parameter
	 * 
	 * @param con
	 *            context of the activity
	 */
	public MoreAppHelper(Context con) {
		mContext = con;
	}

	/**
	 * Getter method for activity context associated to instance of this class
	 * 
	 * @return context passed to the constructor
	 */
	public Context getActivityContext() {
		return mContext;
	}

	/**
	 * A method that calculates ratio of specified and source width and height
	 * 
	 * @param sourceImgWidth
	 *            width of the source image
	 * @param sourceImgHeight
	 *            height of the source image
	 * @param reqWidth
	 *            width to which targetImage should be scaled
	 * @param reqHeight
	 *            heigth to which targetImage should be scaled
	 * @return float ration by which sizes should be scaled
	 */
	public float calculateInSampleSize(int sourceImgWidth, int sourceImgHeight,
			int reqWidth, int reqHeight) {
		// Returns one scale factor for both axes, so the aspect ratio is kept. A source wider than
		// tall is fitted to reqHeight; any other source, including a square one, is fitted to
		// reqWidth. A 1000x50 source with reqHeight 40 gives 0.8, which yields 800x40.
		float inSampleSize;
		if (sourceImgWidth > sourceImgHeight) {
			inSampleSize = (float) reqHeight / sourceImgHeight;
		} else {
			inSampleSize = (float) reqWidth / sourceImgWidth;
		}
		return inSampleSize;
	}

	/**
	 * A method that scales the specified asset to fit specific W and H and
	 * return proper bitmap
	 * 
	 * @param nameOfImage
	 *            name of the image in asset
	 * @param toWidth
	 *            width of Bitmap to be returned
	 * @param toHeight
	 *            height of Bitmap to be returned
	 * @return Bitmap from asset, scaled to fit specific W and H
	 */
	public Bitmap getBitmapFromAssetToDimension(String nameOfImage,
			int toWidth, int toHeight) {
		// Stays null if the asset cannot be opened; the IOException is only printed.
		Bitmap bmpTemp = null;
		try {
			InputStream ims = mContext.getAssets().open(nameOfImage);
			Bitmap bmpFromAsset = BitmapFactory.decodeStream(ims);
			ims.close();

			float scaleParam = calculateInSampleSize(bmpFromAsset.getWidth(),
					bmpFromAsset.getHeight(), toWidth, toHeight);

			Matrix matrix = new Matrix();
			matrix.postScale(scaleParam, scaleParam);

			// Filtering is on, so the scaled bitmap is smoothed rather than nearest-neighbour
			// sampled.
			bmpTemp = Bitmap.createBitmap(bmpFromAsset, 0, 0,
					bmpFromAsset.getWidth(), bmpFromAsset.getHeight(), matrix,
					true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bmpTemp;
	}
}
