/*
 * Lets the user pick one of a contact's visit cards and returns its number to the caller. The card
 * list and the last-used number can come in as intent extras, and loadCards also requests both for
 * the contact's id through CardSearchTask and StringQueryTask. refreshState chooses one of three
 * views from cardList: the error view when it is null, the empty view when it has no cards, and
 * otherwise the data view, where showCards splits the cards into private and health groups.
 * updateAvailability checks a given card list against cardList. The action-bar next-step button
 * runs CardListTask with a PatientCardListCallback2.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.me.contact.ClinicCardAdapter;
import com.talvetor.palmHospital.me.contact.PullToRefreshForClinic;
import com.talvetor.palmHospital.task.CardListTask;
import com.talvetor.palmHospital.task.CardSearchTask;
import com.talvetor.palmHospital.task.StringQueryTask;
import com.talvetor.palmHospital.view.NoScrollListView;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.JiuZhenKaEntity;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.clinic_list_activity)
public class PatientCardSelectActivity2 extends TrackedActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * getContactId() must be numeric text, because loadCards and submitSelection parse it with
	 * Long.parseLong, which throws NumberFormatException on anything else. Its name also goes into
	 * the refresh title.
	 */
	@InjectExtra("ClinicListActivity.extra_contact")
	protected ContactEntity contact;

	@InjectView(R.id.pull_to_refresh)
	PullToRefreshForClinic refreshLayout;
	@InjectView(R.id.data_layout)
	private View dataLayout;
	@InjectView(R.id.empty_layout)
	private View emptyLayout;
	@InjectView(R.id.error_layout)
	private View errorLayout;

	@InjectView(R.id.card_private_layout)
	private View privateCardLayout;
	@InjectView(R.id.card_private_list)
	private NoScrollListView privateCardList;

	@InjectView(R.id.card_health_layout)
	private View healthCardLayout;
	@InjectView(R.id.card_health_list)
	private NoScrollListView healthCardList;

	private ClinicCardAdapter privateAdapter;
	private ClinicCardAdapter healthAdapter;

	// 默认选中卡号
	@InjectExtra(optional = true, value = "ClinicListActivity.lastUsed")
	protected String lastUsedCardNo = "";

	/**
	 * Null here selects the error view in refreshState, which is a separate case from an empty
	 * list.
	 */
	@InjectExtra(value = "ClinicListActivity.list", optional = true)
	protected ArrayList<JiuZhenKaEntity> cardList;

	private ArrayList<JiuZhenKaEntity> privateCards = new ArrayList<JiuZhenKaEntity>();
	private ArrayList<JiuZhenKaEntity> healthCards = new ArrayList<JiuZhenKaEntity>();

	TaskCallback<String> cardNoCallback = new PatientCardStringCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initActionBar();
		this.loadCards();

		healthCardList.setOnItemClickListener(this);
		privateCardList.setOnItemClickListener(this);
	}

	protected void initActionBar() {
		ActionBarUtil.setCustomActionBar(this, getSupportActionBar(),
				getResources().getDrawable(R.drawable.ic_back), "选择就诊卡", "",
				getResources().getDrawable(R.drawable.icon_synchronise));
	}

	/**
	 * The retry click listener is attached only in the error state, and the pull-down refresh
	 * listener only in the data state.
	 */
	protected void refreshState() {
		if (cardList == null) {
			dataLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			errorLayout.setOnClickListener(this);
		} else if (cardList.size() == 0) {
			dataLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
		} else {
			dataLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
			refreshLayout
					.setOnHeaderRefreshListener(new PatientCardSelect2RefreshListener(
							this));
			this.showCards();

		}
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
		case R.id.error_layout:
			this.loadCards();
			break;
		}
	}

	private void showCards() {
		// The title hint gets the total card count before the split, together with the contact's
		// name.
		refreshLayout.setTitleHint(cardList.size(), contact.getName());
		privateCards.clear();
		healthCards.clear();
		// Unlike PatientCardSelectActivity, any non-zero cardType counts as a health card here,
		// and the last-used card is flagged but stays in its place.
		for (int i = 0; i < cardList.size(); ++i) {
			JiuZhenKaEntity cardEntity = cardList.get(i);
			if (lastUsedCardNo.equals(cardEntity.getCardNo())) {
				cardEntity.setLastUsed(true);
			}
			if (cardEntity.getCardType() == 0) {// 自费卡
				privateCards.add(cardEntity);
			} else {
				healthCards.add(cardEntity);
			}
		}

		// A group's section is shown only when the group has cards. The adapters wrap the group
		// lists, so later calls only send a change notification.
		if (null != privateCards && privateCards.size() > 0) {
			privateCardLayout.setVisibility(View.VISIBLE);
			if (privateAdapter == null) {
				privateAdapter = new ClinicCardAdapter(this, privateCards, 1);
			} else {
				privateAdapter.notifyDataSetChanged();
			}
			privateCardList.setAdapter(privateAdapter);
		} else {
			privateCardLayout.setVisibility(View.GONE);
		}

		if (null != healthCards && healthCards.size() > 0) {
			healthCardLayout.setVisibility(View.VISIBLE);
			if (healthAdapter == null) {
				healthAdapter = new ClinicCardAdapter(this, healthCards, 2);
			} else {
				healthAdapter.notifyDataSetChanged();
			}

			healthCardList.setAdapter(healthAdapter);
		} else {
			healthCardLayout.setVisibility(View.GONE);
		}
	}

	private void submitSelection() {
		// Passes a null hospital id, and each call creates a new PatientCardListCallback2 for the
		// result.
		long patinetId = Long.parseLong(contact.getContactId());
		new CardListTask(this, null, patinetId,
						new PatientCardListCallback2(this)).execute();
	}

	/**
	 * Both requests run on every call, including retries from the error view.
	 */
	protected void loadCards() {
		long patinetId = Long.parseLong(contact.getContactId());
		new CardSearchTask(this, null, patinetId, new PatientCardListLoadCallback(
				this)).execute();
		new StringQueryTask(this, null, patinetId, cardNoCallback, false)
				.execute();
	}

	/**
	 * Sets the availability flag of each given card from isCardAvailable and does not change the
	 * list's length or order.
	 */
	protected void updateAvailability(List<JiuZhenKaEntity> cards) {
		for (int i = 0; i < cards.size(); ++i) {
			JiuZhenKaEntity cardEntity = cards.get(i);
			cardEntity.setAvailable(this.isCardAvailable(cardEntity));
		}
	}

	/**
	 * A card counts as available only when its number is not already in cardList. Example: with
	 * cardList A, B and cards A, C, A is marked unavailable and C available. A null or empty
	 * cardList makes every card unavailable.
	 */
	private boolean isCardAvailable(JiuZhenKaEntity cardEntity) {
		if (null == cardList || cardList.size() <= 0) {
			return false;
		} else {
			for (int i = 0; i < cardList.size(); i++) {
				if (cardEntity.getCardNo().equals(cardList.get(i).getCardNo())) {
					return false;
				}
			}
			return true;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Takes the number from the row's card_num text rather than from the adapter's data, so
		// each row layout must contain that view; the text is trimmed before it is returned.
		TextView tv = (TextView) view.findViewById(R.id.card_num);
		String backCard = tv.getText().toString().trim();
		Intent intent = new Intent(this, OrderForGuahaoActivity.class);
		intent.putExtra("cardNo", backCard);
		setResult(RESULT_OK, intent);
		finish();
	}
}
