/*
 * Lists reports of one kind for a patient. createIntent puts the report type, card number and
 * contact into extras. onCreate sets the title from the type; initViews then shows the patient's
 * name and places the matching list fragment, built from the card number and contact, into the
 * container. Type 1 shows JianYanReportListFragment and type 2 shows JianChaReportListFragment.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.ContactEntity;

import roboguice.inject.InjectExtra;

/**
 * 报告列表界面
 */
public class ReportListActivity extends CoreActivity implements View.OnClickListener {
    
    /**
     * -1 is only the initializer value, and the injected extra replaces it. Any value other than 1
     * or 2 keeps the generic title and adds no fragment.
     */
    @InjectExtra(value="reportType")
    private int reportType = -1;//取报告的类型
    @InjectExtra(value="cardNo")
    private String cardNo;// 取报告的就诊卡、病历号
    @InjectExtra(value="contactEntity")
    private ContactEntity contact;
    private TextView patientNameView; //病人姓名
   
    FrameLayout listContainer;
    private JianYanReportListFragment jianyanFragment;
    private JianChaReportListFragment jianchaFragment;
    
    public static Intent createIntent(Activity activity,int type, ContactEntity contact, String cardNo)
    {
        Intent intent = new Intent(activity,ReportListActivity.class);
        intent.putExtra("reportType", type);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("contactEntity", contact);
        return intent;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActionBar();
        initViews();
    }

    private void initActionBar() {
        String title = "取报告单";
        switch (reportType) {
        case 1:
            title = "检验报告";
            break;
        case 2:
            title = "检查报告";
            break;
        }
        ActionBarUtil.setBackTitle(this, getSupportActionBar(), title);
    }

    private void initViews() {
        setContentView(R.layout.activity_reportlist_containner_layout);
        patientNameView=(TextView) findViewById(R.id.patient_name);
        listContainer = (FrameLayout)findViewById(R.id.report_list_container);
        // contact must be present. A null or empty name is shown as 未知, formatted through
        // check_report_name_fmt.
        String name =contact.getName();
        if(name == null || "".equals(name)) name = "未知";
        patientNameView.setText(getString(R.string.check_report_name_fmt, name));
        
        switch (reportType) {
        case 1:
            jianyanFragment = JianYanReportListFragment.newInstance(cardNo, contact);
            // replace leaves at most one list fragment in the container.
            getSupportFragmentManager().beginTransaction().replace(R.id.report_list_container, jianyanFragment).commit();
            break;
        case 2:
            jianchaFragment = JianChaReportListFragment.newInstance(cardNo, contact);
            getSupportFragmentManager().beginTransaction().replace(R.id.report_list_container, jianchaFragment).commit();
            break;
        } 
        
    }
   
    
    /**
     * 定义view的几种情况事件
     */
    @Override
    public void onClick(View v) {
        // Only the home button is handled; every other id is ignored.
        switch (v.getId()) {
        case R.id.actionbar_home_btn://返回
            finish();
            break;

        default:
            break;
        }
    }

    /**
     * Only delegates to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
