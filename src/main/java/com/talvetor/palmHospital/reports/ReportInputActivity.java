/*
 * Entry screen for fetching reports: the user picks a patient from a spinner, types a card number,
 * then taps either the 检验 or the 检查 button. onCreate sets up the action bar, click listeners and
 * spinner, then starts ContactListTask with a callback built around this activity to load
 * contacts. onResume refills the card field from preferences. onClick validates the input, stores
 * the card number and opens ReportListActivity with type 1 for 检验 or 2 for 检查.
 */
package com.talvetor.palmHospital.reports;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvetor.common.baseclass.SelectableAdapter;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.PreferenceUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.task.ContactListTask;
import com.talvetor.server.entity.ContactEntity;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 取报告界面
 */
@ContentView(R.layout.activity_report_input_layout)
public class ReportInputActivity extends TrackedActivity implements
        View.OnClickListener {

    /* 就诊人姓名 下拉选择 */
    @InjectView(R.id.sp_patient_name)
    Spinner patientSpinner;
    /* 就诊卡卡号 */
    @InjectView(R.id.et_card_no)
    EditText cardNoEdit;
    /* 检验报告按钮 */
    @InjectView(R.id.tv_jianyan_report)
    TextView jianyanReportView;
    /* 检查报告按钮 */
    @InjectView(R.id.tv_jiancha_report)
    TextView jianchaReportView;
    /**
     * Reassigned from the spinner's current selection on each button tap in onClick.
     */
    ContactEntity selectedContact;
    SelectableAdapter<ContactEntity> contactAdapter;
    AdapterView.OnItemSelectedListener itemSelectedListener;
    private String cardNo;
    /**
     * Backs the spinner adapter; it is created empty here and passed to ContactSpinnerAdapter in
     * initViews.
     */
    List<ContactEntity> contacts = new ArrayList<ContactEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the field shows the last saved card number and replaces any
        // text typed but not submitted.
        restoreCardNo();
    }

    private void initActionBar() {
        int id = R.drawable.ic_back;
        Drawable drawable = getResources().getDrawable(id);
        ActionBarUtil.setCustomActionBar(this, getSupportActionBar(), drawable, "取报告单", "",
                null);
    }

    private void initViews() {
        jianyanReportView.setOnClickListener(this);
        jianchaReportView.setOnClickListener(this);
        // 设置姓名的下拉
        patientSpinner
                .setOnItemSelectedListener(itemSelectedListener = new ReportInputSpinnerListener(
                        this));
        // The adapter wraps the still-empty contacts list before loadContacts starts the fetch.
        patientSpinner.setAdapter(contactAdapter = new ContactSpinnerAdapter(
                this, this, contacts, R.layout.item_spinner_text));
        loadContacts();
    }

    private void loadContacts() {
        ContactListTask task = new ContactListTask(this,
                new ContactListCallback(this));
        task.execute();
    }

    /**
     * Only non-empty values are stored. Empty input shows a toast and leaves the stored value
     * unchanged.
     */
    private void saveCardNo(String clientNoStr) {
        if (!TextUtils.isEmpty(clientNoStr)) {
            PreferenceUtil.put(ReportInputActivity.this,
                    "report_input_card_no", clientNoStr);
        } else {
            ToastUtil.show(this, "卡号不能为空");
        }
    }

    private void restoreCardNo() {
        // When nothing has been saved under report_input_card_no, the default "" leaves the field
        // blank. The cast assumes a String is stored under that key.
        String clientNoStr = (String) PreferenceUtil.get(
                ReportInputActivity.this, "report_input_card_no", "");
        cardNoEdit.setText(clientNoStr);
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.actionbar_home_btn) {
            this.finish();
        } else {
            // The card number is trimmed, so input such as " 123 " is checked and saved as "123",
            // and input of only spaces counts as empty.
            cardNo = this.cardNoEdit.getText().toString().trim();
            selectedContact = (ContactEntity) this.patientSpinner
                    .getSelectedItem();
            // The card number is checked before the contact, so when both are missing only the
            // card prompt shows.
            if (TextUtils.isEmpty(cardNo)) {
                ToastUtil.show(this, "请输入就诊卡号");
            } else if (selectedContact == null) {
                ToastUtil.show(this, "请先选择就诊人");
            } else {
                // Saved before navigation, so onResume shows it when the user comes back.
                saveCardNo(cardNo);
                switch (v.getId()) {
                // The codes 1 and 2 are the values ReportListActivity switches on to pick its
                // title and fragment.
                case R.id.tv_jianyan_report:
                    startActivity(ReportListActivity.createIntent(this,
                            1, selectedContact,
                            cardNo));
                    break;
                case R.id.tv_jiancha_report:
                    startActivity(ReportListActivity.createIntent(this,
                            2, selectedContact,
                            cardNo));
                    break;
                }
            }
        }
    }
}
