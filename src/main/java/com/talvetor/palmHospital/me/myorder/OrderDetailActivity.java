/*
 * Shows an order's details as list rows and three action buttons whose visibility follows the
 * order's action code. On first creation it starts LoadOrderTask with the order number from the
 * intent. After recreation it restores the order from the saved state and binds it directly,
 * without loading it again. bindOrder sets the title and list adapter, updateButtons chooses which
 * buttons show, and onClick checks the action code again before acting, showing a toast when the
 * action is not allowed. onSaveInstanceState stores the number and the order under the keys that
 * onCreate reads back.
 */
package com.talvetor.palmHospital.me.myorder;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.HospitalChecker;
import com.talvetor.common.util.ViewUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.doctors.DoctHomeActivity;
import com.talvetor.palmHospital.guahao.PayTypeSelectForGuahaoActivity2;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;

import roboguice.inject.InjectExtra;

public class OrderDetailActivity extends TrackedActivity implements View.OnClickListener{

    /**
     * Replaced on recreation by the value saved under "Order".
     */
    @InjectExtra("orderNo")
	String orderNo;

	private ListView orderList;
	private Button cancelButton;
	private Button regAgainButton;
	private Button payButton;
	private TextView payTipText;
	/**
	 * A new adapter is created on every bindOrder call, chosen by hospital and order type.
	 */
	private OrderDetailAdapter detailAdapter;

    @Inject
    ServerStub mStub;

    @Inject
    private Application application;

    /**
     * Restored from saved state or set by the loading path. onClick and updateButtons use it
     * without a null check.
     */
    AppointmentOrder order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initViews must run first: it calls setContentView and looks up the views that the action
		// bar, list and listener setup below use.
		initViews();
		initActionBar();
		initListView();

		cancelButton.setOnClickListener(this);
		regAgainButton.setOnClickListener(this);
		payButton.setOnClickListener(this);

