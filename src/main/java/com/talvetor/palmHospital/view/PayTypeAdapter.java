/*
 * Adapter that shows a list of payment-type key strings as rows, each with a label and icon chosen
 * by its key. getView inflates a row only when no recycled view is offered, fills the row's three
 * child views, and tags the row with its key so click handling can read the key back. setItems
 * replaces the list and notifies the list view to redraw.
 */
package com.talvetor.palmHospital.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;

import java.util.List;

public class PayTypeAdapter extends BaseAdapter
{
	Activity activity;
	List<String> items;
	
	public PayTypeAdapter(Activity activity,List<String> items)
	{
		this.activity = activity;
		this.items = items;
	}
	/**
	 * Clears the old list before replacing it, unless the same list is passed in again. This also
	 * empties a different list the caller still holds if it was the one passed in earlier.
	 */
	public void setItems(List<String> items)
	{
		if (this.items != items)
			this.items.clear();
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are positions, so they shift when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = activity.getLayoutInflater().inflate(R.layout.item_paytype, null);
		}

		TextView txtType = ((TextView) convertView.findViewById(R.id.txtType));
		ImageView imageType = ((ImageView) convertView.findViewById(R.id.imageType));
		ImageView imageSelect = ((ImageView) convertView.findViewById(R.id.imageSelect));

		// Keys are compared case-sensitively, and a null item falls to the unknown branch because
		// equals is called on the literal.
		if ("alipay".equals(items.get(position)))
		{
			txtType.setText("支付宝支付");
			imageType.setImageResource(R.drawable.icon_zfb);
			// Every branch sets the same unselected radio image, so a recycled row does not keep a
			// previous selection image.
			imageSelect.setImageResource(R.drawable.radiobutton_normal);
		} else if ("wxpay".equals(items.get(position)))
		{
			txtType.setText("微信支付");
			imageType.setImageResource(R.drawable.icon_wx);
			imageSelect.setImageResource(R.drawable.radiobutton_normal);
		} else if ("jkkpay".equals(items.get(position)))
		{
			txtType.setText("健康卡支付");
			imageType.setImageResource(R.drawable.icon_jkk);
			imageSelect.setImageResource(R.drawable.radiobutton_normal);
		} else if("qqpay".equals(items.get(position)))	
		{
			txtType.setText("QQ支付");
			imageType.setImageResource(R.drawable.icon_qq_pay);
			imageSelect.setImageResource(R.drawable.radiobutton_normal);
		}
		else
		{
			txtType.setText("未知支付方式");
			imageType.setImageResource(R.drawable.photo);
			imageSelect.setImageResource(R.drawable.radiobutton_normal);
		}

		// The tag is the raw key, e.g. "wxpay", not the displayed label.
		convertView.setTag(items.get(position));

		return convertView;
	}

}
