/*
 * Feeds a grid of home buttons: each position's string resource id becomes the label, and the
 * matching icon id becomes a top drawable. All icons are drawn at one fixed size. Positions whose
 * id is zero or negative render as blank cells.
 */
package com.talvetor.palmHospital.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;

import java.util.List;

public class ButtonAdapter extends BaseAdapter {
	//btn的值
	private List<Integer> texts;
	//按钮的值对应的图片id
	private List<Integer> icons;
	//图片的宽　高
	private int iconWidth;
	private int iconHeight;
	private Activity activity;

	/**
	 * texts and icons are read by position. icons needs an entry wherever the text id is positive,
	 * and the size of texts sets the cell count.
	 */
	public ButtonAdapter(Activity activity, List<Integer> texts, List<Integer> icons) {
		this.texts = texts;
		this.icons = icons;
		this.activity = activity;
		// Decodes one known icon only to read its pixel size, then recycles the bitmap because its
		// pixels are not kept; each icon shown later is drawn at this size.
		Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.icon_daohang_select);
		iconWidth = bmp.getWidth();
		iconHeight = bmp.getHeight();
		bmp.recycle();
	}

	@Override
	public int getCount() {
		return texts.size();
	}

	@Override
	public Object getItem(int position) {
		return texts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View coverView, ViewGroup parent) {
		int textId = texts.get(position);
		final ButtonViewHolder viewHolder;
		if (coverView == null) {
			viewHolder = new ButtonViewHolder(this);
			coverView = activity.getLayoutInflater().inflate(R.layout.home_button, null);
			coverView.setTag(viewHolder);
		} else {
			viewHolder = (ButtonViewHolder) coverView.getTag();
		}
		viewHolder.textView = (TextView) coverView.findViewById(R.id.btn1);

		// A text id of zero or less marks an empty cell. Both the text and the drawable are
		// cleared so a recycled view keeps nothing from its earlier row.
		if (textId <= 0) {
			viewHolder.textView.setText("");
			viewHolder.textView.setCompoundDrawables(null, null, null, null);
		} else {
			viewHolder.textView.setText(texts.get(position));
			Drawable topDrawable = activity.getResources().getDrawable(icons.get(position));
			// setCompoundDrawables draws nothing without bounds, so the shared size from the
			// constructor is applied here.
			topDrawable.setBounds(0, 0, iconWidth, iconHeight);
			viewHolder.textView.setCompoundDrawables(null, topDrawable, null, null);
		}
		return coverView;
	}


}
