/*
 * Background loader for the contact list. loadData delegates to loadContacts, which fetches the
 * contacts from the server through the owning fragment's stub and returns them to the fragment's
 * onLoadFinished. Server and JSON failures are thrown as the declared exceptions to DataLoader.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.Context;

import com.talvetor.common.baseclass.DataLoader;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class ContactLoader extends DataLoader {
    final ContactListFragment fragment;

    ContactLoader(ContactListFragment fragment, Context context, List data) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public Object loadData() throws OperationFailedException, JSONException {
        return loadContacts();
    }

    public List<ContactEntity> loadContacts() throws OperationFailedException,
            JSONException {
        return fragment.mStub.getContacts();
    }
}
