/*
 * Builds ActionBarSherlock action bars by inflating a custom layout, filling in its views and
 * switching the bar from the standard title to that custom view. setBackTitleRes resolves a string
 * resource and passes it to setBackTitle. setBackTitle supplies the back icon and hands off to
 * setCustomActionBar, the general builder. setTitleWithSubImage also goes through
 * setCustomActionBar and then turns the small image beside the title on or off. setSimpleTitle and
 * setSearchBar inflate their own layouts, and setRefreshIndicator works on a menu, swapping the
 * refresh item's view for a progress layout.
 */
package com.talvetor.common.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;

public class ActionBarUtil {

    /**
     * 刷新按钮控制器
     *
     * @param menu
     * @param show
     */
    public static void setRefreshIndicator(com.actionbarsherlock.view.Menu menu, boolean show) {
        // A null menu, or a menu without the refresh item, is ignored, so this can be called
        // before the options menu exists.
        if (menu != null) {
            com.actionbarsherlock.view.MenuItem item = menu.findItem(R.id.menu_refresh);
            if (item != null) {
                if (show) {
                    // While show is true, the action view replaces the item's icon with the
                    // indeterminate progress layout.
                    item.setActionView(R.layout.actionbar_indeterminate_progress);
                } else {
                    // Clearing the action view brings back the item's normal icon.
                    item.setActionView((View) null);
                }
            }
        }
    }

    /**
     * 带返回按钮的actionbar
     *
     * @param activity
     * @param actionBar
     */
    public static com.actionbarsherlock.app.ActionBar setBackTitleRes(final Activity activity, com.actionbarsherlock.app.ActionBar actionBar, int titleId) {
        // The title is read through the activity, so titleId must be a valid string resource.
        String title = activity.getString(titleId);
        return setBackTitle(activity, actionBar, title);
    }

    /**
     * 带返回按钮的actionbar
     *
     * @param actionBar
     */
    public static com.actionbarsherlock.app.ActionBar setBackTitle(final Activity activity, com.actionbarsherlock.app.ActionBar actionBar, CharSequence title) {
        // The empty nextText and null nextImageText send setCustomActionBar into its last branch,
        // which hides both right-hand views and drops their click listener.
        return setCustomActionBar(activity, actionBar, activity.getResources().getDrawable(R.drawable.ic_back), title, "", null);
    }

    /**
     * 带子视图的标题栏
     *
     * @param activity
     * @param actionBar
     * @param title
     * @param showSubImage
     * @return
     */
    public static com.actionbarsherlock.app.ActionBar setTitleWithSubImage(final Activity activity, com.actionbarsherlock.app.ActionBar actionBar, CharSequence title, boolean showSubImage) {
        // A null homeRes keeps the home image defined in the layout. setCustomActionBar always
        // hides the sub image, so this method must show it again when asked.
        final com.actionbarsherlock.app.ActionBar customBar = setCustomActionBar(activity, actionBar, null, title, "", null);
        // Looks the image up in the custom view that was just attached to the bar, which is the
        // same view setCustomActionBar hid.
        final ImageView subImage = (ImageView) customBar.getCustomView().findViewById(R.id.actionbar_title_sub_image);
        if (showSubImage) {
            subImage.setVisibility(View.VISIBLE);
        } else {
            subImage.setVisibility(View.GONE);
        }
        return customBar;
    }

    /**
     * 普通标题
     *
     * @param activity
     * @param actionBar
     * @param title
     * @return
     */
    public static com.actionbarsherlock.app.ActionBar setSimpleTitle(final Activity activity, com.actionbarsherlock.app.ActionBar actionBar, CharSequence title) {
        View customView = activity.getLayoutInflater().inflate(R.layout.actionbar_title, null);
        TextView titleTxtView = (TextView) customView.findViewById(R.id.title);
        // Sizes the title to its content and centres it in the bar.
        com.actionbarsherlock.app.ActionBar.LayoutParams layoutParam = new com.actionbarsherlock.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        titleTxtView.setText(title);
        // The TextView found inside the inflated layout becomes the custom view, with the centred
        // layout params.
        actionBar.setCustomView(titleTxtView, layoutParam);
        // Hides the built-in title and enables the custom view, so that only the custom title is
        // shown.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        return actionBar;
    }

