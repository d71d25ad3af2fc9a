/*
 * Contact picker built on the personal-center contact list. A tap first runs the base handling,
 * then asks for missing info unless isPersonalInfoComplete holds. With that info complete, a
 * contact that has its required fields goes to the registered ContactSelectListener together with
 * the whole list and the position. An incomplete contact prompts for info when it is editable and
 * shows a toast when it is not.
 */
package com.talvetor.palmHospital.me.contact;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

public class ContactListFragment extends com.talvetor.palmHospital.personalCenter.ContactListFragment {
    private ContactSelectListener<ContactEntity> listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onItemClick(ListView l, View v, int position, long id) {
        super.onItemClick(l, v, position, id);

        if (!isPersonalInfoComplete()) {
            showNeedInfoDialog();
        } else {
            ContactEntity entity = items.get(position);

            if (entity.hasRequiredFields()) {
                // With no listener set, a valid tap does nothing beyond the base handling.
                if (listener != null) {
                    listener.onItemSelected(items, position);
                }
            } else {
                if (entity.isEditable()) {
                    showNeedInfoDialog();
                } else {
                    String str = getResources().getString(R.string.person_center_contact_contectinfo_uncompletion);
                    ToastUtil.show(getActivity(), str);
                }
            }
        }
    }

    public void setListener(ContactSelectListener<ContactEntity> listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadFinished(Loader<List<ContactEntity>> loader, List<ContactEntity> data) {
        super.onLoadFinished(loader, data);
    }

}
