package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvetor.server.entity.JiuZhenKaEntity;

/**
 * Returns the tapped health card's number under "cardNo" to the payment screen (request 123).
 */
class CardItemClickListener implements AdapterView.OnItemClickListener {
    final JkkSelectActivity activity;

    CardItemClickListener(JkkSelectActivity host) {
        activity = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter tags each row with its card.
        JiuZhenKaEntity card = (JiuZhenKaEntity) view.getTag();
        Intent intent = new Intent();
        intent.putExtra("cardNo", card.getCardNo());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
