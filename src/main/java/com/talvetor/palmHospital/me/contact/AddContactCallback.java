/*
 * Callback pair reporting either the id of an added contact or the exception that stopped the add.
 */
package com.talvetor.palmHospital.me.contact;

public abstract interface AddContactCallback {
    public abstract void onSuccess(Long id);

    public abstract void onFailure(Exception exception);
}
