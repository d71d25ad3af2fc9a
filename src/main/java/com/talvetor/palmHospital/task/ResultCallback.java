/*
 * Single-method callback that hands a task's result of type E back.
 */
package com.talvetor.palmHospital.task;

public interface ResultCallback<E> {
	void onCallback(E t);
}
