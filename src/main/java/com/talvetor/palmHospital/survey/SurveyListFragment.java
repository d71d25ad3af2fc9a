/*
 * Lists the available surveys and opens the chosen one in DetailsSurveryActivity. After its view
 * is created, the fragment finds the list and starts a GetSurveyTask whose result goes to
 * SurveyLoadCallback. That callback fills names, urls and the adapter. names and urls are parallel
 * lists, so a tapped row's position picks its title and its url together.
 */
package com.talvetor.palmHospital.survey;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.task.GetSurveyTask;
import com.talvetor.server.entity.SurveyEntity;

import java.util.ArrayList;
import java.util.List;

public class SurveyListFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment implements AdapterView.OnItemClickListener {
	ListView listView;
	BaseAdapter adapter;
	SurveyEntity surveyEntity;
	List<String> names = new ArrayList<String>();
	List<String> urls = new ArrayList<String>();
	/**
	 * The callback holds this fragment and writes its names, urls, adapter and listView.
	 */
	TaskCallback<SurveyEntity> callback = new SurveyLoadCallback(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This runs only after SurveyLoadCallback has set this fragment as the listener, by which
		// time names and urls are filled in row order.
		openDetails(names.get(position),urls.get(position));
	}

	private void openDetails(String name, String url) {
		Intent details = new Intent(getActivity(), DetailsSurveryActivity.class);
		details.putExtra("text", name);
		details.putExtra("url", url);
		startActivity(details);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.survey_home_center, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// listView must be found before the task starts, since the callback sets its adapter.
		findListView();
		new GetSurveyTask(getActivity(), callback)
		.execute();
		onLoadFinished();
	}

	private void findListView() {
		listView = (ListView) getView().findViewById(
				R.id.surveyListMenu);
	}

	private void onLoadFinished() {
	}

}
