/*
 * Shows a visit-process screen with three segmented tab buttons above a container that holds one
 * image gallery. initViews builds a full-size, centered LinearLayout holding a single-image
 * gallery and highlights the left tab. It then creates one gallery per tab and hands each, with
 * its tab index, to a GalleryClickListener on that button. Each gallery is sized from the screen
 * dimensions, with a gap of 25dp plus the action bar height. selectTab resets all three buttons to
 * their normal look before highlighting the one matching index 0, 1 or 4.
 */
package com.talvetor.palmHospital.navigation;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.navigation.entry.Image;
import com.talvetor.palmHospital.navigation.entry.ScreenInfo;
import com.talvetor.palmHospital.view.GalleryAdapter;
import com.talvetor.palmHospital.view.MyGallery;

import java.util.ArrayList;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_jiuzhenprocess)
public class JiuZhenProcessActivity extends TrackedActivity implements OnClickListener {
    int defaultLimit = 100;

    MyGallery yuyueGallery;
    MyGallery jiuzhenGallery;
    MyGallery jizhenGallery;

    @InjectView(R.id.jiuzhenp)
    LinearLayout processContainer;



    @InjectView(R.id.SegBtn0)
    Button tabLeftButton;
    @InjectView(R.id.SegBtn2)
    Button tabMiddleButton;
    @InjectView(R.id.SegBtn3)
    Button tabRightButton;
    LinearLayout processLayout;

    private void initActionBar() {
        ActionBarUtil.setBackTitle(this, getSupportActionBar(), "就诊流程");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews runs after super.onCreate because it dereferences the injected tab buttons and
        // container, which must already be set.
        super.onCreate(savedInstanceState);
        initViews();
        initActionBar();
    }

    @Override
    public void onClick(View v) {
        // Only the action bar home button is handled, by finishing the screen; any other view id
        // is ignored.
        switch (v.getId()) {
        case R.id.actionbar_home_btn:
            finish();
            return;

        default:
            break;
        }
    }

    /**
     * Prefers the action bar's measured height. Before layout, as during onCreate, that height
     * reads 0, so the theme's actionBarSize attribute is resolved and converted from a complex
     * dimension to pixels. Returns 0 when neither source gives a value.
     */
    private int getActionBarSize() {
        int actionBarHeight = getSupportActionBar().getHeight();

        if (actionBarHeight != 0)
            return actionBarHeight;

        final TypedValue tv = new TypedValue();
        // On API 11 and later only the platform attribute is tried; if it does not resolve, the
        // compat attribute below is not consulted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources()
                        .getDisplayMetrics());
        }
        // Get the ActionBar size using theme compatibility attribute...
        else if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources()
                    .getDisplayMetrics());
        }

        return actionBarHeight;
    }

    private void initViews() {
    	///yuyue process 
    	 processLayout = new LinearLayout(this);
         LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                 LayoutParams.MATCH_PARENT);
         processLayout.setLayoutParams(params);
         processLayout.setGravity(Gravity.CENTER);
         yuyueGallery = createGallery("icon_yuyue_process.png");
         processLayout.addView(yuyueGallery);
         
         // The left tab starts highlighted to match the gallery built from icon_yuyue_process.png
         // that was just added.
         selectTab(0);
         
         // A second gallery is built for the left tab's listener; from here the field refers to
         // it, not to the instance already inside processLayout.
         yuyueGallery = createGallery("icon_yuyue_process.png");

         tabLeftButton.setOnClickListener(createTabClickListener(yuyueGallery, 0));

         jiuzhenGallery = createGallery("icon_jiuzhen_process.png");

         tabMiddleButton.setOnClickListener(createTabClickListener(jiuzhenGallery, 1));
         
         jizhenGallery = createGallery("icon_jizhen_process.png");
         
         // The right tab passes index 4, which is the value selectTab matches for that button;
         // changing one requires changing the other.
         tabRightButton.setOnClickListener(createTabClickListener(jizhenGallery, 4));
         processContainer.addView(processLayout);
    }

    /**
     * Wraps one Image with id 0 in a GalleryAdapter and a full-size MyGallery with fading edges
     * off. The request size is the default display's width and height, and the gap is offsetX plus
     * offsetY: with density 2.0 and a 112px action bar, 50 plus 112 gives 162px.
     */
    private MyGallery createGallery(String fileName){
    	  ArrayList<Image> list = new ArrayList<Image>();
          Image img = new Image();
          img.setId(0);
          img.setFileName(fileName);
          list.add(img);

          GalleryAdapter adapter = new GalleryAdapter(this, list);

          ScreenInfo screenInfo = new ScreenInfo();

          WindowManager wm = this.getWindowManager();
          screenInfo.setWidth(wm.getDefaultDisplay().getWidth());
          screenInfo.setHeight(wm.getDefaultDisplay().getHeight());
          // 25dp in pixels, rounded up so a fractional density never shortens it; for example,
          // density 1.5 gives ceil(37.5) = 38.
          screenInfo.setOffsetX((int) Math.ceil(25 * getResources().getDisplayMetrics().density));
          int actionbarSize = getActionBarSize();
          screenInfo.setOffsetY(actionbarSize);
          adapter.setRequestSize(screenInfo.getWidth(), screenInfo.getHeight());
          // Despite the names, yOriginal holds the X offset and yExtra the action bar height; only
          // their sum is used.
          int yOriginal = screenInfo.getOffsetX();
          int yExtra = screenInfo.getOffsetY();

          adapter.setGapWidth(yOriginal + yExtra);

          MyGallery gallery = new MyGallery(this, null);

          LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                  LayoutParams.MATCH_PARENT);
          gallery.setLayoutParams(params);
          gallery.setVerticalFadingEdgeEnabled(false);
          gallery.setHorizontalFadingEdgeEnabled(false);
          gallery.setAdapter(adapter);

    	return gallery;
    } 
    
    private OnClickListener createTabClickListener(MyGallery g, int index) {
        return new GalleryClickListener(this, index, g);
    }

    /**
     * Puts all three buttons in their normal background with white text, then gives the button
     * matching index its pressed background and deep_green text. Any index other than 0, 1 or 4
     * leaves all three normal.
     */
    void selectTab(int index) {
        tabLeftButton.setBackgroundResource(R.drawable.tab_left_normal);
        tabMiddleButton.setBackgroundResource(R.drawable.tab_middle_normal);
        tabRightButton.setBackgroundResource(R.drawable.tab_right_normal);

        Resources rsc = getBaseContext().getResources();
        tabLeftButton.setTextColor(Color.WHITE);
        tabMiddleButton.setTextColor(Color.WHITE);
        tabRightButton.setTextColor(Color.WHITE);

        switch (index) {
        case 0:
            tabLeftButton.setBackgroundResource(R.drawable.tab_left_press);
            tabLeftButton.setTextColor(rsc.getColor(R.color.deep_green));

            break;
        case 1:
            tabMiddleButton.setBackgroundResource(R.drawable.tab_middle_press);
            tabMiddleButton.setTextColor(rsc.getColor(R.color.deep_green));
            
            break;

        case 4:
            tabRightButton.setBackgroundResource(R.drawable.tab_right_press);
            tabRightButton.setTextColor(rsc.getColor(R.color.deep_green));
            break;
        }
    }

}
