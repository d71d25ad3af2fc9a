/*
 * Lists the symptoms for one organ and, when one is tapped, starts DiagnoseChooseActivity with
 * that symptom for a result. The list is given through newInstance and saved under the key
 * "SymptomListFragment". onViewCreated reads it back, then binds it to a SymptomAdapter.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.SymptomEntity;

import java.util.ArrayList;
import java.util.List;

public class SymptomListFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment implements
        AdapterView.OnItemClickListener {

    private ArrayList<SymptomEntity> symptoms;
    private SymptomAdapter adapter;

    public static SymptomListFragment newInstance(List<SymptomEntity> symptoms) {
        SymptomListFragment fragment = new SymptomListFragment();
        // The cast requires an ArrayList, which onSaveInstanceState later writes as a
        // Serializable.
        fragment.symptoms = (ArrayList<SymptomEntity>) symptoms;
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

        // Restores the list after recreation, since the field set by newInstance is not kept
        // across it.
        if (savedInstanceState != null) {
            symptoms = (ArrayList<SymptomEntity>) savedInstanceState
                    .get("SymptomListFragment");
        }

        adapter = new SymptomAdapter(getActivity(), symptoms);
        setListAdapter(adapter);
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("SymptomListFragment", symptoms);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(getActivity(),
                DiagnoseChooseActivity.class);
        SymptomEntity symptom = (SymptomEntity) parent.getItemAtPosition(position);
        intent.putExtra("SYMPTOM", symptom);
        // Started from the fragment with request code 1, so the result is delivered to this
        // fragment's onActivityResult.
        startActivityForResult(intent, 1);
    }

}
