/*
 * Lists a patient's visit cards at one hospital in two groups and returns the number of the tapped
 * card to the caller. onCreate binds both lists to adapters over selfPayCards and insuranceCards,
 * then requests the card list and the last-used card number, passing cardListCallback and
 * cardNoCallback. showCards sorts a result into the two groups and moves a card that matches
 * lastUsedCardNo to the front of its group. The action bar's next-step button runs CardListTask
 * with submitCallback, a pull-down refresh goes through PatientCardRefreshListener, and tapping
 * the failure view searches again.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.me.contact.PullToRefreshForClinic;
import com.talvetor.palmHospital.task.CardListTask;
import com.talvetor.palmHospital.task.CardSearchTask;
import com.talvetor.palmHospital.task.StringQueryTask;
import com.talvetor.palmHospital.view.NoScrollListView;
import com.talvetor.server.entity.JiuZhenKaEntity;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

//就诊卡列表
@ContentView(R.layout.activity_patientcardselect)
public class PatientCardSelectActivity extends TrackedActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	@InjectView(R.id.loadFailed)
	View failedView;
	@InjectView(R.id.loadNull)
	View emptyView;
	@InjectView(R.id.loadNormal)
	PullToRefreshForClinic refreshLayout;
	@InjectView(R.id.loading)
	View loadingView;
	@InjectView(R.id.zfklayout)
	LinearLayout selfPayLayout;
	@InjectView(R.id.jkklayout)
	LinearLayout insuranceLayout;
	@InjectView(R.id.jkkListView)
	NoScrollListView insuranceList;
	@InjectView(R.id.jzkListView)
	NoScrollListView selfPayList;
	// 医院信息
	@InjectExtra("hospitalId")
	String hospitalId;
	// 患者id
	@InjectExtra("patientId")
	long patientId;
	/**
	 * Both adapters are built in onCreate over the group lists, so showCards refreshes them by
	 * changing those same lists in place.
	 */
	JiuZhenKaAdapter selfPayAdapter;
	JiuZhenKaAdapter insuranceAdapter;
	// 就诊卡
	List<JiuZhenKaEntity> cards = new ArrayList<JiuZhenKaEntity>();
	/**
	 * showCards fills these groups: cardType 1 goes here and cardType 0 into selfPayCards, while a
	 * card of any other type lands in neither.
	 */
	List<JiuZhenKaEntity> insuranceCards = new ArrayList<JiuZhenKaEntity>();
	List<JiuZhenKaEntity> selfPayCards = new ArrayList<JiuZhenKaEntity>();
	// 默认选中卡号
	String lastUsedCardNo = "";
	// 默认卡
	TaskCallback<String> cardNoCallback = new LastCardCallback(this);
	/**
	 * cardListCallback goes with the first search and with retries, and submitCallback goes with
	 * the next-step request.
	 */
	TaskCallback<List<JiuZhenKaEntity>> cardListCallback = new PatientCardListCallback(
			this);
	TaskCallback<List<JiuZhenKaEntity>> submitCallback = new PatientCardSyncCallback(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar();
		insuranceAdapter = new JiuZhenKaAdapter(this, insuranceCards);
		selfPayAdapter = new JiuZhenKaAdapter(this, selfPayCards);
		insuranceList.setAdapter(insuranceAdapter);
		selfPayList.setAdapter(selfPayAdapter);
		insuranceList.setOnItemClickListener(this);
		selfPayList.setOnItemClickListener(this);
		failedView.setOnClickListener(this);
		// 加载网络数据
		new CardSearchTask(this, hospitalId, patientId, cardListCallback)
				.execute();
		// The two requests are started one after the other, and nothing here orders their results.
		// showCards marks a card as last used only if lastUsedCardNo already holds its number when
		// the list is shown.
		new StringQueryTask(this, hospitalId, patientId, cardNoCallback, false)
				.execute();
		refreshLayout
				.setOnHeaderRefreshListener(new PatientCardRefreshListener(this));
	}

	/**
	 * Clears both groups and refills them in place. Example: with lastUsedCardNo "B" and a result
	 * of A (type 0), B (type 0) and C (type 1), selfPayCards becomes B, A with B flagged as last
	 * used, and insuranceCards becomes C. A null or empty result shows the empty view instead.
	 */
	protected void showCards(List<JiuZhenKaEntity> result) {
		if (null != result && result.size() > 0) {
			selfPayCards.clear();
			insuranceCards.clear();
			if (result.size() > 0) {
				for (JiuZhenKaEntity jiuZhenKaEntity : result) {
					if (jiuZhenKaEntity.getCardType() == 0) {
						if (lastUsedCardNo.equals(jiuZhenKaEntity.getCardNo())) {
							jiuZhenKaEntity.setLastUsed(true);
							selfPayCards.add(0, jiuZhenKaEntity);
						} else {
							selfPayCards.add(jiuZhenKaEntity);
						}
					} else if (jiuZhenKaEntity.getCardType() == 1) {
						if (lastUsedCardNo.equals(jiuZhenKaEntity.getCardNo())) {
							jiuZhenKaEntity.setLastUsed(true);
							insuranceCards.add(0, jiuZhenKaEntity);
						} else {
							insuranceCards.add(jiuZhenKaEntity);
						}
					}
				}
				if (selfPayCards.size() > 0) {
					if (selfPayAdapter == null) {
						selfPayAdapter = new JiuZhenKaAdapter(this,
								selfPayCards);
					} else {
						// The adapter already wraps selfPayCards, so a change notification updates
						// it; the setAdapter call below binds it to the list again.
						selfPayAdapter.notifyDataSetChanged();
					}
					selfPayList.setAdapter(selfPayAdapter);
				} else {
					// A group with no cards hides its whole section.
					selfPayLayout.setVisibility(View.GONE);
				}
				if (insuranceCards.size() > 0) {
					if (insuranceAdapter == null) {
						insuranceAdapter = new JiuZhenKaAdapter(this,
								insuranceCards);
					} else {
						insuranceAdapter.notifyDataSetChanged();
					}
					insuranceList.setAdapter(insuranceAdapter);
				} else {
					insuranceLayout.setVisibility(View.GONE);
				}
				// On success the list is shown and the empty, loading and failure views are
				// hidden.
				refreshLayout.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.INVISIBLE);
				loadingView.setVisibility(View.INVISIBLE);
				failedView.setVisibility(View.INVISIBLE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.INVISIBLE);
				refreshLayout.setVisibility(View.INVISIBLE);
				failedView.setVisibility(View.INVISIBLE);
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.INVISIBLE);
			refreshLayout.setVisibility(View.INVISIBLE);
			failedView.setVisibility(View.INVISIBLE);
		}
	}

	protected void initActionBar() {
		ActionBarUtil.setCustomActionBar(this, getSupportActionBar(),
				getResources().getDrawable(R.drawable.ic_back), "选择就诊卡", "",
				getResources().getDrawable(R.drawable.icon_synchronise));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		case R.id.actionbar_next_step:
			this.submitSelection();
			break;
		case R.id.loadFailed:
			// Retries only while the failure view is showing, so a tap on it in any other state
			// does nothing.
			if (failedView.getVisibility() == View.VISIBLE) {
				new CardSearchTask(this, hospitalId, patientId,
						cardListCallback).execute();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Requests the card list through CardListTask, and the result goes to submitCallback rather
	 * than cardListCallback.
	 */
	protected void submitSelection() {
		new CardListTask(this, hospitalId, patientId, submitCallback).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each row's view tag must hold its JiuZhenKaEntity, or this cast and the calls after it
		// fail.
		JiuZhenKaEntity jiuZhenKaEntity = (JiuZhenKaEntity) view.getTag();
		String backCard = jiuZhenKaEntity.getCardNo();
		ToastUtil.show(this, jiuZhenKaEntity.getCardNo());
		// The target class only labels the result intent; setResult hands the card number back
		// under "cardNo" to whichever activity started this one.
		Intent intent = new Intent(this, OrderForGuahaoActivity.class);
		intent.putExtra("cardNo", backCard);
		setResult(RESULT_OK, intent);
		finish();
	}
}
