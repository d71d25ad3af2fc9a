/*
 * Renders MessageEntity rows for MessageListActivity, one row per entry in the list given to the
 * constructor. getView inflates a row only when no recycled view is offered. It caches the row's
 * three child views in a ViewHolder stored as the view's tag, then fills in the text, the time and
 * the unread marker.
 */
package com.talvetor.palmHospital.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.wuhantongji.dao.MessageEntity;
import com.talvetor.palm.wuhantongji.push.util.TimeFormatter;

import java.util.List;

class MessageAdapter extends BaseAdapter {
    private Context context;
    private List<MessageEntity> messages;
    final MessageListActivity activity;

    public MessageAdapter(MessageListActivity activity, Context context,
                          List messages) {
        this.activity = activity;
        // The list is kept by reference, so getCount follows later changes to it once
        // notifyDataSetChanged is called.
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getCount() {

        return messages.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already carries its holder in the tag, so the id lookups happen once per
        // inflated row.
        if (convertView == null) {
            viewHolder = new ViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.pushmessage_list_item, null);
            viewHolder.redDot = (ImageView) convertView
                    .findViewById(R.id.iv_point_unread);

            viewHolder.contentText = (TextView) convertView
                    .findViewById(R.id.tv_push_content);
            viewHolder.timeText = (TextView) convertView
                    .findViewById(R.id.tv_push_time);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MessageEntity message = messages.get(position);
        viewHolder.contentText.setText(message.getMessage());

        // The stored insert time is shown through TimeFormatter.format.
        viewHolder.timeText.setText(TimeFormatter.format(message.getInsertTime()));

        // Only read state 1 shows the red point. Other states clear the drawable explicitly,
        // because a recycled row may still show the dot from its previous message.
        if (message.getReadState() == 1) {
            viewHolder.redDot.setImageDrawable(activity.getResources()
                    .getDrawable(R.drawable.icon_red_point));
        } else {

            viewHolder.redDot.setImageDrawable(null);
        }

        viewHolder.contentText.setText(message.getMessage());
        return convertView;
    }
}
