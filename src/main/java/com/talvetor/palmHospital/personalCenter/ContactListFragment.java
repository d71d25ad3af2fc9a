/*
 * Base list screen for a user's contacts, capped at six entries. Contacts are fetched by a
 * ContactLoader that calls the injected server stub. When loading finishes, a hint line shows how
 * many contacts are added and how many slots remain, and the action bar's add view is hidden once
 * six are reached. Long-pressing a row stores its position in selectedPosition and shows a delete
 * dialog built once in onAttach; its confirm listener starts a delete task that reads that
 * position and then reloads the list. A RESULT_OK returned to this fragment also triggers a
 * reload.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.google.inject.Inject;
import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.baseclass.ListFragmentBase;
import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.me.contact.AddContactActivity;
import com.talvetor.palmHospital.me.contact.ContactListAdapter;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.PersonalInfo;

import java.util.List;

import roboguice.inject.InjectView;

public abstract class ContactListFragment extends ListFragmentBase<ContactEntity> {

    /**
     * Package-visible so ContactLoader and DeleteContactTask can reach the server through the
     * owning fragment.
     */
    @Inject
    ServerStub mStub;
    @Inject
    private Application application;

    /**
     * Row index of the last long-pressed contact. ItemLongClickListener sets it, and
     * DeleteContactTask uses it as an index into items when the task runs.
     */
    int selectedPosition;
    /**
     * Built once per attach and reused for every delete. The confirm and dismiss listeners reach
     * it through this field rather than through the dialog argument they receive.
     */
    AlertDialog deleteDialog;

    @InjectView(R.id.addedContactHint)
    private TextView hintText;
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The dialog is built here, before any view exists, so it is ready before the first
        // long-press; it uses the activity passed in.
        createDeleteDialog(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void addContact() {
        // Six is the limit, and the current count is passed to the add screen. For example, with 5
        // items the add screen opens with 5; with 6 items only a toast appears.
        if (items.size() < 6) {
            startActivityForResult(AddContactActivity.newIntent(getActivity(), items.size()), 0);
        } else {
            ToastUtil.show(getActivity(), R.string.contact_max_hite);
        }

    }

    /**
     * Returns false both when the application holds no personal info and when it holds info that
     * is not real-name authenticated.
     */
    protected boolean isPersonalInfoComplete() {
        PersonalInfo p = ((PalmHospitalApplication) application).getPersonalInfo();
        if (p == null || !p.isRealNameAuth())
            return false;
        return true;
    }

    /**
     * Confirm opens the personal-info screen through PerfectInfoClickListener, and cancel just
     * cancels the dialog.
     */
    protected AlertDialog createPersonalInfoDialog() {
        String title = getResources().getString(R.string.person_center_alert_title_notice);
        String message = getResources().getString(R.string.person_center_alert_message_personinfo);
        String btn_confirm = getResources().getString(R.string.person_center_alert_btn_sure);
        String btn_cancel = getResources().getString(R.string.person_center_alert_btn_cancle);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title).setMessage(message);
        builder.setPositiveButton(btn_confirm, new PerfectInfoClickListener(this));
        builder.setNegativeButton(btn_cancel, new CancelDialogListener(this));

        return builder.create();
    }

    protected void showNeedInfoDialog() {
        // A new dialog is built on each call, unlike the delete dialog, which is cached in
        // deleteDialog.
        AlertDialog personalDialog = createPersonalInfoDialog();
        personalDialog.show();
    }

    private void createDeleteDialog(Activity activity) {
        String title = getResources()
                .getString(R.string.person_center_alert_title_detele_contact);
        String btn_confirm = getResources().getString(R.string.person_center_alert_btn_sure);
        String btn_cancel = getResources().getString(R.string.person_center_alert_btn_cancle);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setPositiveButton(btn_confirm, new DeleteConfirmListener(this));
        builder.setNegativeButton(btn_cancel, new DismissDialogListener(this));
        deleteDialog = builder.create();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any request code that comes back with RESULT_OK
        // reloads the list.
        if (resultCode == Activity.RESULT_OK) {
            startLoading();
        }
    }

    @Override
    protected void bindAdapter(Activity activity, ListView view) {
        view.setDividerHeight(0);
        view.setSelector(getResources().getDrawable(R.drawable.common_transparent_bg_selector));
        // A long-press is the way into the delete flow here, and the listener returns true, so the
        // event is consumed.
        view.setOnItemLongClickListener(new ItemLongClickListener(this));
        super.bindAdapter(activity, view);
    }

    @Override
    public Loader<List<ContactEntity>> onCreateLoader(int id, Bundle args) {
        // The loader gets the fragment so it can reach mStub, and the current items list as its
        // data.
        return new ContactLoader(this, getActivity(), items);
    }

    @Override
    public void onLoadFinished(Loader<List<ContactEntity>> loader, List<ContactEntity> data) {
        super.onLoadFinished(loader, data);
        // Example: 4 contacts give rest = 2 and the resource hint with 4 and 2; 6 contacts give
        // rest = 0, and the text becomes a fixed message with the count saying no more can be
        // added.
        if (data.size() > 0) {
            final int rest = 6 - data.size();
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(getString(R.string.added_contact_hint, data.size(), rest));

            if (rest <= 0) {
                hintText.setText(String.format("已添加%d位就诊人，无法继续添加。", data.size()));
            }else {
                hintText.setText(getString(R.string.added_contact_hint, data.size(), rest));
            }
            
            // The add view is only updated when the list is non-empty; after an empty load its
            // visibility is left as it was.
            updateAddButton(data);
        }else {
            hintText.setVisibility(View.GONE);
        }
        // The options menu is rebuilt after every load, whether the list is empty or not.
        getActivity().supportInvalidateOptionsMenu();
    }
    
    protected void updateAddButton(List<ContactEntity> data) {
        // Expects the host to be a CoreActivity whose custom action bar view contains
        // actionbar_next_step. A null data list leaves the view untouched.
        ActionBar actionBar = ((CoreActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            View addView = actionBar.getCustomView().findViewById(R.id.actionbar_next_step);
            if (data != null) {
                if (data.size() >= 6) {
                    addView.setVisibility(View.GONE);
                } else {
                    addView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected ListAdapterBase<ContactEntity> createAdapter(List<ContactEntity> items) {
        return new ContactListAdapter(getActivity(), items);
    }

    @Override
    protected String getEmptyMessage() {
        return getResources().getString(R.string.person_center_contact_hast_contect);
    }

}
