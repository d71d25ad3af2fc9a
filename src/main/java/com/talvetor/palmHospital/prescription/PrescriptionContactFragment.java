/*
 * Contact list for the prescription flow. It swaps in PrescriptionContactAdapter for the rows,
 * shows no options menu, and replaces the inherited missing-info prompt with a dialog. That dialog
 * offers either the personal-info screen or a cancel.
 */
package com.talvetor.palmHospital.prescription;

import android.app.AlertDialog;

import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.me.contact.ContactListFragment;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

public class PrescriptionContactFragment extends ContactListFragment {
	
	@Override
    protected ListAdapterBase<ContactEntity> createAdapter(
    		List<ContactEntity> items) {
        return new PrescriptionContactAdapter(getActivity(), items);
    }

	// Intentionally empty: suppresses the inherited behaviour.
	@Override
	public void onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu, com.actionbarsherlock.view.MenuInflater inflater) {
	}
	
	/**
	 * The positive button starts the personal-info screen through PerfectInfoClickListener, and
	 * the negative button cancels the dialog through CancelClickListener. Both listeners receive
	 * this fragment.
	 */
	@Override
    protected void showNeedInfoDialog() {
    	String title = getResources().getString(R.string.person_center_alert_title_notice);
    	String message = getResources().getString(R.string.prescription_alter_need_personinfo);
        String positiveOption = getResources().getString(R.string.prescription_alter_sure);
        String negativeOption = getResources().getString(R.string.prescription_alter_cancle);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveOption, new PerfectInfoClickListener(this));
        builder.setNegativeButton(negativeOption, new CancelClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
