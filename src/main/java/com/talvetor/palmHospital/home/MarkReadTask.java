/*
 * Marks the activity's unread messages as read in storage and then closes MessageListActivity.
 * call() does the update and returns null, so finishAfterMark receives null and finishes the
 * activity only after the base success handling.
 */
package com.talvetor.palmHospital.home;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.palm.wuhantongji.dao.MessageEntity;

import java.util.ArrayList;
import java.util.List;

class MarkReadTask extends DialogAsyncTask {

    @Override
    public Object call() {
        return markAsRead();
    }

    @Override
    protected void onSuccess(Object obj) throws PackageManager.NameNotFoundException {
        finishAfterMark((String) obj);
    }

    final MessageListActivity activity;

    protected MarkReadTask(MessageListActivity activity, Activity act) {
        super(act);
        this.activity = activity;
    }

    public String markAsRead() {
        if (activity.messages.size() > 0) {
            List<MessageEntity> updateEntities = new ArrayList<MessageEntity>();
            for (MessageEntity info : activity.messages) {
                // Read state 1 is the state MessageAdapter marks with a red dot. Those entities
                // are switched to 2 in place and are the only ones written back, so the DAO may
                // receive an empty list.
                if (info.getReadState() == 1) {
                    info.setReadState(2);
                    updateEntities.add(info);
                }
            }
            activity.messageDao.updateMessages(updateEntities);
        }
        return null;
    }

    protected void finishAfterMark(String obj) throws PackageManager.NameNotFoundException {
        super.onSuccess(obj);
        activity.finish();
    }
}
