/*
 * Shows the activity's keyword list as search_history_item rows, in one of two modes read from
 * activity.historyMode. Mode 1 shows a delete icon and the history icon. Any other mode, such as
 * the 2 set by SuggestionTask, hides the delete icon and uses the other icon. Each delete icon
 * carries its row position as a tag, and the adapter handles its clicks by asking the activity to
 * remove that entry.
 */
package com.talvetor.palmHospital.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;

import java.util.List;

class SearchHistoryAdapter2 extends BaseAdapter implements View.OnClickListener {
    final SearchDoctorActivity2 activity;

    public SearchHistoryAdapter2(SearchDoctorActivity2 searchDoctorActivity2, Context context, List items) {
        this.activity = searchDoctorActivity2;

        this.context = context;
        this.items = items;
    }

    private List<String> items;
    private Context context;

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Child views are looked up only for newly inflated rows; recycled rows reuse the
     * SearchHistoryHolder kept in their tag.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryHolder holder;
        if (convertView == null) {
            holder = new SearchHistoryHolder(SearchHistoryAdapter2.this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.search_history_item, null);
            holder.deleteView = (ImageView) convertView
                    .findViewById(R.id.iv_delete);
            holder.textView = (TextView) convertView
                    .findViewById(R.id.tv_search_history);
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryHolder) convertView.getTag();
        }
        Drawable drawable = null;
        // The mode is read on every bind, so a change to historyMode shows up once
        // notifyDataSetChanged redraws the rows.
        if (activity.historyMode == 1) {
            holder.deleteView.setVisibility(View.VISIBLE);
            drawable = activity.getResources().getDrawable(R.drawable.icon_search_history);
        } else {
            holder.deleteView.setVisibility(View.GONE);
            drawable = activity.getResources().getDrawable(R.drawable.icon_search_lianx);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.textView.setCompoundDrawables(drawable, null, null, null);
        holder.textView.setText(items.get(position));
        // The tag and listener are reset on every bind because a recycled row may now show a
        // different position.
        holder.deleteView.setTag(Integer.valueOf(position));
        holder.deleteView.setOnClickListener(SearchHistoryAdapter2.this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // The position comes from the tag set in getView; for example, tapping delete on
                // the third row removes index 2.
                int position = (Integer) v.getTag();
                activity.removeHistoryItem(position);
            default:
                break;
        }
    }
}
