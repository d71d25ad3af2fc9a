/*
 * Shows pushed messages in a list. onCreate attaches a MessageAdapter to the shared messages list
 * and starts LoadMessagesTask. Leaving the page, by the back key or the action-bar home button,
 * runs MarkReadTask instead of finishing directly.
 */
package com.talvetor.palmHospital.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.wuhantongji.dao.MessageEntity;
import com.talvetor.palm.wuhantongji.push.MessageDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息列表（从通知打开）。新消息在前；离开时把未读消息标为已读。
 */
public class MessageListActivity extends TrackedActivity implements View.OnClickListener {

    /**
     * Set in onCreate from MessageDatabase.getInstance, so it is null before then.
     */
    MessageDatabase messageDao;
    /**
     * Created once and handed to the adapter by reference, so the adapter shows whatever rows this
     * list holds; it starts empty.
     */
    List<MessageEntity> messages = new ArrayList<MessageEntity>();
    MessageAdapter adapter;
    ListView listView;
    TextView emptyText;

    /** 通知以应用上下文打开本页，所以需要新任务 */
    public static Intent createIntent(Context context) {
        return new Intent(context, MessageListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_message_list_activity);
        ActionBarUtil.setBackTitle(this, getSupportActionBar(), "消息");
        listView = (ListView) findViewById(R.id.message_list);
        emptyText = (TextView) findViewById(R.id.message_empty);
        messageDao = MessageDatabase.getInstance(this);
        adapter = new MessageAdapter(this, this, messages);
        listView.setAdapter(adapter);
        // Started only after the adapter is attached to the list, so rows the task produces have
        // an adapter to show them.
        new LoadMessagesTask(this, this).execute();
    }

    @Override
    public void onClick(View v) {
        // Only the action-bar home button is handled; it goes through the same path as the back
        // key.
        if (v.getId() == R.id.actionbar_home_btn) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key alone does not close the page; it
        // only starts MarkReadTask with this activity.
        new MarkReadTask(this, this).execute();
    }
}
