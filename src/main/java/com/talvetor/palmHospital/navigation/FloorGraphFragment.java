/*
 * Shows a single floor image in a MyGallery, chosen by the graph index passed through newInstance.
 * The index picks both the adapter type and the asset name of the one image: a ColoredImageAdapter
 * for index 0, a plain GalleryAdapter otherwise. ScreenInfo from the same arguments sets the
 * requested image size and the gap width. onDestroyView drops the gallery's drawing cache, and
 * onDestroy recycles the adapter.
 */
package com.talvetor.palmHospital.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.navigation.entry.Image;
import com.talvetor.palmHospital.navigation.entry.ScreenInfo;
import com.talvetor.palmHospital.view.GalleryAdapter;
import com.talvetor.palmHospital.view.MyGallery;
import com.talvetor.palmHospital.view.ColoredImageAdapter;

import java.util.ArrayList;

public class FloorGraphFragment extends RoboSherlockFragment {

    private GalleryAdapter graphView;
    private MyGallery gallery;
    private ScreenInfo screenInfo;
    private int graphIndex;

    /**
     * The argument keys must match those read in onViewCreated. putSerializable boxes the int to
     * an Integer, which getInt then reads back.
     */
    public static Fragment newInstance(int graphIndex, ScreenInfo screenInfo) {
        Fragment fragment = new FloorGraphFragment();
        Bundle args = new Bundle();
        args.putSerializable("screen_info", screenInfo);
        args.putSerializable("gragh_index", graphIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.navigation_plangragh_fragment, container, false);

        gallery = (MyGallery) view.findViewById(R.id.hospitalGallery);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            this.screenInfo = (ScreenInfo) getArguments().get("screen_info");
            this.graphIndex = getArguments().getInt("gragh_index");
        }

        // Arguments from newInstance are expected here, since screenInfo is used below without a
        // null check.
        if (graphIndex == 0) {
            graphView = new ColoredImageAdapter(getActivity(), buildImages());
        } else {
            graphView = new GalleryAdapter(getActivity(), buildImages());
        }
        graphView.setRequestSize(screenInfo.getWidth(), screenInfo.getHeight());
        // The gap is the sum of both offsets; for example, offsetX 12 and offsetY 8 give a gap of
        // 20.
        graphView.setGapWidth(screenInfo.getOffsetX() + screenInfo.getOffsetY());

        gallery.setVerticalFadingEdgeEnabled(false);
        gallery.setHorizontalFadingEdgeEnabled(false);
        gallery.setAdapter(graphView);
    }

    private ArrayList<Image> buildImages() {
        ArrayList<Image> images = new ArrayList<Image>();
        images.add(buildImage(this.graphIndex));
        return images;
    }

    private Image buildImage(int graphindex) {
        Image image = new Image();
        image.setId(0);
        // Index 3, for example, names the image floor3.jpg; the id is always 0 because the list
        // holds one image.
        image.setFileName("floor" + graphindex + ".jpg");
        return image;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        gallery.destroyDrawingCache();
        Log.d(getTag(), "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycling happens here rather than in onDestroyView, so the adapter lives on after the
        // view is torn down until the fragment itself is destroyed.
        graphView.recycle();
        graphView = null;
        Log.d(getTag(), "onDestroy");
    }
}
