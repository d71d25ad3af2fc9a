/*
 * Contact management list on the personal-center contact list, adding a noContact view and sending
 * taps to a completion or an edit screen. setContentShown lets the base class switch views and
 * then rewrites visibility for the list, empty, loading and noContact views. A contact missing its
 * name, ID, phone or gender opens PerfectContactActivity; a complete one opens
 * UpdateContactActivity along with another contact's id. Both are started from the host activity
 * with request code 11, so their results go to the activity, not to this fragment.
 */
package com.talvetor.palmHospital.me.contact;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvetor.common.baseclass.ListFragmentBase;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.Gender;

import java.util.List;

public class ContactManageFragment extends com.talvetor.palmHospital.personalCenter.ContactListFragment {

    View noContactView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_manage_list, container, false);

        return view;
    }

    @Override
    public ListFragmentBase<ContactEntity> setContentShown(boolean shown, boolean animate) {
        // The base class updates showingList and the views first; the rest overrides its
        // visibility with the noContact view. The base's hideView shows a view and its showView
        // hides one, so the calls below read the other way round.
        super.setContentShown(shown, animate);

        if (!isAttached())
            return this;
        // Unchanged state with content shown: an empty list leaves only noContact visible and a
        // non-empty one only the list; hidden content in this branch stays as the base set it.
        if (shown == showingList) {
            if (shown) {
                if (items.isEmpty()) {
                    showView(listView).showView(emptyView).hideView(noContactView);
                } else {
                    showView(emptyView).showView(noContactView).hideView(listView);
                }
            }
        } else {
            showingList = shown;
            if (shown) {
                if (!items.isEmpty()) {
                    // Non-empty list: ends with the list visible and loading, empty and noContact
                    // hidden.
                    showView(loadingView).showView(emptyView).showView(noContactView).setViewVisible(listView, animate).hideView(listView);
                } else {
                    // Empty list: ends with loading, list and empty hidden and noContact visible.
                    showView(loadingView).showView(listView).setViewVisible(emptyView, animate).showView(emptyView).hideView(noContactView);
                }
            } else {
                // Content hidden: list, empty and noContact are hidden and the loading view is
                // shown.
                showView(listView).showView(emptyView).showView(noContactView).hideView(loadingView);
            }
        }
        return this;
    }

    @Override
    public void onLoadFinished(Loader<List<ContactEntity>> loader, List<ContactEntity> data) {
        super.onLoadFinished(loader, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setContentShown reads noContactView, which stays null until this lookup runs.
        noContactView = view.findViewById(R.id.noContact);

    }

    /**
     * Gender counts as blank when it is null or when its display name for a null context is empty.
     */
    private boolean isInfoComplete(ContactEntity contactEntity) {
        String name, id, phone, gender;
        name = contactEntity.getName();
        id = contactEntity.getCardNo();
        phone = contactEntity.getMobile();
        Gender contactGender = contactEntity.getGender();
        gender = contactGender == null ? null : contactGender.getDisplayName(null);
        return !isBlank(name) && !isBlank(id) && !isBlank(phone) && !isBlank(gender);
    }

    private boolean isBlank(String str) {
        // Only null or zero length counts as blank; a whitespace-only value passes.
        return str == null || str.length() < 1;
    }

    @Override
    public void onItemClick(ListView l, View v, int position, long id) {
        super.onItemClick(l, v, position, id);
        // Positions beyond the list are ignored rather than indexed.
        if (items.size() > position) {
            ContactEntity contactEntity = items.get(position);
            if (!isInfoComplete(contactEntity)) {
                getActivity().startActivityForResult(PerfectContactActivity.createIntent(getActivity(), contactEntity), 11);
            } else {
                // the other contact in the list is handed over along with the selected one
                String otherContactId = null;
                // Example: with three contacts, tapping position 0 passes item 1's id and any
                // other position passes item 0's; a single contact passes null.
                if (items.size() > 1) {
                    if (position == 0) {
                        otherContactId = items.get(1).getContactId();
                    } else {
                        otherContactId = items.get(0).getContactId();
                    }
                }
                getActivity().startActivityForResult(UpdateContactActivity.createIntent(getActivity(), contactEntity, otherContactId), 11);
            }
        }
    }
}
