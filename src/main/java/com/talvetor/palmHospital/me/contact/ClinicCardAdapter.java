/*
 * Builds one row per clinic card in the supplied list, inflating a new row layout on every call.
 * Each row shows the card number and at most one of two markers, the last-used label or the
 * new-card icon. A type of 2 restyles the row with a different background, icon and title.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.JiuZhenKaEntity;

import java.util.ArrayList;

public class ClinicCardAdapter extends BaseAdapter {
    private Context context;

    private ArrayList<JiuZhenKaEntity> cards;

    /**
     * Only the value 2 changes anything; any other value keeps the layout's default look.
     */
    private int type;

    public ClinicCardAdapter(Context context, ArrayList<JiuZhenKaEntity> cards, int type) {
        super();
        this.context = context;
        this.cards = cards;
        this.type = type;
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
        // Ids are list positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JiuZhenKaEntity card = cards.get(position);

        // convertView is never reused, so every row starts from the layout's default visibility
        // and no marker has to be hidden below; with a null root the layout's own root layout
        // params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.clinic_list_adapter_item, null);

        TextView cardNum = (TextView) view.findViewById(R.id.card_num);
        TextView cardLastuse = (TextView) view.findViewById(R.id.card_lastuse);
        ImageView cardNew = (ImageView) view.findViewById(R.id.card_new);

        if (type == 2) {
            RelativeLayout itemLayout = (RelativeLayout) view.findViewById(R.id.item_layout);
            ImageView itemIcon = (ImageView) view.findViewById(R.id.item_icon);
            TextView cardName = (TextView) view.findViewById(R.id.card_name);

            itemLayout.setBackgroundResource(R.drawable.clinic_health_bg);
            itemIcon.setBackgroundResource(R.drawable.icon_clinic_health);
            cardName.setText(R.string.clinic_card_item_health);
        }

        cardNum.setText(card.getCardNo());

        // Example: a card that is both last used and new shows only the last-used label, because
        // the else-if never checks isNew.
        if (card.isLastUsed()) {
            cardLastuse.setVisibility(View.VISIBLE);
        } else if (card.isNew()) {
            cardNew.setVisibility(View.VISIBLE);
        }

        return view;
    }

}
