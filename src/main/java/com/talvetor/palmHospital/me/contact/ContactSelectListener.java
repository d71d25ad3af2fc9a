/*
 * Receives the full item list and the tapped index instead of the item alone.
 */
package com.talvetor.palmHospital.me.contact;

import java.util.List;

public interface ContactSelectListener<E> {

    public void onItemSelected(List<E> items, int position);
}