    /**
     * 带搜索按钮和输入框的标题栏
     *
     * @param activity
     * @param actionBar
     * @param button
     * @return
     */
    public static com.actionbarsherlock.app.ActionBar setSearchBar(final Activity activity, com.actionbarsherlock.app.ActionBar actionBar, View.OnClickListener button, String returnStr) {
        View titleView = activity.getLayoutInflater().inflate(R.layout.actionbar_title_search, null);
        ImageButton search = (ImageButton) titleView.findViewById(R.id.searchBtn);
        EditText searchTxtView = (EditText) titleView.findViewById(R.id.searchTxt);
        if (searchTxtView != null || !"".equals(returnStr)) {
            searchTxtView.setHint(returnStr);
        }
        // Clicks on the search button go straight to the caller's listener.
        search.setOnClickListener(button);
        actionBar.setCustomView(titleView);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        return actionBar;
    }

    /**
     * 自定义actionBar
     *
     * @param activity
     * @param actionBar
     * @param homeRes
     * @param title
     * @param nextText
     * @param nextImageText
     */
    public static com.actionbarsherlock.app.ActionBar setCustomActionBar(final Activity activity, com.actionbarsherlock.app.ActionBar actionBar, Drawable homeRes, CharSequence title, String nextText, Drawable nextImageText) {
        // Inflated with no parent, so the layout is attached only when setCustomView is called
        // below.
        View customView = activity.getLayoutInflater().inflate(R.layout.gh_actionbar_custom_view, null);
        //左侧图标
        ImageView homeBtn = (ImageView) customView.findViewById(R.id.actionbar_home_btn);
        //标题
        LinearLayout titleLayout = (LinearLayout) customView.findViewById(R.id.actionbar_title_layout);
        TextView titleTxtView = (TextView) customView.findViewById(R.id.actionbar_title_txt);
        //小图片
        ImageView subImageView = (ImageView) customView.findViewById(R.id.actionbar_title_sub_image);
        // The sub image starts hidden, and setTitleWithSubImage shows it afterwards when needed.
        subImageView.setVisibility(View.GONE);
        //右侧图标
        RelativeLayout nextStepLayout = (RelativeLayout) customView.findViewById(R.id.actionbar_next_step);
        ImageView nextStep = (ImageView) customView.findViewById(R.id.iv_next_step);
        TextView nextStepTxt = (TextView) customView.findViewById(R.id.tv_next_step);

        // With a null homeRes, the image from the layout stays.
        if (homeRes != null) {
            homeBtn.setImageDrawable(homeRes);
        }
        // The right-hand slot ends in one of three states. An image (text hidden) when
        // nextImageText is set, text (image hidden) when nextText is non-empty, or nothing at all,
        // with the click listener removed. The image wins when both are given. For example,
        // nextText "Save" with a null image shows the text "Save".
        if (nextImageText != null) {
            nextStepTxt.setVisibility(View.GONE);
            nextStep.setImageDrawable(nextImageText);
        } else if (nextText != null && nextText.length() > 0) {
            nextStep.setVisibility(View.GONE);
            nextStepTxt.setText(nextText);
        } else {
            nextStepTxt.setVisibility(View.GONE);
            nextStep.setVisibility(View.GONE);
            nextStepLayout.setOnClickListener(null);
        }
        // Hides the standard home icon, so only the custom view's own home button shows.
        actionBar.setDisplayShowHomeEnabled(false);
        titleTxtView.setText(title);
        actionBar.setCustomView(customView);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        return actionBar;
    }
}
