/*
 * Feeds a list of strings to a SimpleListAdapter wheel. Each item's text is the string itself,
 * every item uses the same background type, and the text is white. The list passed in is held by
 * reference, not copied.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Context;

import com.talvetor.common.util.SimpleListAdapter;
import com.talvetor.palm.shanxizhongyiyuan.R;

import java.util.List;

public class WheelTextAdapter extends SimpleListAdapter {

    List<String> items;
    Context context;
    public WheelTextAdapter(Context context, boolean flag, List<String> mItems) {
        super(context, flag);
        this.items = mItems;
        this.context = context;
    }


    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    protected int getItemCount() {
        return items.size();
    }

    @Override
    protected String getItemText(int itemIndex) {
        return items.get(itemIndex);
    }

    @Override
    protected int getItemBackgroundType(int itemIndex) {
        // Every item uses background type 5, the action bar style.
        return 5;
    }

    @Override
    protected int getItemTextColor(int itemIndex) {
        // The color is read from resources on each call.
        return context.getResources().getColor(R.color.white);
    }
}
