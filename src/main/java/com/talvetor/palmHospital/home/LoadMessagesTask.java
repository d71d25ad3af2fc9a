/*
 * Loads the stored messages for MessageListActivity and fills its list, or shows the empty-state
 * text when there are none. call() returns the reversed DAO result, and onSuccess casts it back to
 * a message list and hands it to showMessages.
 */
package com.talvetor.palmHospital.home;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.palm.wuhantongji.dao.MessageEntity;

import java.util.Collections;
import java.util.List;

class LoadMessagesTask extends DialogAsyncTask {

    @Override
    public Object call() {
        return loadMessages();
    }

    @Override
    protected void onSuccess(Object obj) throws PackageManager.NameNotFoundException {
        showMessages((List<MessageEntity>) obj);
    }

    final MessageListActivity activity;

    protected LoadMessagesTask(MessageListActivity activity, Activity act) {
        super(act);
        this.activity = activity;
    }

    public List<MessageEntity> loadMessages() {
        List<MessageEntity> messages = activity.messageDao.loadMessagesSince(
                System.currentTimeMillis(), 0L);
        // Reverses the DAO's order in place before display.
        Collections.reverse(messages);
        return messages;

    }

    protected void showMessages(List<MessageEntity> list)
            throws PackageManager.NameNotFoundException {
        // The base class's success handling runs before the activity's views are touched.
        super.onSuccess(list);
        if (list != null && list.size() > 0) {
            // New messages are appended without clearing, so any entries already in
            // activity.messages stay, and notifyDataSetChanged makes the adapter redraw.
            activity.messages.addAll(list);
            activity.adapter.notifyDataSetChanged();
        } else {
            // A null or empty result hides the list and shows no_message in its place.
            activity.listView.setVisibility(View.GONE);
            activity.emptyText.setVisibility(View.VISIBLE);
            activity.emptyText.setText(R.string.no_message);
        }

    }
}
