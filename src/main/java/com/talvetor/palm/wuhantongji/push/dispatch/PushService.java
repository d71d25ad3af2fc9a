/*
 * Persists one parsed push message before it is dispatched to the UI.
 */
package com.talvetor.palm.wuhantongji.push.dispatch;

import com.talvetor.palm.wuhantongji.push.message.InstantMessage;

public interface PushService {

    public void store(InstantMessage msg);
}
