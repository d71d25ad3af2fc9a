package com.talvetor.palmHospital.me.contact;

import android.widget.TextView;

/**
 * Views of one personal_contacts_list_item row, kept in the row's tag.
 */
class ContactItemHolder {
    final ContactListAdapter adapter;
    TextView nameText;
    TextView relationText;
    TextView phoneText;
    TextView idText;
    TextView clinicText;
    TextView verifyFlagText;
    TextView sexText;
    TextView ageText;
    TextView defaultText;

    ContactItemHolder(ContactListAdapter adapter) {
        this.adapter = adapter;
    }
}
