/*
 * Binds DoctorBriefEntity items to doctors_guahao_doctor_item rows, reusing each row through a
 * DoctorViewHolder stored in its tag. Each row shows several text fields of the entity and a
 * schedule status badge. showSchedule, set only by the four-argument constructor, controls whether
 * that badge is visible. The entity's type picks the badge's text and background level.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.common.util.ImageDisplayConfig;
import com.talvetor.common.util.ViewUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;

import java.util.List;

public class DoctorListAdapter extends ListAdapterBase<DoctorBriefEntity> {

	protected com.a.a.f imageLoader;
	protected com.a.a.d displayOptions;
	private Department department;
	/**
	 * Defaults to true, so the two- and three-argument constructors always show the badge.
	 */
	boolean showSchedule = true;
	
	public DoctorListAdapter(Activity activity, List<DoctorBriefEntity> items, Department department) {
		super(activity, items);
		this.department = department;
		imageLoader = com.a.a.f.a(activity.getApplicationContext());
		displayOptions = ImageDisplayConfig.getSmallHeadPicFilter(activity);
	}
	
	public DoctorListAdapter(Activity activity, List<DoctorBriefEntity> items) {
		// Delegates with a null department.
		this(activity, items, null);
	}
	
	public DoctorListAdapter(Activity activity, List<DoctorBriefEntity> items, Department department, boolean showFlag) {
		this(activity, items, department);
		showSchedule = showFlag;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorBriefEntity item = items.get(position);
		DoctorViewHolder holder;
		
		// A fresh row gets its holder filled by bindViews and stored as the tag. A recycled row
		// reuses that tag, so every view touched below must be set on each call.
		if(convertView == null) {
			holder = new DoctorViewHolder(this);
			convertView = inflater.inflate(R.layout.doctors_guahao_doctor_item, null);
			bindViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (DoctorViewHolder) convertView.getTag();
		}
		
		holder.nameView.setText(item.getHospitalName());
		//职称数据
		holder.academicTitleView.setText(item.getAvatarUrl());
		holder.techTitleView.setText(item.getTitle());
		String ks=item.getDepartmentName();
		holder.introView.setText(ks);
		//绑定图片
		holder.academicTitleView.setText(item.getAvatarUrl());
		imageLoader.a(item.getIntroduction(), holder.avatarView, displayOptions);
		
		// Visibility is set in both branches because a recycled row carries over its last state.
		if(showSchedule){
			ViewUtil.setGone(holder.statusView, false);
		}else{
			ViewUtil.setGone(holder.statusView, true);
		}
		// Type 1 uses background level 1, while types 2 and 0 share level 2. Any other type leaves
		// the text and level from the row's previous use.
		if(item.getType() == 1){
			holder.statusView.getBackground().setLevel(1);
			holder.statusView.setText(R.string.doct_schedulr_idle);
		}else if(item.getType() == 2){
			holder.statusView.getBackground().setLevel(2);
			holder.statusView.setText(R.string.doct_schedule_full);
		}else if(item.getType() == 0){
			holder.statusView.getBackground().setLevel(2);
			holder.statusView.setText(R.string.doct_schedule_nowork);
		}
		
		holder.hospitalView.setText(item.getOfficeName());
		holder.deptView.setText(item.getEducation());
		
		return convertView;
	}
	
	/**
	 * Every id must exist in doctors_guahao_doctor_item. If one is missing, the matching holder
	 * field stays null and getView throws on it.
	 */
	private void bindViews(View view, DoctorViewHolder holder) {
		holder.nameView = (TextView) view.findViewById(R.id.doct_list_item_name);
		holder.techTitleView = (TextView) view.findViewById(R.id.doct_list_item_tech_title);
		holder.academicTitleView = (TextView) view.findViewById(R.id.doct_list_item_academic_title);
		holder.introView = (TextView) view.findViewById(R.id.doct_list_item_intro);
		holder.avatarView = (ImageView) view.findViewById(R.id.doct_list_item_avatar);
		holder.statusView = (TextView) view.findViewById(R.id.flagSchedule);
		holder.hospitalView = (TextView) view.findViewById(R.id.doct_list_item_hospital);
		holder.deptView = (TextView) view.findViewById(R.id.doct_list_item_dept);
	}

}
