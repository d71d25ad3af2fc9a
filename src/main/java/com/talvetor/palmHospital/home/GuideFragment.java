/*
 * Shows one guide page: an image over a background colour. Both are passed as resource ids through
 * the fragment's arguments and applied once the view exists.
 */
package com.talvetor.palmHospital.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvetor.palm.shanxizhongyiyuan.R;

public class GuideFragment extends Fragment {

    /**
     * The arguments go into a Bundle rather than into fields, so the framework restores them when
     * it recreates the fragment.
     */
    public static GuideFragment newInstance(int imgResId, int bgColor) {
        final GuideFragment fragment = new GuideFragment();
        final Bundle args = new Bundle();
        args.putInt("img", imgResId);
        args.putInt("bg_color", bgColor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int mImgResId = getArguments().getInt("img");
        int bgColorId = getArguments().getInt("bg_color");
        ImageView img = (ImageView) view.findViewById(R.id.img);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);

        img.setImageResource(mImgResId);
        // bgColorId is a colour resource id resolved here, not a raw ARGB value.
        layout.setBackgroundColor(getResources().getColor(bgColorId));

    }
}
