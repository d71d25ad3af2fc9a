/*
 * Receives the loaded survey for SurveyListFragment and either shows the no-survey layout or
 * builds the survey list. Each question adds its answer to names and its remark to urls, and
 * becomes a row with a fixed icon and the answer as its text. The fragment then handles row clicks
 * itself.
 */
package com.talvetor.palmHospital.survey;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.SurveyEntity;
import com.talvetor.server.entity.SurveyListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class SurveyLoadCallback implements TaskCallback<SurveyEntity> {
	final SurveyListFragment fragment;

	SurveyLoadCallback(SurveyListFragment surveyListFragment) {
		this.fragment = surveyListFragment;

	}

	@Override
	public void onSuccess(SurveyEntity surveyEntity) {
		// The entity is stored first; the method then stops if the fragment has lost its view or
		// activity, since the layout lookups below need both.
		fragment.surveyEntity = surveyEntity;
		if (fragment.getView() == null || fragment.getActivity() == null) {
			return;
		}
		// A survey content of "1", or a null or empty question list, shows suLayout1 and hides
		// suLayout2.
		if (fragment.surveyEntity.getSurveyContent().equals("1") || fragment.surveyEntity.getQuestions() == null || fragment.surveyEntity.getQuestions().isEmpty()) {
			//不存在问卷调查时调用
			LinearLayout layout1 = (LinearLayout) fragment.getView().findViewById(R.id.suLayout1);
			LinearLayout layout2 = (LinearLayout) fragment.getView().findViewById(R.id.suLayout2);
			LinearLayout layout3 = (LinearLayout) fragment.getView().findViewById(R.id.suLayout3);
			layout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.GONE);
		} else {

			List<Map<String, Object>> surveyList = new ArrayList<Map<String, Object>>();
			
			for (Iterator<SurveyListEntity> iterator = surveyEntity.getQuestions().iterator(); iterator
					.hasNext();) {
				SurveyListEntity surveyListEntity = iterator.next();
				fragment.names.add(surveyListEntity.getAnswer());
				fragment.urls.add(surveyListEntity.getRemark());
				// SimpleAdapter maps the key "surveyImg" to R.id.surveyImg and "surveytext" to
				// R.id.surveytext, so the keys put here must match the from array below.
				Map<String, Object> map = new HashMap<String,Object>();
				map.put("surveyImg", R.drawable.u67);
				map.put("surveytext", surveyListEntity.getAnswer());
				surveyList.add(map);
			}
			fragment.adapter = new SimpleAdapter(fragment.getActivity(), surveyList,
					R.layout.survey_home_center_item, new String[] { "surveyImg","surveytext" }, new int[] { R.id.surveyImg,R.id.surveytext });
			fragment.listView.setAdapter(fragment.adapter);
			fragment.listView.setOnItemClickListener(fragment);

		}
	}

	@Override
	public void onException(Exception e) {

		// Shows a failure toast, and the list stays empty.
		ToastUtil.show(fragment.getActivity(), "获取问卷调查失败");

	}
}
