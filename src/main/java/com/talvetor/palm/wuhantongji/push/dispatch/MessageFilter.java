/*
 * Lets a listener claim a parsed push message; any claim suppresses the user notification.
 */
package com.talvetor.palm.wuhantongji.push.dispatch;

import com.talvetor.palm.wuhantongji.push.message.InstantMessage;

public interface MessageFilter {

    public boolean accept(InstantMessage msg);
}
