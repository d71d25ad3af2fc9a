/*
 * Lets the user pick one string from a list and returns it to the caller as an activity result.
 * Callers build the intent with createIntent, which passes labels only, or with
 * createIntentWithValues, which also passes a parallel list of ids. Each map is read only through
 * its first key. onCreate sets the layout, uses that key as the action bar title and shows the
 * key's list in a PayTypeListFragment. A tap returns the tapped label as "data" and, when ids were
 * given, the id at the same position as "value".
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;

import java.util.HashMap;
import java.util.List;

import roboguice.inject.InjectExtra;

public class OrderOptionSelectActivity extends CoreActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Although the extra is optional, initTitle and initFragment read its first key, so callers
	 * must pass a map with at least one entry.
	 */
	@InjectExtra(value = "list_data", optional = true)
	private HashMap<String, List<String>> listData;
	/**
	 * Its first list must line up index for index with the displayed labels, because onItemClick
	 * looks it up by the tapped position.
	 */
	@InjectExtra(value = "list_value", optional = true)
	private HashMap<String, List<String>> listValue;

	public static Intent createIntent(Activity ctx,
			HashMap<String, List<String>> data) {
		Intent intent = new Intent(ctx, OrderOptionSelectActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("list_data", data);
		intent.putExtras(bundle);
		return intent;
	}

	public static Intent createIntentWithValues(Activity ctx,
			HashMap<String, List<String>> values,
			HashMap<String, List<String>> valuesID) {
		Intent intent = new Intent(ctx, OrderOptionSelectActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("list_data", values);
		bundle.putSerializable("list_value", valuesID);
		intent.putExtras(bundle);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initLayout();
		initTitle();
		initFragment(savedInstanceState);
	}

	private void initLayout() {
		setContentView(R.layout.activity_doct_list);
	}

	private void initTitle() {
		// With one entry this is that entry's key; with more entries, HashMap iteration order
		// decides which key comes first.
		String title = (String) listData.keySet().toArray()[0];

		ActionBarUtil.setBackTitle(this, getSupportActionBar(), title);
	}

	private void initFragment(Bundle savedInstanceState) {
		// On recreation the fragment manager restores the fragment that is already there, so a new
		// one is added only on first creation.
		if (savedInstanceState == null) {
			String title = (String) listData.keySet().toArray()[0];
			List<String> data = listData.get(title);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.doct_list_container,
							PayTypeListFragment.newInstance(this, data)).commit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.e(getClass().getSimpleName(),
				"value: " + parent.getItemAtPosition(position));
		Intent i = new Intent();
		i.putExtra("data", (String) parent.getItemAtPosition(position));
		if (listValue != null && listValue.size() > 0) {
			String title = (String) listValue.keySet().toArray()[0];
			i.putExtra("value", listValue.get(title).get(position));
		}
		setResult(RESULT_OK, i);
		finish();
	}

}
