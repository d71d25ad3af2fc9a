/*
 * Single-method callback that PasswordResetTask fires after its success toast.
 */
package com.talvetor.palmHospital.task;

public interface ResetCallback {
	public void onComplete();
}
