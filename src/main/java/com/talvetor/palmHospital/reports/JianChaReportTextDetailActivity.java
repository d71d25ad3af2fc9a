/*
 * Shows the text detail of one 检查 report, started through createIntent with the list item as an
 * extra. onCreate starts a JianChaReportDetailTask keyed by the application's hospital id and the
 * item's report id, then collapses the secondary patient fields, wires the expand button and sets
 * the title from the report name. showDetail fills the views from a fetched detail entity.
 * toggleDetails shows or hides the outpatient number, department, ward, bed and exam date.
 */
package com.talvetor.palmHospital.reports;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 检查 报告 文本 详情Activity
 */
@ContentView(R.layout.activity_jiancha_report_text_detail)
public class JianChaReportTextDetailActivity extends TrackedActivity implements
        View.OnClickListener {
    
    @InjectView(R.id.tv_patient_name)
    TextView patientNameView;
    @InjectView(R.id.tv_patient_sex)
    TextView patientSexView;
    @InjectView(R.id.tv_patient_age)
    TextView patientAgeView;
    @InjectView(R.id.tv_menzhenhao)
    TextView outpatientNoView;
    @InjectView(R.id.tv_keshi)
    TextView departmentView;
    @InjectView(R.id.tv_bingquhao)
    TextView bedAreaNoView;
    @InjectView(R.id.tv_bingchuanghao)
    TextView bedNoView;
    @InjectView(R.id.tv_jianchariqi)
    TextView examDateView;
    @InjectView(R.id.slippage_btn)//收起展开的按钮
    TextView slippageButton;
    @InjectView(R.id.tv_zhenduan_result)//诊断
    TextView diagnosisResultView;
    @InjectView(R.id.tv_suojian_result)// 所见
    TextView findingView;
    @InjectView(R.id.tv_yingxiang_result)//印象
    TextView imagingView;
    @InjectView(R.id.tv_baogaoyisheng)
    TextView reportDoctorView;
    @InjectView(R.id.tv_baogaoriqi)
    TextView reportDateView;
    @InjectView(R.id.tv_hepianyisheng)
    TextView checkDoctorView;
    @InjectView(R.id.tv_hepianriqi)
    TextView checkDateView;
    /**
     * The key must match the extra name used in createIntent. loadDetail and initActionBar
     * dereference this item, so it must be present when onCreate runs.
     */
    @InjectExtra(value = "jianChaReportListItemEntity")
    private JianChaReportListItemEntity listItem;

    JianChaReportTextDetailItemEntity detailItem;

    /**
     * Initial state passed to toggleDetails in onCreate, so the screen opens collapsed.
     */
    boolean expanded = false;

    /**
     * Cast to PalmHospitalApplication in loadDetail to read the hospital id.
     */
    @Inject
    Application application;

    public static Intent createIntent(Context context,
            JianChaReportListItemEntity entity) {
        Intent intent = new Intent(context,
                JianChaReportTextDetailActivity.class);
        intent.putExtra("jianChaReportListItemEntity", entity);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // loadDetail starts the fetch first. toggleDetails(expanded), with expanded false, then
        // hides the five secondary fields and shows the down arrow before any data arrives.
        loadDetail();
        toggleDetails(expanded);
        // The button gets its own listener, separate from this activity's onClick, which handles
        // only the home button.
        slippageButton
                .setOnClickListener(new JianChaReportDetailToggleListener(this));
        initActionBar();
    }

    private void initActionBar() {
        ActionBarUtil.setBackTitle(this, getSupportActionBar(), listItem.getReportName());
    }

    private void loadDetail() {
        // The hospital id serves as the key argument of the detail task. This cast requires the
        // injected Application to be a PalmHospitalApplication.
        String key = ((PalmHospitalApplication)application).getHospitalDetail().getHospId();
        String reportId = listItem.getReportId();
        JianChaReportDetailTask task = new JianChaReportDetailTask(this, key,
                reportId, new JianChaReportDetailCallback(this));
        task.execute();
    }

    /**
     * Each field is a fixed label joined with the entity value. For example, sex 0 gives 性别：男, and
     * the unset sex -1 gives 性别：未知 through getSexLabel. Age is an int and is appended as its
     * decimal text.
     */
    void showDetail(JianChaReportTextDetailItemEntity detailItem) {
        patientNameView.setText("姓名"+detailItem.getPatientName());
        patientSexView.setText("性别："+detailItem.getSexLabel());
        patientAgeView.setText("年龄："+detailItem.getAge());
        outpatientNoView.setText("门诊号："+detailItem.getOutpatientNo());
        departmentView.setText("科室："+detailItem.getDepartment());
        bedAreaNoView.setText("病区号："+detailItem.getWardNo());
        bedNoView.setText("病床号："+detailItem.getBedNo());
        examDateView.setText("检查日期："+detailItem.getExamDate());
        diagnosisResultView.setText(detailItem.getDiagnosisResult());
        findingView.setText(detailItem.getFindingResult());
        imagingView.setText(detailItem.getImpression());
        reportDoctorView.setText("报告医生"+detailItem.getReportDoctor());
        reportDateView.setText("报告日期"+ detailItem.getExamDate());
        checkDoctorView.setText("核片医生"+detailItem.getReportDoctor());
        checkDateView.setText("核片日期"+detailItem.getExamDate());
    }

    /**
     * Only the outpatient number, department, ward, bed and exam date change visibility; name,
     * sex, age and the results stay visible. The arrow switches between report_up_normal when
     * expanded and report_down_normal when collapsed.
     */
    void toggleDetails(boolean expanded) {
        if (expanded) {
            outpatientNoView.setVisibility(View.VISIBLE);
            departmentView.setVisibility(View.VISIBLE);
            bedAreaNoView.setVisibility(View.VISIBLE);
            bedNoView.setVisibility(View.VISIBLE);
            examDateView.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.report_up_normal);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first. Without bounds the arrow would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            slippageButton.setCompoundDrawables(null, null, null,drawable);
        } else {
            outpatientNoView.setVisibility(View.GONE);
            departmentView.setVisibility(View.GONE);
            bedAreaNoView.setVisibility(View.GONE);
            bedNoView.setVisibility(View.GONE);
            examDateView.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.report_down_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            slippageButton.setCompoundDrawables(null, null, null,drawable);
        }
    }

    /**
     * Only the action-bar home button is handled, and it closes the activity; other ids do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.actionbar_home_btn:
              finish();
            break;

        }
    }
}
