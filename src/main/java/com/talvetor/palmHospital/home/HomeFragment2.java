/*
 * Builds a home screen with two parts: a configurable list of buttons paged across a ViewPager,
 * and a header showing either the signed-in user's greeting and photo or login and register links.
 * onViewCreated binds the views, splits the buttons into HomeFragment pages for PageAdapter and
 * sets up the page dots. onResume refreshes the user header each time the fragment comes back to
 * the foreground. Page changes update the dots through the bannerDots list that setupPages fills,
 * and the login and register clicks open their activities.
 */
package com.talvetor.palmHospital.home;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.util.ImageDisplayConfig;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.accountManager.newpg.LoginActivity;
import com.talvetor.palmHospital.accountManager.newpg.RegisterActivity;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.api.ServerStub;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment2 extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private RelativeLayout infoLayout;
    private Button loginButton;
    private TextView registerText;
    private ImageView bannerDot1, bannerDot2, bannerDot3;
    private RelativeLayout bannerLayout;
    private TextView nameText;
    private ImageView userPhoto;
    @Inject
    private Application mApplication;
    @Inject
    ServerStub mStub;

    private TextView userInfoText;
    private TextView tempText;
    private RelativeLayout loginRegisterLayout;

    /**
     * Dots that onPageSelected updates, in page order; setupPages fills it with only as many dots
     * as there are pages, up to three.
     */
    List<ImageView> bannerDots = new ArrayList<ImageView>();

    public static HomeFragment2 newInstance() {
        return new HomeFragment2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View convertView = inflater.inflate(R.layout.home_fragment_old, null);
        return convertView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first, because setupPages and the listener calls below use the fields
        // it sets; getView() already returns the inflated layout at this point.
        bindViews();
        setupPages();
        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);

    }

    private void setupPages() {
        List<Integer> btnStrsRes = new ArrayList<Integer>();
        List<Integer> btnIconsRes = new ArrayList<Integer>();
        int textRes, imageRes;

        // Each name in home_buttons is resolved by convention to a string resource of the same
        // name and a drawable named icon_<name>_selector, so the two lists stay index-aligned.
        String[] btnStrArray = getResources().getStringArray(R.array.home_buttons);
        String packName = getActivity().getPackageName();
        for (String btnStr : btnStrArray) {
            textRes = getResources().getIdentifier(btnStr, "string", packName);
            imageRes = getResources().getIdentifier("icon_" + btnStr + "_selector", "drawable", packName);
            btnStrsRes.add(textRes);
            btnIconsRes.add(imageRes);
        }

        // Buttons per page; R.string.max_page_num overrides this only when it parses as an
        // integer.
        int maxNum = 6;
        try {
            String num = getString(R.string.max_page_num);
            maxNum = Integer.parseInt(num);
        } catch (NumberFormatException e) {
            // keep the default page size
        }
        List<HomeFragment> pages = new ArrayList<HomeFragment>();

        int count = btnStrsRes.size();
        // Full pages are cut from the front while more than maxNum buttons remain, so any
        // remainder holds between 1 and maxNum. With 14 buttons and maxNum 6 this gives pages of 6
        // and 6, leaving 2.
        while (count > maxNum) {
            pages.add(HomeFragment.newInstance(btnStrsRes.subList(0, maxNum),
                    btnIconsRes.subList(0, maxNum)));
            btnStrsRes = btnStrsRes.subList(maxNum, btnStrsRes.size());
            btnIconsRes = btnIconsRes.subList(maxNum, btnIconsRes.size());
            count -= maxNum;
        }

        if (btnStrsRes.size() > 0) {
            // pad the last page with empty entries
            count = btnStrsRes.size();
            // Zero IDs are appended until the last page holds more than half of maxNum. With
            // maxNum 6, the 2 leftovers grow 2→3→4, while a remainder already above 3 is left as
            // it is.
            while (count <= maxNum / 2) {
                btnStrsRes.add(0);
                btnIconsRes.add(0);
                count = btnStrsRes.size();
            }
            pages.add(HomeFragment.newInstance(btnStrsRes, btnIconsRes));
        }

        // The pages are nested inside this fragment, so they go through the child fragment
        // manager.
        viewPager.setAdapter(new PageAdapter(getChildFragmentManager(), pages));
        viewPager.setOnPageChangeListener(this);

        // The list is cleared first because it is a fragment field that outlives the view, and
        // setupPages runs again whenever the view is recreated.
        bannerDots.clear();
        // Only three dot views exist. Three or more pages use all of them, two pages hide the
        // third, and one page or none hides all three and leaves the list empty.
        if (pages.size() >= 3) {
            bannerDots.add(bannerDot1);
            bannerDots.add(bannerDot2);
            bannerDots.add(bannerDot3);
        } else if (pages.size() == 2) {
            bannerDot3.setVisibility(View.GONE);
            bannerDots.add(bannerDot1);
            bannerDots.add(bannerDot2);
        } else {
            bannerDot1.setVisibility(View.GONE);
            bannerDot2.setVisibility(View.GONE);
            bannerDot3.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        viewPager = (ViewPager) getView().findViewById(R.id.homeContainer);
        infoLayout = (RelativeLayout) getView().findViewById(R.id.info_layout);
        loginButton = (Button) getView().findViewById(R.id.login);
        registerText = (TextView) getView().findViewById(R.id.register);

        bannerDot1 = (ImageView) getView().findViewById(R.id.banner_select);
        bannerDot2 = (ImageView) getView().findViewById(R.id.banner_select2);
        bannerDot3 = (ImageView) getView().findViewById(R.id.banner_select3);
        bannerLayout = (RelativeLayout) getView().findViewById(R.id.banner_layout);

        nameText = (TextView) getView().findViewById(R.id.name);
        userPhoto = (ImageView) getView().findViewById(R.id.iv_user_photo);
        userInfoText = (TextView) getView().findViewById(R.id.tv_user_info);
        tempText = (TextView) getView().findViewById(R.id.tv_temp);
        loginRegisterLayout = (RelativeLayout) getView().findViewById(R.id.ll_login_and_register);

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning from LoginActivity or RegisterActivity updates
        // the header without recreating the view.
        updateUserInfo();
    }

    protected com.a.a.f imageLoader;
    protected com.a.a.d displayOptions;

    private void updateUserInfo() {
        imageLoader = com.a.a.f.a(getActivity());
        displayOptions = ImageDisplayConfig.getHeadPicFilter(getActivity());
        // When logged in, the greeting, photo and tempText are shown and the login/register block
        // is hidden; when logged out it is the reverse.
        if (mStub.hasLogin()) {
            PersonalInfo info = ((PalmHospitalApplication) getActivity()
                    .getApplication()).getPersonalInfo();

            String nameString = info.getName();
            String headIcon = info.getAvatarUrl();
            userInfoText.setVisibility(View.VISIBLE);
            userPhoto.setVisibility(View.VISIBLE);
            tempText.setVisibility(View.VISIBLE);
            // A non-empty name is put in front of the welcome text, followed by a comma; a null or
            // empty name shows the welcome text alone.
            if (nameString != null && nameString.length() > 0) {

                userInfoText.setText(nameString
                        + ",示例门诊欢迎您！");
            } else {
                userInfoText.setText("示例门诊欢迎您！");
            }
            // A non-empty avatar URL is passed to imageLoader.a with userPhoto and the
            // head-picture options; otherwise the bundled photo drawable is shown.
            if (headIcon != null && headIcon.length() > 0) {
                imageLoader.a(headIcon, userPhoto, displayOptions);
            } else {
                userPhoto.setImageDrawable(getResources().getDrawable(R.drawable.photo));
            }
            userPhoto.setClickable(false);
            loginRegisterLayout.setVisibility(View.GONE);

        } else {

            userInfoText.setVisibility(View.GONE);
            userPhoto.setVisibility(View.GONE);
            tempText.setVisibility(View.GONE);
            loginRegisterLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int curDotPos) {
        // Every dot is reset to the unselected image first, so at most one dot stays selected
        // after each page change.
        for (ImageView img : bannerDots) {
            img.setImageResource(R.drawable.banner_select);
        }
        // The dot for the current page gets the selected image. With more pages than dots,
        // pages past the last dot leave every dot unselected.
        if (curDotPos < bannerDots.size()) {
            bannerDots.get(curDotPos).setImageResource(R.drawable.banner_selected);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the login and register views get this listener, in onViewCreated; any other id
        // matches no case.
        switch (id) {

            case R.id.register:
                openRegister();
                break;
            case R.id.login:
                openLogin();
                break;
        }
    }

    private void openRegister() {
        startActivity(RegisterActivity.createIntent(getActivity()));
    }

    private void openLogin() {
        startActivity(LoginActivity.createIntent(getActivity()));
    }
}
