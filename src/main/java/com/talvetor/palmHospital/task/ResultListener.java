/*
 * Receives the value of a successful CallbackTask, typed by E.
 */
package com.talvetor.palmHospital.task;

public interface ResultListener<E> {
    public void onResult(E result);
}
