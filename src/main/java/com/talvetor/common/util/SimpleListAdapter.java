/*
 * Base adapter for popup lists. Subclasses supply only the item count and texts, and may override
 * the background and text colour of each row. When showCancelItem is true, one extra row is added
 * after the real items and drawn as a cancel button with a dark background and white text. getView
 * reuses rows through a PopupItemHolder stored in each view's tag.
 */
package com.talvetor.common.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;

public abstract class SimpleListAdapter extends BaseAdapter {

    private boolean showCancelItem = false;

    private Context context;

    public SimpleListAdapter(Context context, boolean showCancelItem) {
        this.showCancelItem = showCancelItem;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The cancel row adds one to the count; for example, 3 items plus cancel gives 4 rows.
        return showCancelItem ? getItemCount() + 1 : getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupItemHolder holder;
        // New rows are inflated once and tagged with their holder. Recycled rows reuse that
        // holder, so any convertView must come from this adapter's own layout.
        if (convertView == null) {
            holder = new PopupItemHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.popwindows_listitem, null);
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (PopupItemHolder) convertView.getTag();
        }
        // With the cancel row shown, its position equals getItemCount; for three items, that is
        // position 3.
        final int cancelPosition = showCancelItem ? getItemCount() : getItemCount() - 1;
        if (showCancelItem && position == cancelPosition) {
            // Rows are recycled, so the cancel branch sets the text, background and colour itself,
            // and no style from an earlier row carries over.
            holder.textView.setText(R.string.contact_alert_btn_cancle);
            holder.textView.setBackgroundResource(R.drawable.pop_item_bg_black_selector);
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.textView.setText(getItemText(position));
            // Types 0 to 5 choose a drawable or colour. Any other value sets no background, so a
            // recycled row keeps the one it had before.
            switch (getItemBackgroundType(position)) {
                case 0:
                    holder.textView.setBackgroundResource(R.drawable.pop_item_bg_black_selector);
                    break;
                case 1:
                    holder.textView.setBackgroundResource(R.drawable.pop_item_bg_white_selector);
                    break;
                case 2:
                    holder.textView.setBackgroundResource(R.drawable.pop_item_bg_red_selector);
                    break;
                case 3:
                    holder.textView.setBackgroundResource(R.drawable.pop_item_bg_blue_selector);
                    break;
                case 4:
                    holder.textView.setBackgroundColor(context.getResources().getColor(R.color.common_text_green));
                    break;
                case 5:
                    holder.textView.setBackgroundResource(R.drawable.pop_item_bg_actionbar_selector);
                    break;
            }
            holder.textView.setTextColor(getItemTextColor(position));
        }
        return convertView;
    }

    //背景类型:0黑色,1白色,2红色,3蓝色,4绿色纯色背景,5 actionbar样式
    protected int getItemBackgroundType(int position) {
        // By default every row uses type 1, the white selector background.
        return 1;
    }

    protected int getItemTextColor(int position) {
        // By default every real row uses the deep gray text colour resource.
        return context.getResources().getColor(R.color.text_color_gray_deep);
    }

    /**
     * The number of real items, not counting the cancel row.
     */
    protected abstract int getItemCount();

    /**
     * Called only for real item positions, from 0 to getItemCount minus 1.
     */
    protected abstract String getItemText(int position);

}
