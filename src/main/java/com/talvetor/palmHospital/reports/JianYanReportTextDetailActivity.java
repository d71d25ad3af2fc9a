/*
 * Shows the text detail of one 检验 report. createIntent puts the list item in an extra. onCreate
 * sets the title from the item's name, binds the header views and starts a JianYanReportDetailTask
 * for its report id. fillReportDetail writes reportDetail into the labelled views, wires the
 * expand button, applies the collapsed state and puts a ReportDetailFragment for the same detail
 * into the list container. The expand button flips expanded in onClick, and toggleDetails shows or
 * hides doctor, date and project.
 */
package com.talvetor.palmHospital.reports;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.ReportDetailInfoEntity;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

/** 
 * 检验报告文本详细报告Activity
*/
@ContentView(R.layout.activity_jianyan_report_text_detail)
public class JianYanReportTextDetailActivity extends CoreActivity implements View.OnClickListener{

    /**
     * The key must match the extra name in createIntent. initActionBar, fillReportDetail and
     * loadReportDetail all dereference this item.
     */
    @InjectExtra(value="jianYanReportListItemEntity")
    private JianYanReportListItemEntity listItem;
    private boolean expanded = false; /*是否展开*/
    private TextView patientNameView; //病人姓名
    private TextView patientSexView; //病人性别
    private TextView patientAgeView; //病人年龄
    private TextView doctorView; // 主治医生
    private TextView dateView; // 报告日期
    private TextView resultView;// 检验 结果
    private TextView projectView;//检验项目
    private TextView slippageButton;//收起展开的按钮
    /**
     * Read by fillReportDetail and must be assigned before that method runs; otherwise the header
     * labels are skipped and the fragment receives null.
     */
    ReportDetailInfoEntity reportDetail; //报告详情

    public static Intent createIntent(Context context,
            JianYanReportListItemEntity entity ) {
        Intent intent = new Intent(context, JianYanReportTextDetailActivity.class);
        intent.putExtra("jianYanReportListItemEntity", entity );
        return intent;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before fillReportDetail, because it looks up the views that method
        // writes to. The fetch starts last.
        initActionBar();
        initViews();
        loadReportDetail();
    }
    
    private void initActionBar() {
        ActionBarUtil.setBackTitle(this, getSupportActionBar(), listItem.getReportName());
    }

    private void initViews() {
        // Replaces the layout set by @ContentView, and the findViewById calls below search this
        // layout.
        setContentView(R.layout.activity_reportdetail);
        patientNameView=(TextView) findViewById(R.id.patient_name);
        patientSexView=(TextView) findViewById(R.id.patient_sex);
        patientAgeView=(TextView) findViewById(R.id.patient_age);
        resultView=(TextView) findViewById(R.id.patient_result);
        doctorView=(TextView) findViewById(R.id.attending_doctor);
        dateView= (TextView)findViewById(R.id.patient_date);
        projectView=(TextView) findViewById(R.id.patient_project_name);
        slippageButton =(TextView) findViewById(R.id.slippage_btn);
    }
    
    /**
     * When reportDetail is null the header text is left alone, but the button listener, collapsed
     * state and fragment are still set up.
     */
    final void fillReportDetail() {
        if (reportDetail != null) {
            // Each label comes from string resources and is joined directly with its value. The
            // project line uses the list item's report name, not a field of the detail.
            String nameLabel = getStringRes(R.string.check_report_name);
            patientNameView.setText(nameLabel+reportDetail.getPatientName());
            
            String sexLabel = getStringRes(R.string.check_report_sex);
            patientSexView.setText(sexLabel+reportDetail.getPatientSex());
            
            String ageLabel = getStringRes(R.string.check_report_age);
            patientAgeView.setText(ageLabel+reportDetail.getPatientAge());
            
            String resultLabel = getStringRes(R.string.check_report_result);
            resultView.setText(resultLabel+reportDetail.getResult());
            
            String dateLabel =  getStringRes(R.string.check_report_date);
            dateView.setText(dateLabel+reportDetail.getReportDate());
            
            String projectLabel = getStringRes(R.string.check_report_project);
            projectView.setText(projectLabel+listItem.getReportName());
            
            String doctor = reportDetail.getDoctor();
            // Without this check a null doctor would print as the text null; null becomes an empty
            // string and an empty one stays empty.
            if(doctor == null || "".equals(doctor)) doctor = "";
            doctorView.setText("主治医生：" + doctor);
        }
        // The activity itself handles the button, so the slippage_btn case in onClick toggles the
        // header.
        slippageButton.setOnClickListener(this);
        toggleDetails(expanded);
        ReportDetailFragment detailFragment;
        // The fragment is replaced rather than added, so calling fillReportDetail again still
        // leaves one fragment in the container.
        detailFragment = ReportDetailFragment.newInstance(reportDetail);
        final FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.report_detail_list_container,
                detailFragment);
        transaction.commit();
    }
    
    private String getStringRes(int resID){
        return getResources().getString(resID);
    }
    
    /**
     * Only doctor, date and project hide; name, sex, age and result stay visible. The arrow gets
     * bounds at its minimum size because setCompoundDrawables draws with the drawable's bounds.
     */
    private void toggleDetails(boolean expanded){
        if (expanded) {
            doctorView.setVisibility(View.VISIBLE);
            dateView.setVisibility(View.VISIBLE);
            projectView.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.report_up_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            slippageButton.setCompoundDrawables(null, null, null,drawable);
        } else {
            doctorView.setVisibility(View.GONE);
            dateView.setVisibility(View.GONE);
            projectView.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.report_down_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            slippageButton.setCompoundDrawables(null, null, null,drawable);
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.actionbar_home_btn:
            finish();
            break;
        case R.id.slippage_btn:
            // The field is flipped before the call so the stored state and the shown state stay in
            // step. For example, false becomes true and the three fields appear with the up arrow.
            expanded = !expanded;
            toggleDetails(expanded);
            break;
        }
    }
    
    private void loadReportDetail() {
        String token = "";
        // The report id comes from the item passed in the Intent. The task is started at once, and
        // the callback is built around this activity.
        String reportId = listItem.getReportId();
        new JianYanReportDetailTask(this, token, reportId,
                new JianYanReportDetailCallback(this)).execute();
    }
}
