/*
 * List adapter that draws one item_jiuzhenka row per card entity and reuses recycled rows when the
 * list supplies them. Each row is tagged with its card entity, so a click handler can read the
 * entity back from the view. The card type, 0 or 1, picks the icon and label text. The used badge
 * is visible only for a card whose isLastUsed is true.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.JiuZhenKaEntity;

import java.util.List;

public class JiuZhenKaAdapter extends BaseAdapter {

	Activity activity;

	List<JiuZhenKaEntity> cards;

	public JiuZhenKaAdapter(Activity activity, List<JiuZhenKaEntity> cards) {
		this.activity = activity;
		this.cards = cards;
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names the same card only while the list order
		// stays unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent, so the row root's layout parameters are not resolved
			// against the list.
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_jiuzhenka, null);
		}

		JiuZhenKaEntity card = cards.get(position);
		convertView.setTag(card);
		ImageView img = (ImageView) convertView.findViewById(R.id.img);
		TextView txtName = (TextView) convertView.findViewById(R.id.txtName);
		TextView txtCardNo = (TextView) convertView.findViewById(R.id.txtCardNo);
		TextView txtUsed = (TextView) convertView.findViewById(R.id.txtUsed);

		if (card.getCardType() == 0) {
			img.setImageResource(R.drawable.icon_jzk);
			txtName.setText("医院就诊卡");
			txtCardNo.setText(card.getCardNo());
			if (card.isLastUsed()) {
				txtUsed.setVisibility(View.VISIBLE);
			} else {
				txtUsed.setVisibility(View.GONE);
			}
		} else if (card.getCardType() == 1) {
			img.setImageResource(R.drawable.icon_jkk);
			txtName.setText("居民健康卡");
			txtCardNo.setText(cards.get(position).getCardNo());
			if (card.isLastUsed()) {
				txtUsed.setVisibility(View.VISIBLE);
			} else {
				txtUsed.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
}
