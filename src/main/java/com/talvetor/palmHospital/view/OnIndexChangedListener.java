/*
 * Callback interface that reports a new integer index to its implementer.
 */
package com.talvetor.palmHospital.view;

public interface OnIndexChangedListener
{
	public abstract void onIndexChanged(int index);
}
