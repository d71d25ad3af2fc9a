/*
 * Shows one doctor's profile and shift table, and lets a logged-in user book a shift that is
 * available. Once the view exists, two requests are started: the detail result fills the profile
 * through updateDoctorInfo, and the shift result refills the shiftTables list that the adapter is
 * built over. Each callback sets its loaded flag and posts to loadingHandler, which hides the
 * progress view only when both flags are true. Tapping a shift checks login, then shift status,
 * then real-name verification, before bookShift opens the order screen.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ImageDisplayConfig;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.accountManager.newpg.LoginActivity;
import com.talvetor.palmHospital.guahao.OrderForGuahaoActivity;
import com.talvetor.palmHospital.me.setting.RealNameVerifyActivity;
import com.talvetor.palmHospital.task.DoctorDetailTask;
import com.talvetor.palmHospital.task.ShiftTableTask;
import com.talvetor.palmHospital.view.NoScrollListView;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.entity.ShiftTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import roboguice.inject.InjectView;

public class DoctorHomeFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment implements
        OnItemClickListener {

	@InjectView(R.id.doctinfo_layout)
	LinearLayout infoLayout;
	@InjectView(R.id.doct_image)
	ImageView doctorImage;
	@InjectView(R.id.doct_name)
	TextView doctorName;
	@InjectView(R.id.doct_tech_title)
	TextView techTitle;
	@InjectView(R.id.doct_academic_title)
	TextView academicTitle;
	@InjectView(R.id.doct_hosp_name)
	TextView hospitalName;
	@InjectView(R.id.shift_table)
	NoScrollListView shiftTableList;
	@InjectView(R.id.no_shift_tip)
	TextView noShiftTip;
	@InjectView(R.id.doct_good_at)
	TextView goodAt;
	@InjectView(R.id.doct_intro_content)
	TextView introContent;
	
	TextView emptyView;
	View progressView;
	View loadingLayout;

	String expertId;
	String hospDeptId;
	int shiftType;
	int guahaoType;
	DoctorDetailEntity doctorDetail;
	List<ShiftTable> shiftTables;

	ListAdapter shiftTableAdapter;
	private com.a.a.d imageOptions;
	String defaultText = "XXX";
	
	boolean shiftTablesLoaded = false;
	boolean doctorLoaded = false;

	/**
	 * The ids and shift type go into plain fields, not fragment arguments, so onSaveInstanceState
	 * has to store them for onCreate to restore after the fragment is recreated.
	 */
	public static DoctorHomeFragment newInstance(String expertId,
			String hospDeptId, int shiftType) {
		DoctorHomeFragment f = new DoctorHomeFragment();
		f.setExpertId(expertId);
		f.setHospDeptId(hospDeptId);
		f.setShiftType(shiftType);
		return f;
	}

	
	/**
	 * Several lifecycle callbacks pass their own name here, but the body is empty.
	 */
	public void logLifecycle(String callback){
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		logLifecycle("onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logLifecycle("onCreate");
		// This is null on first creation, when the values come from the setters used by
		// newInstance instead. guahaoType is not saved because setupViews recomputes it from
		// shiftType.
		if (savedInstanceState != null) {
			expertId = savedInstanceState.getString("expertId");
			hospDeptId = savedInstanceState.getString("hospDeptId");
			shiftType = savedInstanceState.getInt("shiftType");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("expertId", expertId);
		outState.putString("hospDeptId", hospDeptId);
		outState.putInt("shiftType", shiftType);
	}

	@Override
	public void onStop() {
		super.onStop();
		logLifecycle("onStop");
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		logLifecycle("onDestroyView");
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		logLifecycle("onDestroy");
	}
	@Override
	public void onDetach() {
		super.onDetach();
		logLifecycle("onDetach");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		logLifecycle("onCreateView");
		return inflater.inflate(R.layout.doctors_palm_doct_home, null);
	}

	/**
	 * This needs getView(), so it can only run after onCreateView has returned a view, as it does
	 * from onViewCreated.
	 */
	private void findViews() {
		emptyView = (TextView) getView().findViewById(R.id.empty);
		progressView = getView().findViewById(R.id.progress_loading);
		loadingLayout = getView().findViewById(R.id.loading_layout);
	}

	/**
	 * shiftTables must exist before createAdapter runs, because the adapter is built over that
	 * list instance, which ShiftTableCallback later refills in place.
	 */
	private void setupViews() {
        
        computeOrderType();
        
        imageOptions = ImageDisplayConfig.getHeadPicFilter(getActivity());

		shiftTables = new ArrayList<ShiftTable>();
		shiftTableAdapter = createAdapter();
		shiftTableAdapter = createAdapter();
		shiftTableList.setAdapter(shiftTableAdapter);
		shiftTableList.setOnItemClickListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are looked up and the adapter is set before either request starts, because the
		// callbacks and the handler use loadingLayout, progressView and the list's adapter.
		findViews();
		setupViews();

		new DoctorDetailTask(getActivity(), expertId, doctorDetailCallback)
				.setShowProgress(false).execute();

		new ShiftTableTask(getActivity(), hospDeptId, expertId, shiftType,
				shiftTableCallback).setShowProgress(false).execute();
	}


	/**
	 * The callbacks are created together with the fragment and keep a reference to it, so they
	 * write its fields directly.
	 */
	protected TaskCallback<List<ShiftTable>> shiftTableCallback = new ShiftTableCallback(
			this);

	TaskCallback<DoctorDetailEntity> doctorDetailCallback = new DoctorDetailCallback(
			this);

	/**
	 * The no-argument Handler is bound to the looper of the thread that constructs the fragment,
	 * and messages are handled later on that looper.
	 */
	final Handler loadingHandler = new DoctorHomeHandler(this);

	/**
	 * The info layout is made visible whether or not detail data arrived. Introduction and
	 * specialty are rendered as HTML, and a null or whitespace-only value shows the placeholder
	 * instead. With no detail at all, only those two fields get the placeholder, and the other
	 * views keep their layout text.
	 */
	public void updateDoctorInfo() {
		infoLayout.setVisibility(View.VISIBLE);
		if (doctorDetail != null) {
			String introContentStr = doctorDetail.getIntroduction();
			if (introContentStr != null
					&& introContentStr.trim().length() > 0) {
				introContent.setText(Html.fromHtml(introContentStr));
			} else {
				introContent.setText("暂无介绍");
			}
			
			String goodAtStr = doctorDetail.getGoodAt();
			if (goodAtStr != null
					&& goodAtStr.trim().length() > 0) {
				goodAt.setText(Html.fromHtml(goodAtStr));
			} else {
				goodAt.setText("暂无介绍");
			}
			doctorName.setText(doctorDetail.getDoctorName());
			hospitalName.setText(doctorDetail.getHospitalName() + " "
					+ doctorDetail.getDeptName());
			academicTitle.setText(doctorDetail.getAcademicTitle());
			techTitle.setText(doctorDetail.getTechTitle());
			com.a.a.f.a(getActivity().getApplicationContext())
					.a(doctorDetail.getPhotoUrl(), doctorImage, imageOptions);
			
		}else{
			introContent.setText("暂无介绍");
			goodAt.setText("暂无介绍");
		}
	}

	protected ListAdapterBase<ShiftTable> createAdapter() {
		return new ShiftTableAdapter(getActivity(), shiftTables);
	}

    /**
     * Maps shiftType to the default order type: 0 and 1 both give 1, and any other value gives 2.
     * For example, shiftType 3 gives guahaoType 2.
     */
    private void computeOrderType() {
        if (shiftType == 0)
            guahaoType = 1;
        else if (shiftType == 1)
            guahaoType = 1;
        else
        	guahaoType = 2;
    }


	public void setExpertId(String expertId) {
		this.expertId = expertId;
	}

	public void setHospDeptId(String hospDeptId) {
		this.hospDeptId = hospDeptId;
	}

	public void setShiftType(int shiftType) {
		this.shiftType = shiftType;
	}
	/**
	 * Injected by RoboGuice. Only hasLogin is used here, to choose between opening the login
	 * screen and going on to book.
	 */
	@Inject
	protected ServerStub mStub;
	/**
	 * 点击排班
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// When the user is not logged in, the login screen opens and the tapped shift is not
		// booked on this tap.
		if (!mStub.hasLogin()) {
			startActivity(LoginActivity.createIntent(getActivity()));
		} else {
			// position indexes shiftTables directly, because the adapter was built over this same
			// list.
			ShiftTable shiftTable = shiftTables.get(position);
			ShiftTable.Status shiftStatus = shiftTable.getStatus();
			if (shiftStatus == ShiftTable.Status.AVAILABLE) {
				PalmHospitalApplication app = (PalmHospitalApplication) getActivity()
						.getApplication();
				PersonalInfo personalInfo = app.getPersonalInfo();

				// An unverified user is sent to verification with their phone number; booking can
				// only happen on a later tap.
				if (!personalInfo.isRealNameAuth()) { // 没有实名认证,去认证
					Intent i = RealNameVerifyActivity.createIntent(getActivity(),
							personalInfo.getPhone(), 2);
					startActivity(i);
				} else { // 已经实名认证
					bookShift(shiftTable);
				}
			} else {
				ToastUtil.show(getActivity(), statusHint(shiftStatus));
			}
		}
	}

	/**
	 * 转换排班状态文案
	 */
	private String statusHint(ShiftTable.Status status) {
		// FULL gets its own message, and every other status that is not available shares the
		// second one.
		return status == ShiftTable.Status.FULL ? getString(R.string.schedule_is_full)
				: getString(R.string.schedule_is_invaliable);
	}

	/**
	 * 跳转到预约挂号页面
	 */
	protected void bookShift(ShiftTable shiftTable) {
		if(guahaoType != 1
				&& guahaoType != 2 
				&& guahaoType != 0){
			ToastUtil.show(getActivity(), "跳转的type不明确");
		}else {
			// 预约挂号
			Date now = new Date();
			// A clinic date still in the future books with order type 1 for this click only.
			int orderType = guahaoType;
			// after is strict, so a shift dated exactly now keeps guahaoType; for example,
			// guahaoType 2 with a past date stays 2.
			if (shiftTable.getShiftDate().after(now)){
				orderType  = 1;
			}
			// doctorDetail is passed as it is, and it is null if the detail request failed or has
			// not returned.
			Intent intent = OrderForGuahaoActivity.createIntent(getActivity(),
					shiftTable, doctorDetail, orderType, hospDeptId);
			startActivity(intent);
		}
	}

	
}
