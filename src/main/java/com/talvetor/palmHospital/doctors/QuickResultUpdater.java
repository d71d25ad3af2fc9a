/*
 * Runs on the UI thread to show a loaded page's total in the fragment's count line. For orderType
 * 0 it also lays out the department introduction from the fragment's result remark.
 */
package com.talvetor.palmHospital.doctors;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;

class QuickResultUpdater implements Runnable {
	final DoctorListFragment fragment;
	private final int total;
	
	QuickResultUpdater(DoctorListFragment fragment , int total) {
		this.fragment = fragment;
		this.total = total;
	}
	
	@Override
	public void run() {
		fragment.countView.setText(
				fragment.getString(R.string.guahao_quick_result_total, total));
		//科室简介
		String text=fragment.result.getRemark();
		// Only orderType 0 shows the introduction block; every other order type hides it.
		if(fragment.orderType == 0){
			// An empty remark, or the literal text null, hides the block.
			if(!TextUtils.isEmpty(text)&&!"null".equals(text)){
				fragment.introScroll.setVisibility(View.VISIBLE);
				StringBuilder retract_text = new StringBuilder();
				// Removes a fixed heading phrase, then splits on the ◆ marker. The first piece
				// becomes the intro paragraph, and each later piece gets its own TextView. For
				// example, a remark of A◆B◆C yields intro A and two feature lines, B and C.
				String replace = text.replace("专科技术优势与诊疗特色", "");
				String[] texts = replace.split("◆");
				retract_text.append(fragment.getString(R.string.two_null_string));
				retract_text.append(texts[0]);
				fragment.introView.setText(retract_text.toString());
				// Clearing first stops feature lines from an earlier load from piling up.
				fragment.featureLayout.removeAllViews();
				for(int i=1;i<texts.length;i++){
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
							(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					TextView fview=new TextView(fragment.getActivity());
					fview.setLayoutParams(params);
					StringBuilder retract_text1 = new StringBuilder();
					retract_text1.append(fragment.getString(R.string.two_null_string1));
					retract_text1.append(texts[i]);
					fview.setText(retract_text1.toString());
					fragment.featureLayout.addView(fview);
				}
			}else{
				fragment.introScroll.setVisibility(View.GONE);
			}

		}
        else {
        	fragment.introScroll.setVisibility(View.GONE);
		}
	}
}