		// On recreation, the serialized order is reused and no load task runs. If no order had
		// been loaded before the state was saved, the load task runs again.
		if(savedInstanceState == null) {
			LoadOrderTask loadTask = new LoadOrderTask(this, this, orderNo);
			loadTask.execute();
		} else {
			orderNo = savedInstanceState.getString("Order");
			order = (AppointmentOrder)savedInstanceState.getSerializable("DetailOrder");
			if(order == null) {
				new LoadOrderTask(this, this, orderNo).execute();
			} else {
				bindOrder(order);
				updateButtons();
				// The container is passed false, the same value updateButtons gives the buttons it
				// leaves visible.
				ViewUtil.setGone(findViewById(R.id.container), false);
			}
		}
	}

	private void initViews(){
		setContentView(R.layout.personal_order_activity_order_detail);
		orderList = (ListView) findViewById(R.id.listOrderDetail);
		cancelButton = (Button) findViewById(R.id.order_detail_cancel);
		regAgainButton = (Button) findViewById(R.id.order_detail_reg_again);
		payButton = (Button) findViewById(R.id.order_detail_pay);
		payTipText = (TextView) findViewById(R.id.pay_tip_txt);
	}

	private void initActionBar(){
		Resources resource = (Resources) getResources();
		String title = resource.getString(R.string.person_center_order_detail);

		com.actionbarsherlock.app.ActionBar actionBar = ActionBarUtil.setBackTitle(this, getSupportActionBar(), title);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);
	}

    /**
     * true picks the registration title string and false the appointment title string.
     */
    private void setTitleByType(boolean isGuahao) {
        Resources resource = (Resources) getResources();
        String guahao = resource.getString(R.string.person_center_order_detail_guahao);
        String subscibe = resource.getString(R.string.person_center_order_detail_subscibe);
        String title = isGuahao ? guahao : subscibe;
        com.actionbarsherlock.app.ActionBar actionBar = ActionBarUtil.setBackTitle(this, getSupportActionBar(), title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }

	private void initListView(){
		orderList.setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));

		// The list divider is removed only for the designated hospital; other hospitals keep the
		// default divider.
		if (HospitalChecker.isDesignatedHospital(this)) {
            // 默认的实现了一个分割线，我们在这里把它去掉
        	orderList.setDivider(null);

        } 
	}

	/**
	 * For the designated hospital, order type 2 gets the registration title and
	 * GuahaoDetailAdapter, and every other type gets the appointment title and
	 * SubscribeDetailAdapter. Other hospitals use OrderDetailItemsBuilder and keep the title from
	 * initActionBar.
	 */
	void bindOrder(final AppointmentOrder order){
        if(HospitalChecker.isDesignatedHospital(this)){
            if (order.getOrderType() == 2) {
                setTitleByType(true);
                detailAdapter = new GuahaoDetailAdapter(this, this);
            } else {
                setTitleByType(false);
                detailAdapter = new SubscribeDetailAdapter(this, this);
            }
        } else {
            detailAdapter = new OrderDetailItemsBuilder(this, this);
        }
        detailAdapter.clearItems(order);
		orderList.setAdapter(detailAdapter);
		detailAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch(item.getItemId()){
			case android.R.id.home:
				finish();
				break;
			default:
				break;
		}
		// Returns true for every item without calling super, so only home has an effect.
		return true;
	}

	@Override
	public void onClick(View v) {
		Resources resource =(Resources)getResources();
		switch(v.getId()){
			case R.id.order_detail_cancel:
				// Actions 1 and 2 are the states in which updateButtons shows the cancel button.
				// Any other code shows a toast.
				if(order.getAction() == 1 || order.getAction() == 2){
					showCancelDialog();
				}else{
					ToastUtil.show(this, resource.getString(R.string.person_center_order_operate_cant_cancle));
				}
				break;
			case R.id.order_detail_reg_again:
				// Actions 4 and 10 match the states in which the register-again button is shown.
				if(order.getAction() == 4 || order.getAction() == 10){
					goToDoctorHome();
				}else{
					ToastUtil.show(this, resource.getString(R.string.person_center_order_operate_cant_sencod));
				}
				break;
			case R.id.order_detail_pay:
				// Payment needs action 1. The intent carries the order's own order number and its
				// fee as an int.
				if(order.getAction() == 1){
					Intent payIntent = new Intent(this, PayTypeSelectForGuahaoActivity2.class);
                    payIntent.putExtra("orderNo", order.getOrderNo());
					payIntent.putExtra("clinicFee", order.getClinicFee());
					payIntent.putExtra("canBack", true);
					startActivity(payIntent);
				}else{
					ToastUtil.show(this, resource.getString(R.string.person_center_order_operate_cant_pay));
				}
				break;
			case R.id.actionbar_home_btn://点击返回箭头
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Title, message and both button labels come from string resources. The positive button goes
	 * to CancelConfirmListener.
	 */
	private void showCancelDialog(){
		Resources resource = (Resources)getResources();
		String title = resource.getString(R.string.person_center_alert_title_notice2);
		String message = resource.getString(R.string.person_center_alter_cancle_subscribe);
		String sure = resource.getString(R.string.person_center_alert_btn_sure);
		String cancle = resource.getString(R.string.person_center_alert_btn_cancle);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setPositiveButton(sure, new CancelConfirmListener(this));
		builder.setNegativeButton(cancle, new CancelDismissListener(this));
		builder.create().show();
	}

	/**
	 * 去重复预约
	 */
    private void goToDoctorHome() {
        DoctorBriefEntity doctorBriefEntity = new DoctorBriefEntity();
        doctorBriefEntity.setName(order.getExpertName());
        doctorBriefEntity.setTitle(order.getExpertTechnicalTitle());
        doctorBriefEntity.setSpecialty(order.getExpertAcademicTitle());
        doctorBriefEntity.setAvatarUrl(order.getExpertPhoto());
        doctorBriefEntity.setDepartmentId(order.getHospDeptId());
        doctorBriefEntity.setDepartmentName(order.getHospDeptName());
        doctorBriefEntity.setHospitalId(order.getHospitalId());
        doctorBriefEntity.setHospitalName(order.getHospitalName());

        Department _department = new Department();
        _department.setDepartmentId(order.getHospDeptId());
        _department.setDepartmentName(order.getHospDeptName());
        // The intent gets the expert id, the department id and 0.
        startActivity(DoctHomeActivity.createIntent(this, order.getExpertId(), order.getHospDeptId(), 0));
    }

    /**
     * Action 1 shows cancel, pay and the pay tip. Action 2 shows only cancel. Actions 4 and 10
     * show only register-again. Every other code hides all four.
     */
    final void updateButtons() {
        if (order.getAction() == 1) {
            ViewUtil.setGone(cancelButton, false);
            ViewUtil.setGone(payButton, false);
            ViewUtil.setGone(payTipText, false);
            ViewUtil.setGone(regAgainButton, true);
        } else if (order.getAction() == 2) {
            ViewUtil.setGone(cancelButton, false);
            ViewUtil.setGone(payButton, true);
            ViewUtil.setGone(payTipText, true);
            ViewUtil.setGone(regAgainButton, true);
        } else if (order.getAction() == 4 ||
                order.getAction() == 10) {
            ViewUtil.setGone(cancelButton, true);
            ViewUtil.setGone(payButton, true);
            ViewUtil.setGone(payTipText, true);
            ViewUtil.setGone(regAgainButton, false);
        } else {
            ViewUtil.setGone(cancelButton, true);
            ViewUtil.setGone(payButton, true);
            ViewUtil.setGone(payTipText, true);
            ViewUtil.setGone(regAgainButton, true);
        }
        // A confirmed order never shows the cancel button, but only after a status has made the
        // button visible.
        if(order.isConfirmed() && cancelButton.getVisibility() == View.VISIBLE) {
            ViewUtil.setGone(cancelButton, true);
        }
    }

    /**
     * Saving the order as well lets onCreate rebind without a load task. A null order is saved as
     * null, which makes onCreate load again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("Order", orderNo);
        outState.putSerializable("DetailOrder", order);
    }
}
