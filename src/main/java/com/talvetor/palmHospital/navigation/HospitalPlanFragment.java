/*
 * Shows the hospital site plan in a MyGallery and lets the user reach a building's floors from it.
 * A first tap on a building moves the plan marker to it. A tap while the marker already sits there
 * opens FloorsNavigationActivity, or AreaFloorsNavigationActivity when several buildings are hit.
 * The last department passed to showDeptOnPlan is kept in the plan_search_result preferences,
 * restored when the view is created and shown in a result bar; tapping the bar opens that
 * department's floor, and its delete button clears it. Plan data comes from PlanLoader's shared
 * cache.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.navigation.entry.Image;
import com.talvetor.palmHospital.navigation.entry.ScreenInfo;
import com.talvetor.palmHospital.view.GalleryAdapter;
import com.talvetor.palmHospital.view.MyGallery;
import com.talvetor.palmHospital.view.OnSingleTapListener;
import com.talvetor.palmHospital.view.ColoredImageAdapter;
import com.talvetor.palmHospital.view.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

public class HospitalPlanFragment extends RoboSherlockFragment implements OnSingleTapListener {

    private GalleryAdapter graphView;
    private MyGallery gallery;
    private ScreenInfo screenInfo;
    private int graphIndex;
    private PlanEntity plan;

    private View searchResultView;
    private TextView deptText;
    private TextView floorText;
    private View deleteButton;
    /**
     * Package-visible because OpenFloorClickListener reads it; null means there is no search
     * result, and the result bar is then hidden.
     */
    PlanEntity.Dept selectedDept;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.navigation_plangragh_hospital_fragment, container, false);

        gallery = (MyGallery) view.findViewById(R.id.hospitalGallery);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        plan = PlanLoader.getPlan(getActivity());

        if (getArguments() != null) {
            this.screenInfo = (ScreenInfo) getArguments().get("screen_info");
            this.graphIndex = getArguments().getInt("gragh_index");
        }

        // Index 0 gets a ColoredImageAdapter and any other index a plain GalleryAdapter;
        // screenInfo must come from the arguments because it is used without a null check.
        if (graphIndex == 0) {
            graphView = new ColoredImageAdapter(getActivity(), buildImages());
        } else {
            graphView = new GalleryAdapter(getActivity(), buildImages());
        }
        graphView.setRequestSize(screenInfo.getWidth(), screenInfo.getHeight());
        graphView.setGapWidth(screenInfo.getOffsetX() + screenInfo.getOffsetY());

        gallery.setVerticalFadingEdgeEnabled(false);
        gallery.setHorizontalFadingEdgeEnabled(false);
        gallery.setAdapter(graphView);
        gallery.setOnTouchClickListener(this);

        searchResultView = view.findViewById(R.id.itemSearchResult);
        searchResultView.setOnClickListener(new OpenFloorClickListener(this));

        deleteButton = view.findViewById(R.id.btnDelete);
        deptText = (TextView) view.findViewById(R.id.textDept);
        floorText = (TextView) view.findViewById(R.id.textFloorName);
        deleteButton.setOnClickListener(new ClearSearchClickListener(this));

        // Restoring before refreshing lets a department saved in an earlier session show at once.
        restoreSearch();
        refreshSearchResult();
    }

    final void clearSearch() {
        final String dbFileName = "plan_search_result";

        // The file name must match saveSearch and restoreSearch.
        final SharedPreferences preferences = getActivity().getSharedPreferences(dbFileName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        // Clearing removes both keys, so a later restoreSearch finds nothing to restore.
        editor.clear();
        editor.commit();
        selectedDept = null;
        refreshSearchResult();
    }

    private void saveSearch(PlanEntity.Dept dept) {
        final String dbFileName = "plan_search_result";
        final String keyDeptName = "dept-name";
        final String keyFloorName = "floor-name";

        // The department is looked up again by name and floor name so that selectedDept is the
        // plan's own instance, whose floor and qualified name resolve against the loaded plan.
        selectedDept = plan.findDeptInFloor(dept.getName(), dept.getFloor().getName());

        final SharedPreferences preferences = getActivity().getSharedPreferences(dbFileName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(keyDeptName, selectedDept.getName());
        editor.putString(keyFloorName, selectedDept.getFloor().getName());
        // commit writes synchronously, so the saved values are stored before this method returns.
        editor.commit();
    }


    private void restoreSearch() {
        final String dbFileName = "plan_search_result";
        final String keyDeptName = "dept-name";
        final String keyFloorName = "floor-name";

        final SharedPreferences preferences = getActivity().getSharedPreferences(dbFileName, Context.MODE_PRIVATE);
        String deptName = preferences.getString(keyDeptName, null);
        String floorName = preferences.getString(keyFloorName, null);
        // Both keys must be present; otherwise selectedDept keeps its current value, which is null
        // on a new fragment.
        if (deptName != null && floorName != null) {
            selectedDept = plan.findDeptInFloor(deptName, floorName);
        }

    }

    private void refreshSearchResult() {
        if (selectedDept == null) {
            // GONE removes the bar from the layout, and a GONE view takes no clicks, so
            // OpenFloorClickListener only runs with a selected department.
            searchResultView.setVisibility(View.GONE);
        } else {
            searchResultView.setVisibility(View.VISIBLE);
            deptText.setText(selectedDept.getName());
            floorText.setText(selectedDept.getQualifiedName());
        }
    }

    private ArrayList<Image> buildImages() {
        ArrayList<Image> images = new ArrayList<Image>();
        images.add(buildImage(this.graphIndex));
        return images;
    }

    private Image buildImage(int graphindex) {
        Image image = new Image();
        image.setId(0);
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
        graphView.recycle();
        graphView = null;
        Log.d(getTag(), "onDestroy");
    }

    @Override
    public void onSingleTapUp(View view, MotionEvent motionEvent) {
        if (view instanceof ZoomImageView) {
            ZoomImageView zoomImageView = (ZoomImageView) view;
            // Moves the event into image coordinates. With a gallery scrollX of 200 and an image
            // left of 50, adjustX is 150, so a tap at x 100 is tested at x 250.
            float adjustX = gallery.getScrollX() - zoomImageView.getLeft();
            float adjustY = gallery.getScrollY() - zoomImageView.getTop();
            motionEvent.offsetLocation(adjustX, adjustY); //point move

            // Only the first building found decides whether to open the building or move the
            // marker.
            List<PlanEntity.Building> buildingList = plan.findBuildingsAt(zoomImageView, motionEvent);
            if (buildingList != null && buildingList.size() > 0) {
                com.e.a.b buildingPosition = plan.getBuildingPosition(buildingList.get(0));
                // When a and b of the building position match the marker's point, an earlier tap
                // already marked this building, so this second tap opens it.
                if (buildingPosition.a == zoomImageView.getPointX() && buildingPosition.b == zoomImageView.getPointY()) {
                    openBuildings(view, buildingList);
                } else {
                    zoomImageView.setPointDrawable(R.drawable.icon_navi_plan_gcoding);
                    zoomImageView.setPointPosition(buildingPosition.a, buildingPosition.b);
                    zoomImageView.invalidate();
                }
            }
            // The offset is undone because the same event object is still handed back to the
            // caller.
            motionEvent.offsetLocation(-adjustX, -adjustY);
        }
    }

    public void showDeptOnPlan(PlanEntity.Building building, PlanEntity.Dept dept) {
        // The gallery holds one plan image, so child 0 is the image view on screen.
        View selectedView = gallery.getChildAt(0);
        if (selectedView != null) {
            if (selectedView instanceof ZoomImageView) {
                ZoomImageView zoomImageView = (ZoomImageView) selectedView;
                com.e.a.b buildingPosition = plan.getBuildingPositionByName(building.name);
                if (buildingPosition != null) {
                    zoomImageView.setPointDrawable(R.drawable.icon_navi_plan_gcoding);
                    zoomImageView.setPointPosition(buildingPosition.a, buildingPosition.b);
                    zoomImageView.invalidate();
                }
            }
        }

        // The department is saved and shown even when no position is found for the building.
        saveSearch(dept);
        refreshSearchResult();

    }

    private void openBuildings(View view, List<PlanEntity.Building> buildingList) {
        // Several buildings at one point open an area screen that lists their names, while exactly
        // one opens its floors directly. The caller never passes an empty list.
        if (buildingList.size() != 1) {
            String[] names = new String[buildingList.size()];
            int index = 0;
            for (PlanEntity.Building building : buildingList) {
                names[index] = building.name;
                ++index;
            }
            startActivity(AreaFloorsNavigationActivity.createIntent(getActivity(), names));
        } else {
            PlanEntity.Building building = buildingList.get(0);
            startActivity(FloorsNavigationActivity.createIntent(getActivity(), building));
        }
    }
}
