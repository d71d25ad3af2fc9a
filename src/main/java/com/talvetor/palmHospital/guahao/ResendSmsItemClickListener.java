/*
 * Item click handler on the success screen that acts only on the row whose tag equals "reSendMSG".
 * That row starts a new ValueFetchTask for the activity's orderNo, which reports to intCallback.
 * Each tap starts another task, and taps on other rows do nothing.
 */
package com.talvetor.palmHospital.guahao;

import android.view.View;
import android.widget.AdapterView;

import com.talvetor.palmHospital.task.ValueFetchTask;

class ResendSmsItemClickListener implements AdapterView.OnItemClickListener {

	final GuahaoSuccessActivity2 activity;

	ResendSmsItemClickListener(GuahaoSuccessActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if ("reSendMSG".equals(view.getTag())) {
			new ValueFetchTask(activity, activity.orderNo, activity.intCallback)
					.execute();
		}
	}

}
