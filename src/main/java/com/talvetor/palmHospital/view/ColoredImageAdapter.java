/*
 * Gallery adapter that renders each Image entry the same way as GalleryAdapter, in a recycled
 * ZoomImageView holding a sampled bitmap decoded from the entry's asset path, and also paints a
 * fixed pale background behind every loaded image.
 */
package com.talvetor.palmHospital.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.talvetor.palmHospital.navigation.entry.Image;

import java.util.List;

public class ColoredImageAdapter extends GalleryAdapter {

	public ColoredImageAdapter(Context context, List<Image> images) {
		super(context, images);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ColoredViewHolder holder;

		View view = convertView;

		if (view == null) {
			holder = new ColoredViewHolder();
			holder.imageView = new ZoomImageView(context, reqWidth, reqHeight
					- gapWidth);
			holder.imageView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			view = holder.imageView;
			view.setTag(holder);
		} else {
			// Recycled views must carry a ColoredViewHolder tag, which every view built in the
			// branch above does.
			holder = (ColoredViewHolder) view.getTag();
		}

		Image image = images.get(position);
		if (image != null) {
			Bitmap bitmap = loadBitmap(context, image.getPath());
			holder.imageView.setImageBitmap(bitmap);
			// The background is set only for non-null entries, together with their bitmap.
			holder.imageView.setBackgroundColor(Color.rgb(237, 241, 227));

		}
		return view;

	}

}
