/*
 * Shows the fitness centre menu, a list built from the finess_center_menu string array with one
 * icon per entry and bound through SimpleAdapter. Tapping any entry opens FinessSearchActivity.
 * The view is inflated in onCreateView, and the list is looked up and filled in onViewCreated,
 * once the fragment's view exists.
 */
package com.talvetor.palmHospital.healthFitness;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.talvetor.palm.shanxizhongyiyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FitnessCenterFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment implements AdapterView.OnItemClickListener {
    private ListView menuList;
    private BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.health_fitness_home_center, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        setupMenu();
    }

    private void findViews() {
        // getView returns the view just created by onCreateView, because this method is called
        // only from onViewCreated.
        menuList = (ListView) getView().findViewById(R.id.finnessListMenu);
    }

    private void setupMenu() {
        String[] strName = getResources().getStringArray(R.array.finess_center_menu);
        // Strings and icons are paired by index, so the string array can hold at most three items;
        // a fourth would throw ArrayIndexOutOfBoundsException.
        int[] strImage = {R.drawable.u30, R.drawable.u26, R.drawable.u28};
        List<Map<String, Object>> menuItems = new ArrayList<>();

        for (int i = 0; i < strName.length; i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("finessImg", strImage[i]);
            item.put("textCaption", strName[i]);
            menuItems.add(item);
        }

        // Keys map to view ids by position: finessImg goes to the image view and textCaption to
        // the caption text.
        adapter = new SimpleAdapter(getActivity(),
                menuItems,
                R.layout.health_fitness_home_center_item,
                new String[]{"finessImg", "textCaption"},
                new int[]{R.id.finessImg, R.id.textCaption});

        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is ignored, so every row opens the same search screen.
        startActivity(new Intent(getActivity(), FinessSearchActivity.class));
    }
}
