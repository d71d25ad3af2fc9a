package com.talvetor.common.baseclass;

public interface TaskCallback<E>
{

    /**
     * Receives the task result once it completes without an exception.
     */
    void onSuccess(E result);

    /**
     * Called when an error occurs
     *
     * @param exception
     */
    void onException(Exception exception);


}
