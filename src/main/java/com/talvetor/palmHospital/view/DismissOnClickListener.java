/*
 * Click handler that dismisses the owning PopupListDialog's dialog, doing nothing while that
 * dialog is null.
 */
package com.talvetor.palmHospital.view;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener
{
	final PopupListDialog owner;
	DismissOnClickListener(PopupListDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		if (owner.dialog != null)
			owner.dialog.dismiss();
	}
}
