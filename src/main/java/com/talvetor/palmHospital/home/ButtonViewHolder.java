/*
 * Carries the label view that ButtonAdapter stores as each recycled cell's tag.
 */
package com.talvetor.palmHospital.home;

import android.widget.TextView;

class ButtonViewHolder {
	
	final ButtonAdapter adapter;
	public TextView textView;

	ButtonViewHolder(ButtonAdapter adapter) {
		this.adapter = adapter;
	}

}
