/*
 * Adapter that feeds a Gallery one ZoomImageView per Image entry and decodes each entry's asset
 * path with a sample size chosen from the requested view size. setRequestSize must run before
 * getView, because decodeSampledBitmap divides the asset's dimensions by reqWidth and reqHeight
 * and the views are sized from them. Views are recycled through a ViewHolder kept in the view tag.
 * recycle drops the list and releases the bitmap cache, after which getCount reports zero.
 */
package com.talvetor.palmHospital.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.talvetor.common.baseclass.BitmapCache;
import com.talvetor.palmHospital.navigation.entry.Image;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {
	protected List<Image> images = null;
	protected BitmapCache loader = new BitmapCache();
	protected Context context = null;
	protected int reqHeight = 0;
	protected int reqWidth = 0;
	protected int gapWidth = 0;

	public GalleryAdapter(Context context, List<Image> images) {
		this.images = images;
		this.context = context;
		loader.attach(context);
	}

	public void setRequestSize(int width, int height) {
		reqWidth = width;
		reqHeight = height;
		loader.setMaxSize(width, height);

	}
	
	public void setGapWidth(int gapWidth){
		this.gapWidth = gapWidth;
	}

	@Override
	public int getCount() {
		return images != null ? images.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getImage(position);

	}

	public Image getImage(int i) {
		// Positions at or past the list size yield null instead of throwing.
		if (images != null && getCount() > i) {
			return images.get(i);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		View view = convertView;

		if (view == null) {
			holder = new ViewHolder();
			// The view height leaves gapWidth free below the requested height; for reqHeight 800
			// and gapWidth 40 the image gets 760.
			holder.imageView = new ZoomImageView(context, reqWidth, reqHeight
					- gapWidth);

			holder.imageView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			view = holder.imageView;
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		Image image = images.get(position);
		if (image != null) {
			Bitmap bitmap = loadBitmap(context, image.getPath());
			holder.imageView.setImageBitmap(bitmap);

		}
		return view;

	}

	public Bitmap loadBitmap(Context ctx, String path) {
		Bitmap bitmap = decodeSampledBitmap(ctx, path);
		return bitmap;

	}

	private Bitmap decodeSampledBitmap(Context ctx, String path) {
		BitmapFactory.Options options = null;
		try {
			AssetManager am = ctx.getResources().getAssets();
			InputStream is = am.open(path);

			// First decode with inJustDecodeBounds=true to check dimensions
			final BitmapFactory.Options options1 = new BitmapFactory.Options();
			options1.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, options1);
			// The stream is closed and reopened between the two passes because the bounds-only
			// decode has already consumed it.
			is.close();

			// Calculate inSampleSize, then decode bitmap with inSampleSize set
			options = new BitmapFactory.Options();
			// Integer ratios are clamped to at least 1 and the larger wins: a 1600x1000 asset for
			// a 400x300 request gives widthRatio 4 and heightRatio 3, so inSampleSize is 4; assets
			// no larger than the request decode at full size.
			final int heightRatio = options1.outHeight / reqHeight;
			final int widthRatio = options1.outWidth / reqWidth;
			options.inSampleSize = Math.max(heightRatio <= 1 ? 1 : heightRatio,
					widthRatio <= 1 ? 1 : widthRatio);
			is = am.open(path);

			Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();

			return bitmap;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;

	}

	public void recycle() {
		this.images = null;
		if (loader != null) {
			loader.release();
		}

	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

}
