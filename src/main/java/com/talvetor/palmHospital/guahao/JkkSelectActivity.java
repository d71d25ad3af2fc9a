/*
 * Lists the health cards of one patient at one hospital so that one card can be picked. onCreate
 * sets up the action bar, builds the adapter over the cards list, and attaches item-click and
 * pull-to-refresh listeners. It then starts a CardSearchTask with the injected hospital and
 * patient ids and the callback. refreshCardList copies fetchedCards into cards and switches
 * between the list and a no-card message.
 */
package com.talvetor.palmHospital.guahao;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.task.CardSearchTask;
import com.talvetor.palmHospital.view.NoScrollListView;
import com.talvetor.palmHospital.view.PullToRefreshView2;
import com.talvetor.server.entity.JiuZhenKaEntity;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 健康卡选择
 */
@ContentView(R.layout.activity_jkkselect2)
public class JkkSelectActivity extends TrackedActivity implements View.OnClickListener {

    /**
     * The adapter keeps a reference to the cards list, so refreshCardList changes that list in
     * place instead of replacing it.
     */
    JiuZhenKaAdapter adapter;
    @InjectView(R.id.listView1) NoScrollListView listView;
    @InjectView(R.id.pull_to_refresh) PullToRefreshView2 pullToRefresh;
    @InjectView(R.id.card_list_layout) View cardListLayout;
    @InjectView(R.id.no_card_instration) TextView noCardInstruction;
    @InjectExtra("hospitalId") String hospitalId;
    @InjectExtra("patientId") long patientId;

    List<JiuZhenKaEntity> cards;
    /**
     * Kept apart from cards; refreshCardList copies its contents into the list the adapter shows.
     */
    List<JiuZhenKaEntity> fetchedCards;

    TaskCallback<List<JiuZhenKaEntity>> cardListCallback = new CardListCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActionBar();

        // Both lists are created before the adapter and before the search task starts, because the
        // adapter is given the cards reference.
        fetchedCards = new ArrayList<JiuZhenKaEntity>();
        cards = new ArrayList<JiuZhenKaEntity>();

        adapter = new JiuZhenKaAdapter(this, cards);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CardItemClickListener(this));

        pullToRefresh.setOnHeaderRefreshListener(new CardRefreshListener(this));

        // get card list
        new CardSearchTask(this, hospitalId, patientId, cardListCallback).execute();
    }

    protected void refreshCardList() {

        // Clearing first stops duplicate rows: refreshing with 3 fetched cards after an earlier 3
        // leaves 3 rows, not 6.
        cards.clear();

        for(JiuZhenKaEntity c : fetchedCards) {
            cards.add(c);
        }

        // The adapter is notified for every result, so an empty result also clears the rows
        // already on screen.
        adapter.notifyDataSetChanged();
        if(cards.size() > 0) {
            noCardInstruction.setVisibility(View.INVISIBLE);
            cardListLayout.setVisibility(View.VISIBLE);
        }
        else {
            // The message is shown and cardListLayout is hidden, so a list shown earlier
            // does not stay visible.
            noCardInstruction.setText("没有关联的健康卡");
            noCardInstruction.setVisibility(View.VISIBLE);
            cardListLayout.setVisibility(View.INVISIBLE);
        }
    }

    protected void initActionBar() {
        ActionBarUtil.setBackTitle(this, getSupportActionBar(), "选择健康卡");
    }

    @Override
    public void onClick(View v) {
        // Only the action bar home button is handled; clicks with any other id do nothing.
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
        }

    }

}
