/*
 * Shows one contact's clinic cards, received as intent extras, in two lists split by card type.
 * showContent picks one of three states from the list extra: a missing list shows a tappable error
 * view that runs CardSearchTask, an empty one shows the empty view, and a non-empty list is split
 * by bindCards and gets a pull-to-refresh listener. The action bar's sync icon runs CardListTask,
 * and markCheckedCards flags cards from a fresh result whose numbers are absent from the current
 * list.
 */
package com.talvetor.palmHospital.me.contact;

import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.task.CardListTask;
import com.talvetor.palmHospital.task.CardSearchTask;
import com.talvetor.palmHospital.view.NoScrollListView;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.JiuZhenKaEntity;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 就诊卡列表页<br>
 *
 */
@ContentView(R.layout.clinic_list_activity)
public class ClinicListActivity extends TrackedActivity implements View.OnClickListener {
	// data_layout 数据总布局
	@InjectView(R.id.data_layout)
	private View dataLayout;
	// empty_layout 空白页面
	@InjectView(R.id.empty_layout)
	private View emptyLayout;
	// error_layout 错误页面
	@InjectView(R.id.error_layout)
	private View errorLayout;

	// pull_to_refresh 下拉刷新布局
	@InjectView(R.id.pull_to_refresh)
	PullToRefreshForClinic refreshLayout;

	// 私有就诊卡标题布局
	@InjectView(R.id.card_private_layout)
	private View privateCardLayout;
	// 私有就诊卡列表布局
	@InjectView(R.id.card_private_list)
	private NoScrollListView privateCardList;

	// 健康卡标题布局
	@InjectView(R.id.card_health_layout)
	private View healthCardLayout;
	// 健康卡列表布局
	@InjectView(R.id.card_health_list)
	private NoScrollListView healthCardList;

	/**
	 * Required extra; its name fills the title and the refresh hint, and its contact id is parsed
	 * as a long for both sync tasks.
	 */
	@InjectExtra("ClinicListActivity.extra_contact")
	private ContactEntity contact;

	@InjectExtra(optional = true, value = "ClinicListActivity.list")
	ArrayList<JiuZhenKaEntity> clinicList;

	/**
	 * Card number compared with each card in bindCards to set that card's last-used flag.
	 */
	@InjectExtra(optional = true, value = "ClinicListActivity.lastUsed")
	private String lastUsed = "";

	// 私有就诊卡适配器
	private ClinicCardAdapter privateAdapter;
	// 健康卡适配器
	private ClinicCardAdapter healthAdapter;
	// 私有就诊卡列表
	private ArrayList<JiuZhenKaEntity> privateCards = new ArrayList<JiuZhenKaEntity>();
	// 健康卡列表
	private ArrayList<JiuZhenKaEntity> healthCards = new ArrayList<JiuZhenKaEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar();
		showContent();
	}

	/**
	 * setupActionBar 载入ActionBar
	 */
	private void setupActionBar() {
		ActionBarUtil
				.setCustomActionBar(this, getSupportActionBar(),
						getResources().getDrawable(R.drawable.ic_back),
						getString(R.string.actionbar_check_cliniclist,
								contact.getName()),
						"",
						getResources().getDrawable(
								R.drawable.icon_synchronise));
	}

	/**
	 * showContent 显示布局页面<br/>
	 *
	 */
	final void showContent() {
		if (clinicList == null) {
			dataLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			// Only the error state is clickable; a tap runs syncHealthCards to query the cards
			// again.
			errorLayout.setOnClickListener(this);
    	}else if (clinicList.size() == 0) {
			dataLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
		}else {
			dataLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);

			// Attached only in the data state, so pull to refresh is wired only while cards are
			// shown.
			refreshLayout
					.setOnHeaderRefreshListener(new ClinicListRefreshListener(
							this));
			bindCards();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		case R.id.actionbar_next_step:// go to sync the clinic cards
			syncPrivateCards();
			break;
		case R.id.error_layout:
			syncHealthCards();
			break;
		}
	}

	/**
	 * bindCards 用于对获得的就诊卡信息进行整理<br/>
	 *           (主要是对就诊卡进行分类)
	 */
	private void bindCards() {

		// Rebuilds both lists from clinicList on each call: card type 0 goes to private cards and
		// any other type to health cards, e.g. types 0, 1, 2 give one private and two health
		// cards.
		this.refreshLayout.setTitleHint(clinicList.size(), contact.getName());
		privateCards.clear();
		healthCards.clear();
		JiuZhenKaEntity entry;
		for (int i = 0; i < clinicList.size(); i++) {
			entry = clinicList.get(i);
			// Only sets the flag; a card whose number differs is left as it was.
			if (lastUsed.equals(entry.getCardNo())) {
				entry.setLastUsed(true);
			}
            if(entry.getCardType()==0){//私有就诊卡
                privateCards.add(entry);
            }else {
            	healthCards.add(entry);
            }

		}
		// An empty group hides its title layout.
		if (privateCards == null || privateCards.size() <= 0) {
			privateCardLayout.setVisibility(View.GONE);
		} else {
			privateCardLayout.setVisibility(View.VISIBLE);
			// The adapter is built once over this same list object; later passes refill the list
			// and only notify it.
			if (privateAdapter == null) {
				privateAdapter = new ClinicCardAdapter(this, privateCards, 1);
			} else {
				privateAdapter.notifyDataSetChanged();
			}
			privateCardList.setAdapter(privateAdapter);
		}

		if (healthCards == null || healthCards.size() <= 0) {
			healthCardLayout.setVisibility(View.GONE);
		} else {
			healthCardLayout.setVisibility(View.VISIBLE);
			if (healthAdapter == null) {
				healthAdapter = new ClinicCardAdapter(this, healthCards, 2);
			} else {
				healthAdapter.notifyDataSetChanged();
			}
			healthCardList.setAdapter(healthAdapter);
		}
	}

	/**
	 * syncPrivateCards 联网同步就诊卡列表
	 */
	private void syncPrivateCards() {
		// 联网同步就诊卡
		new CardListTask(this, null,Long.parseLong(contact.getContactId()), new ClinicListLoadCallback(
				this)).execute();
	}

	/**
	 * syncHealthCards 联网查询就诊卡列表
	 */
	private void syncHealthCards() {
		// 就诊卡查询请求
		new CardSearchTask(this, null,Long.parseLong(contact.getContactId()),
				new ClinicListReloadCallback(this)).execute();
	}

	/**
	 * Sets each card's newCard flag to true only when its number is absent from clinicList.
	 * Example: clinicList A, B and lastCheck A, C give A false and C true; with clinicList null or
	 * empty every card gets false.
	 */
	void markCheckedCards(List<JiuZhenKaEntity> lastCheck) {
		JiuZhenKaEntity card;
		for (int i = 0; i < lastCheck.size(); i++) {
			card = lastCheck.get(i);
			card.setNewCard(isLastUsed(card));
		}
	}

	// 卡号不在原列表中时返回true
	private boolean isLastUsed(final JiuZhenKaEntity card) {
		if (null == this.clinicList || clinicList.size() <= 0) {
			return false;
		}
		JiuZhenKaEntity prevCard;
		for (int i = 0; i < clinicList.size(); i++) {
			prevCard = clinicList.get(i);
			// Card numbers are compared with equals, so the new card's number must not be null.
			if (card.getCardNo().equals(prevCard.getCardNo())) {
				return false;
			}
		}
		return true;
	}

}
