/*
 * Makes the payment-type list act as a single-choice group. A tap marks the tapped row's radio
 * image as pressed and resets every other attached row. The tapped row's tag string is then stored
 * as the activity's payType.
 */
package com.talvetor.palmHospital.guahao;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.talvetor.palm.shanxizhongyiyuan.R;

class PayTypeItemClickListener implements AdapterView.OnItemClickListener {

	final PayTypeSelectForGuahaoActivity2 activity;

	PayTypeItemClickListener(PayTypeSelectForGuahaoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 选中逻辑
		int cnt = parent.getChildCount();
		// Child index i is compared with the adapter position. This assumes the first attached
		// child is position 0, which holds when the whole list fits on screen.
		for (int i = 0; i < cnt; i++) {
			View v = parent.getChildAt(i);
			ImageView img = (ImageView) v.findViewById(R.id.imageSelect);
			if (i == position) {
				img.setImageResource(R.drawable.radiobutton_press);
			} else {
				img.setImageResource(R.drawable.radiobutton_normal);
			}
		}

		activity.payType = (String) view.getTag();
	}

}
