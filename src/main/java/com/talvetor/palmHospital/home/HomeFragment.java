/*
 * Shows a grid of feature buttons and routes each tap to a screen. newInstance copies the label
 * and icon id lists into ArrayLists so onSaveInstanceState can store them. onViewCreated restores
 * those lists when saved state exists, then builds a ButtonAdapter over them. onItemClick matches
 * the tapped label id against known string resources, then opens activities, shows toasts, checks
 * login or fetches a web page through CallbackTask.
 */
package com.talvetor.palmHospital.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.inject.Inject;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.accountManager.newpg.LoginActivity;
import com.talvetor.palmHospital.query.CallbackTask;
import com.talvetor.palmHospital.doctorDepartment.DeptListActivity;
import com.talvetor.palmHospital.doctorDepartment.DoctorDepartmentActivity;
import com.talvetor.palmHospital.healthFitness.FitnessActivity;
import com.talvetor.palmHospital.intelligentDiagnose.OrganChooseActivity;
import com.talvetor.palmHospital.navigation.HospitalNavigationActivity;
import com.talvetor.palmHospital.prescription.PrescriptionContactActivity;
import com.talvetor.palmHospital.survey.SurveyActivity;
import com.talvetor.server.api.ServerStub;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment implements AdapterView.OnItemClickListener {

    /**
     * Holds the string resource id of each cell in grid order; onItemClick indexes it by the same
     * position the adapter uses.
     */
    ArrayList<Integer> textIds;
    ArrayList<Integer> imageIds;
    private GridView gridView;

    /**
     * Injected stub, used here only to ask whether the user has logged in.
     */
    @Inject
    ServerStub mStub;

    public static HomeFragment newInstance(List<Integer> textIds, List<Integer> imageIds) {
        HomeFragment fragment = new HomeFragment();
        // Copies into ArrayList because Bundle.putIntegerArrayList needs that type; the caller's
        // lists are not kept.
        ArrayList<Integer> mTextIds = new ArrayList<>();
        ArrayList<Integer> mImageIds = new ArrayList<>();
        mTextIds.addAll(textIds);
        mImageIds.addAll(imageIds);
        fragment.textIds = mTextIds;
        fragment.imageIds = mImageIds;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_common_btns, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initGridView();
        // A transparent selector removes the grid's press highlight.
        gridView.setSelector(new ColorDrawable(0));
        // Move events are consumed so the grid does not scroll, while taps still reach the item
        // click handler.
        gridView.setOnTouchListener(new ScrollBlockListener(this));

        // Saved lists replace the ones from newInstance before the adapter is built, so a
        // recreated fragment shows the same cells.
        if (savedInstanceState != null) {
            textIds = savedInstanceState.getIntegerArrayList("KEY_TEXT_LIST");
            imageIds = savedInstanceState.getIntegerArrayList("KEY_IMG_LIST");
        }
        gridView.setAdapter(new ButtonAdapter(getActivity(), textIds, imageIds));
        gridView.setOnItemClickListener(this);
    }


    private void initGridView() {
        gridView = (GridView) getView().findViewById(R.id.btn_grid);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntegerArrayList("KEY_TEXT_LIST", textIds);
        outState.putIntegerArrayList("KEY_IMG_LIST", imageIds);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatch is by label resource id, so reordering the grid does not change what a button
        // does. An id that matches no branch, such as a blank cell's zero, does nothing.
        int strId = textIds.get(position);
        if (strId == R.string.yuyue) {
            openAppointmentDeptList();
        } else if (strId == R.string.guahao) {
            openRegisterDeptList();
        } else if (strId == R.string.paihao) {
            // Shows a toast saying the feature is not yet open.
            ToastUtil.show(getActivity(), "该功能暂未开放");
        } else if (strId == R.string.baogaodan) {
            ToastUtil.show(getActivity(), "该功能暂未开放");
        } else if (strId == R.string.chufang) {
            // The prescription screen needs a login; without one, the login screen opens instead.
            if (mStub.hasLogin()) {
                openPrescription();
            } else {
                openLogin();
            }
        } else if (strId == R.string.zhifu) {
            showTip();
        } else if (strId == R.string.fengzheng) {
            openOrganChooser();
        } else if (strId == R.string.yisheng) {
            openDoctorDepartment();
        } else if (strId == R.string.daohang) {
            openNavigation();
        } else if (strId == R.string.zixun) {
            // The label text itself is passed on and later used as the web page title.
            openInfoPage(strId);
        } else if (strId == R.string.manyidu) {
            startActivity(new Intent(getActivity(), SurveyActivity.class));
        } else if (strId == R.string.baike) {
            startActivity(new Intent(getActivity(), FitnessActivity.class));
        }
    }

    private void showTip() {
        ToastUtil.show(getActivity(), R.string.home_tip);
    }

    private void openOrganChooser() {
        startActivity(new Intent(getActivity(), OrganChooseActivity.class));
    }

    private void openRegisterDeptList() {
        // Registration and appointment share one department list screen, told apart by this flag:
        // true here, false for the appointment entry.
        startActivity(DeptListActivity.createIntent(getActivity(), true));
    }

    private void openAppointmentDeptList() {
        startActivity(DeptListActivity.createIntent(getActivity(), false));
    }

    private void openDoctorDepartment() {
        startActivity(new Intent(getActivity(), DoctorDepartmentActivity.class));
    }

    private void openNavigation() {
        startActivity(new Intent(getActivity(), HospitalNavigationActivity.class));
    }

    private void openInfoPage(int strId) {
        openWebPage(getString(strId));
    }

    private void openWebPage(String strId) {
        // CallbackTask produces a string that WebLinkCallback opens in WebActivity under the given
        // title.
        new CallbackTask(getActivity(), new WebLinkCallback(this, strId)).execute();
    }

    private void openPrescription() {
        startActivityForResult(PrescriptionContactActivity.createIntent(getActivity()), 0);
    }

    private void openLogin() {
        Intent it = LoginActivity.createIntent(getActivity());
        startActivity(it);
    }
}
