/*
 * Single-method callback that RegisterTask invokes after its success steps.
 */
package com.talvetor.palmHospital.task;

public interface RegisterCallback {
	public void onComplete();
}
