/*
 * Renders each ReportDetailEntity as a title above one horizontal row per column, each row holding
 * a gray name text and a gray value text. getView rebuilds the column rows on every call, even for
 * a recycled view, then fills them. After the value it appends small image markers when the
 * column's extStr text asks for them. Arrow and key markers are chosen independently, so a value
 * can end with one of each, arrow first.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.ReportDetailEntity;

import java.util.List;

/**
 * 报告详情适配器
 */

public class ReportDetailListAdapter extends ListAdapterBase<ReportDetailEntity> {

    public ReportDetailListAdapter(Activity activity, List<ReportDetailEntity> items) {
        super(activity, items);
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder lives only for this call, so both views are looked up again every time a row
        // is bound.
        ReportDetailViewHolder holder = new ReportDetailViewHolder();
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.reports_detail_list_item, null);
        }
        holder.titleView = (TextView) convertView.findViewById(R.id.report_detail_title);
        holder.columnLayout = (LinearLayout) convertView.findViewById(R.id.report_detail_column);
        // A recycled row still holds the column rows of the item it last showed; without removing
        // them, rows would pile up.
        holder.columnLayout.removeAllViews();
        // Builds one horizontal row per column, with the name at child index 0 and the value at
        // index 1; the filling loop below depends on that order.
        for (int i = 0; i < items.get(position).columns.size(); i++) {
            LinearLayout columnLayout = new LinearLayout(activity);
            columnLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            columnLayout.setOrientation(LinearLayout.HORIZONTAL);
            TextView columnTitle = new TextView(activity);
            columnTitle.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            columnTitle.setTextColor(activity.getResources().getColor(R.color.report_list_gray));
            columnLayout.addView(columnTitle);
            TextView reportValue = new TextView(activity);
            reportValue.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            reportValue.setTextColor(activity.getResources().getColor(R.color.report_list_gray));
            columnLayout.addView(reportValue);
            holder.columnLayout.addView(columnLayout);
        }
        holder.titleView.setText(items.get(position).title);
        // The child count equals the number of columns just built, so index i matches
        // columns.get(i).
        for (int i = 0; i < holder.columnLayout.getChildCount(); i++) {
            LinearLayout columnLayout = (LinearLayout) holder.columnLayout.getChildAt(i);
            TextView titleView = (TextView) columnLayout.getChildAt(0);
            titleView.setText(items.get(position).columns.get(i).name);
            TextView valueView = (TextView) columnLayout.getChildAt(1);
            // setText replaces any earlier content, and the markers below are appended after the
            // value.
            valueView.setText(items.get(position).columns.get(i).value);
            String flagStr = items.get(position).columns.get(i).extStr;
            // A null or empty extStr leaves the value without markers.
            if (null != flagStr && !"".equals(flagStr)) {
                // arrows_1 is tested before arrows_0, so if both substrings occur only the up
                // arrow is added.
                if (flagStr.contains("arrows_1")) {
                    // The bitmap is decoded from resources each time a flagged column is bound.
                    Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(),
                                                R.drawable.report_up);
                    // Two leading spaces keep the icon apart from the value, and the image
                    // replaces the rest: "  reportup" has length 10, so the span runs from 2 to 10
                    // and covers all eight letters.
                    String up = "  reportup";
                    SpannableString ss = new SpannableString(up);
                    // ALIGN_BASELINE puts the icon's bottom on the text baseline.
                    ImageSpan span = new ImageSpan(activity, bmp, ImageSpan.ALIGN_BASELINE);
                    ss.setSpan(span, 2, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    valueView.append(ss);
                } else if (flagStr.contains("arrows_0")) {
                    Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(),
                                        R.drawable.report_down);
                    // "  reportdown" has length 12, so the span from 2 to 12 swaps its ten letters
                    // for the down icon.
                    String down = "  reportdown";
                    SpannableString ss = new SpannableString(down);
                    ImageSpan span = new ImageSpan(activity, bmp, ImageSpan.ALIGN_BASELINE);
                    ss.setSpan(span, 2, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    valueView.append(ss);
                }
                // Tested separately from the arrows, with key_1 taking priority over key_0 when
                // both substrings occur.
                if (flagStr.contains("key_1")) {
                    Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(),
                                                R.drawable.report_positive);
                    // "  reportpositive" is 2 spaces plus 14 letters, length 16, which gives the
                    // span from 2 to 16.
                    String text_put = "  reportpositive";
                    SpannableString ss = new SpannableString(text_put);
                    ImageSpan span = new ImageSpan(activity, bmp,ImageSpan.ALIGN_BASELINE);
                    ss.setSpan(span, 2, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    valueView.append(ss);
                } else if (flagStr.contains("key_0")) {
                    Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(),
                            R.drawable.report_negative);
                    // "  reportnegative" has the same length as the positive text, so it uses the
                    // same span bounds, 2 to 16.
                    String text_put = "  reportnegative";
                    SpannableString ss = new SpannableString(text_put);
                    ImageSpan span = new ImageSpan(activity, bmp,ImageSpan.ALIGN_BASELINE);
                    ss.setSpan(span, 2, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    valueView.append(ss);
                }
            }
        }
        // Returns the view it filled, whether newly inflated or recycled.
        return convertView;
    }
}
