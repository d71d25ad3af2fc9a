/*
 * Lists organs and, when one is tapped, opens SymptomChooseActivity for it. The organ list comes
 * from newInstance and survives recreation through the "organList" key, written in
 * onSaveInstanceState and read back in onViewCreated. It is then bound to an OrganListAdapter.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.OrganEntity;

import java.util.ArrayList;

public class OrganListFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment implements
        AdapterView.OnItemClickListener {

    private OrganListAdapter adapter;
    private ArrayList<OrganEntity> organs;

    public static OrganListFragment newInstance(ArrayList<OrganEntity> organs) {
        OrganListFragment fragment = new OrganListFragment();
        // Kept in a field rather than fragment arguments, so the saved bundle is the only path
        // back after the fragment is recreated.
        fragment.organs = organs;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.intelligent_organ_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 如果App在某些情况下被销毁，销毁前保存了数据，则从bundle中读取organs数据
        if (savedInstanceState != null) {
            organs = (ArrayList<OrganEntity>) savedInstanceState
                    .get("organList");
        }

        adapter = new OrganListAdapter(getActivity(), organs);
        setListAdapter(adapter);
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putSerializable needs the list and its OrganEntity items to be serializable for the
        // state to be written.
        outState.putSerializable("organList", organs);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(getActivity(), SymptomChooseActivity.class);
        OrganEntity organ = (OrganEntity) parent.getItemAtPosition(position);
        // The sex held in OrganImageFragment's static field is stamped on the organ before it is
        // passed on, so the next screen sees the choice made on the image page.
        organ.setSex(OrganImageFragment.sex);
        intent.putExtra("ORGAN", organ);
        startActivity(intent);
    }

}
