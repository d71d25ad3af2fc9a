/*
 * Completion callback for a contact update: success carries no data, and failure carries the
 * exception.
 */
package com.talvetor.palmHospital.me.contact;

public abstract interface ContactUpdateCallback2 {
    public abstract void onSuccess();

    public abstract void onFailure(Exception exception);
}
