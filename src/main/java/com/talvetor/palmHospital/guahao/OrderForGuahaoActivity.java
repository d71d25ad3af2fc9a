/*
 * Runs the screen where a user fills in an appointment order for one doctor shift. The shift,
 * doctor, order type and department come in as intent extras and fill the header. Choosing a
 * patient triggers a request for the order rules (OrderInfo). Those rules drive the time sections,
 * the visit types with their generated form rows, the escort fields and the pay channel. Each
 * selection comes back through onActivityResult, keyed by the request-code fields, and accumulates
 * in orderEntity. The appointment button validates the patient and the form rows, fills in the
 * ids, and then either submits the order or hands everything to the check-code screen, depending
 * on orderType.
 */
package com.talvetor.palmHospital.guahao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ErrorMessageUtil;
import com.talvetor.common.util.IdCardUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ViewUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.me.contact.ChooseContactActivity;
import com.talvetor.palmHospital.task.ContactListTask;
import com.talvetor.palmHospital.task.CountQueryTask;
import com.talvetor.palmHospital.task.OrderInfoTask;
import com.talvetor.palmHospital.task.OrderSubmitTask;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.NameValues;
import com.talvetor.server.entity.NewOrderEntity;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.OrderInfo.PlayChannel;
import com.talvetor.server.entity.OrderInfo.RequiredConfig;
import com.talvetor.server.entity.OrderInfo.RequiredEntry;
import com.talvetor.server.entity.OrderInfo.TimeSection;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.SubmitOrderResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * Activity holding the order state, with orderInfo, contact and orderEntity shared across its
 * handlers: orderInfo must be set before any dialog or id lookup runs, and contact must be set
 * before the order rules or patient cards are requested.
 */
@ContentView(R.layout.activity_appointment_info)
public class OrderForGuahaoActivity extends TrackedActivity implements OnClickListener {

    @Inject
    protected Application application;
    @Inject
    protected ServerStub mStub;

    @InjectView(R.id.hosp_name)
    private TextView hospNameTxt;
    @InjectView(R.id.expertNameTxt)
    private TextView expertNameTxt;
    @InjectView(R.id.clinicTimeTxt)
    private TextView clinicTimeTxt;
    @InjectView(R.id.clinicTypeTxt)
    private TextView clinicTypeTxt;
    @InjectView(R.id.clinicFeeTxt)
    private TextView clinicFeeTxt;
    @InjectView(R.id.timeSectionSelectBtn)
    private View timeSectionSelectBtn;
    @InjectView(R.id.patientSelectBtn)
    private View patientSelectBtn;
    @InjectView(R.id.payChannelSelectBtn)
    private View payChannelSelectBtn;
    @InjectView(R.id.ImageView01)
    private ImageView imageView01;
    @InjectView(R.id.visitTypeSelectBtn)
    private View visitTypeSelectBtn;
    @InjectView(R.id.timeSectionTxt)
    private TextView timeSectionTxt;
    @InjectView(R.id.patientNameTxt)
    TextView patientNameTxt;
    @InjectView(R.id.payChannelSelectTxt)
    private TextView payChannelSelectTxt;
    /**
     * The extra keys here must match those written by createIntent; deptId is the only extra
     * marked optional.
     */
    @InjectExtra("shiftTable")
    protected ShiftTable shiftTable;
    @InjectExtra("doctorDetail")
    protected DoctorDetailEntity doctorDetail;
    @InjectExtra(optional = true, value = "deptId")
    String deptId;
    @InjectExtra("orderType")
    int orderType;
    @InjectView(R.id.visitTypeTxt)
    private TextView visitTypeTxt;
    @InjectView(R.id.visitTypeConfigLayout)
    private LinearLayout visitTypeConfigLayout;
    @InjectView(R.id.escortContainer)
    private LinearLayout escortContainer;
    @InjectView(R.id.escortName)
    private EditText escortNameEdit;
    @InjectView(R.id.escortIdNo)
    private EditText escortIdNoEdit;
    @InjectView(R.id.escortPhone)
    private EditText escortPhoneEdit;


    /**
     * Request codes that route picker results in onActivityResult: 0 time section, 1 patient, 2
     * visit type, 3 card type, 4 pay channel, 5 patient card. Being final ints initialised with
     * constant expressions, they are compile-time constants and can serve as case labels.
     */
    private final int requestCodeSlot0 = 0 + 0;
    private final int requestCodeSlot1 = 0 + 1;
    private final int requestCodeSlot2 = 0 + 2;
    private final int requestCodeSlot3 = 0 + 3;
    private final int requestCodeSlot4 = 0 + 4;
    private final int requestCodeSlot5 = 0 + 5;
    private final int requestCodeSlot6 = 0 + 6;
    private final int requestCodeSlot7 = 0 + 7;

    /**
     * Null until assigned; the dialog builders, the find* lookups and the show* methods
     * dereference it, so they must not run before it is set.
     */
    protected OrderInfo orderInfo;

    /**
     * Set by onContactResult; requestOrderInfo and chooseCard dereference it, and validatePatient
     * rejects the order while it is null.
     */
    protected ContactEntity contact = null;
    /**
     * Rebuilt from the escort fields on every validation run when the rules require an escort.
     */
    private ContactEntity escort = null;

    protected String mobile = "";
    /**
     * Collects every choice made on this screen (time section, visit type, pay channel, contact,
     * escort, form values, ids) and is what goToConfirm submits or forwards.
     */
    protected NewOrderEntity orderEntity;
    /**
     * Visit type id parsed as an int and passed to CountQueryTask; starts at 0 and keeps its last
     * value whenever the id does not parse.
     */
    private int payTypeId;
    TaskCallback<OrderInfo> orderInfoCallback;
    protected TaskCallback<SubmitOrderResult> submitCallback;



    /**
     * Receives the result of the fee query that loadFeeInfo starts.
     */
    TaskCallback<Integer> feeCallback;

    /**
     * Puts the four extras under exactly the keys the injected fields read; deptId may be null
     * because its injection is optional.
     */
    public static Intent createIntent(Activity fromActivity, ShiftTable shiftTable,
                                      DoctorDetailEntity doctorDetailEntity, int orderType, String deptId) {

        Intent intent = new IntentBuilder(fromActivity, OrderForGuahaoActivity.class).getIntent();
        intent.putExtra("shiftTable", shiftTable);
        intent.putExtra("doctorDetail", doctorDetailEntity);
        intent.putExtra("orderType", orderType);
        intent.putExtra("deptId", deptId);
        return intent;
    }

    /**
     * Creates the callbacks once with a reference to this activity, so every task started later
     * reports back to the same instance; payTypeId starts at 0 until a visit type is chosen.
     */
    public OrderForGuahaoActivity() {
        orderInfo = null;
        orderEntity = new NewOrderEntity();
        payTypeId = 0;
        orderInfoCallback = new OrderInfoCallback2(this);
        submitCallback = new SubmitOrderCallback2(this);
        feeCallback = new PayTypeCallback(this);
    }

    /**
     * populateViews reads views and injected extras, so it runs after super.onCreate; the order
     * rules are not loaded here but only after a patient is chosen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        populateViews();
        setupActionBar();
        loadOrderInfo();
    }

    private void populateViews() {
        visitTypeSelectBtn = findViewById(R.id.visitTypeSelectBtn);
        payChannelSelectBtn = findViewById(R.id.payChannelSelectBtn);
        patientSelectBtn = findViewById(R.id.patientSelectBtn);
        timeSectionSelectBtn = findViewById(R.id.timeSectionSelectBtn);
        // Casting assumes the injected Application is a PalmHospitalApplication; any other type
        // throws ClassCastException here.
        final String hospName = ((PalmHospitalApplication) this.application).getHospitalDetail().getHospName();
        hospNameTxt.setText(hospName);
        expertNameTxt.setText(shiftTable.getDeptName() + " " + doctorDetail.getDoctorName());
        // formatDate gives year-month-day, followed by the shift start time as the server sends
        // it.
        clinicTimeTxt.setText(formatDate(shiftTable.getShiftDate()) + " " + shiftTable.getStartTime());
        clinicTypeTxt.setText(shiftTable.getDoctName());
        // The capacity value is divided by 100.0 and shown with the currency string, so 1250
        // displays as "12.5" and 1200 as "12.0" before the suffix.
        clinicFeeTxt.setText(shiftTable.getCapacity()/100.0 + getString(R.string.yuan));
    }
    /**
     * The title starts as title_order_info; orderType 1 switches it to order_info, while 2 and any
     * other value keep the default.
     */
    protected void setupActionBar() {
        final com.actionbarsherlock.app.ActionBar actionBar = getSupportActionBar();

        String title = getString(R.string.title_order_info);
        switch (orderType) {
            case 1:
                title = getString(R.string.order_info);
                break;
            case 2:
                title = getString(R.string.title_order_info);
                break;
            default:
                break;
        }
        String orderStep = getString(R.string.order_role);
        ActionBarUtil.setCustomActionBar(this, actionBar, getResources().getDrawable(R.drawable.ic_back),
                title, orderStep, null);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }

    /**
     * Runs ContactListTask without a progress indicator and allows it to be cancelled; its result
     * goes to ContactListCallback, not to this method.
     */
    private void loadOrderInfo() {
        ContactListTask task = new ContactListTask(this, new ContactListCallback(this));
        task.setShowProgress(false).setCancelable(true).execute();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; cardTypeSelectBtn relies on the RequiredEntry tag that
        // buildRequiredForms stored on that button, and form_text_value opens the patient card
        // picker.
        switch (view.getId()) {
            case R.id.timeSectionSelectBtn:
                this.showTimeSectionDialog();
                break;
            case R.id.visitTypeSelectBtn:
                this.showVisitTypeDialog();
                break;
            case R.id.appointmentBtn:
                this.onAppointmentClick();
                break;
            case R.id.actionbar_home_btn:
                this.finish();
                break;
            case R.id.patientSelectBtn:
                this.chooseContact();
                break;
            case R.id.cardTypeSelectBtn:
                this.showCardTypeDialog((RequiredEntry) view.getTag());
                break;
            case R.id.actionbar_next_step:
                openRuleInfo();
                break;
            case R.id.payChannelSelectBtn:
                showPayChannelDialog();
                break;
            case R.id.form_text_value:
                this.chooseCard();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped entirely, so a cancelled picker leaves the
        // previous selection in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCodeSlot0:
                    this.onTimeSectionResult(data);
                    break;
                // The literal 1 equals requestCodeSlot1, the code chooseContact uses.
                case 1:
                    this.onContactResult(data);
                    break;
                case requestCodeSlot2:
                    this.onVisitTypeResult(data);
                    break;
                case requestCodeSlot3:
                    this.onRequiredFieldResult(data);
                    break;
                case requestCodeSlot4:
                    onPayChannelResult(data);
                    break;
                case requestCodeSlot5:
                    this.applyCardNoResult(data);
                    break;
                // Codes 6 and 7 ignore the returned data and reopen the patient chooser.
                case requestCodeSlot6:
                    this.chooseContact();
                    break;
                case requestCodeSlot7:
                    this.chooseContact();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * 一次性取到预约规则和相关表单元素
     */
    protected void requestOrderInfo() {

        // Types 1 and 2 send the same request; any other type only shows a toast and no rules are
        // loaded.
        switch (orderType) {
            case 2:
            case 1:
                // Needs contact to be non-null, which onContactResult guarantees before calling
                // this.
                OrderInfoTask task = new OrderInfoTask(this, doctorDetail.getDoctorId(),
                        contact.getContactId(), shiftTable.getShiftId(), orderType, orderInfoCallback);
                task.setShowProgress(false);
                task.execute();
                break;
            default:
                ToastUtil.show(this, "订单类型不匹配");
                break;
        }
    }

    private void openRuleInfo() {
        Intent intent = new Intent(this, OrderRuleInfoActivity.class);
        intent.putExtra("deptId", deptId);
        // A null rule is replaced by an empty string so the extra is always a string; deptId may
        // still be null.
        String str = doctorDetail.getDoctRule();
        if (str == null)
            str = "";
        intent.putExtra("doctRule", str);
        this.startActivity(intent);
    }

    private void showTimeSectionDialog() {
        // The map's single key is the picker title and its list the choices; the picker returns
        // the chosen string under "data", which onTimeSectionResult maps back to an id by text, so
        // two sections with the same text resolve to the first one.
        final HashMap<String, List<String>> options = new HashMap<String, List<String>>();
        final List<TimeSection> timeSections = orderInfo.getTimeSections();
        final List<String> result = new ArrayList<String>();
        for (final TimeSection timeSection : timeSections) {
            result.add(timeSection.getTimeSectionString());
        }
        options.put(getString(R.string.select_time_section), result);
        this.startActivityForResult(OrderOptionSelectActivity.createIntent(this, options),
                requestCodeSlot0);
    }

    private void showVisitTypeDialog() {
        final HashMap<String, List<String>> options = new HashMap<String, List<String>>();
        // Returns through requestCodeSlot2 to onVisitTypeResult, which matches the chosen name
        // against the same list.
        final List<RequiredConfig> visitTypes = orderInfo.getRequiredConfigs();
        final List<String> result = new ArrayList<String>();
        for (final RequiredConfig visitType : visitTypes) {
            result.add(visitType.getVisiteTypeName());
        }
        options.put(getString(R.string.select_visit_type), result);
        this.startActivityForResult(OrderOptionSelectActivity.createIntent(this, options),
                requestCodeSlot2);
    }

    private void chooseContact() {
        // 选择就诊人
        Intent intent = ChooseContactActivity.newIntent(this, shiftTable, true, true);
        this.startActivityForResult(intent, requestCodeSlot1);
    }

    private void chooseCard() {
        // 选择就诊卡，结果由 applyCardNoResult 写入卡号
        Intent intent = new Intent(this, PatientCardSelectActivity.class);
        intent.putExtra("hospitalId", doctorDetail.getHospitalId());
        // parseLong throws NumberFormatException when the contact id is not numeric, and contact
        // must already be set.
        intent.putExtra("patientId", Long.parseLong(contact.getContactId()));
        this.startActivityForResult(intent, requestCodeSlot5);
    }

    private void showPayChannelDialog() {
        HashMap<String, List<String>> options = new HashMap<String, List<String>>();
        List<PlayChannel> payChannels = orderInfo.getPlayChannels();
        List<String> result = new ArrayList<String>();
        for (PlayChannel payChannel : payChannels) {
            result.add(payChannel.getChannelName());
        }
        options.put(getString(R.string.select_pay_type), result);
        this.startActivityForResult(OrderOptionSelectActivity.createIntent(this, options),
                requestCodeSlot4);
    }

    private void showCardTypeDialog(RequiredEntry form) {

        // Builds two parallel lists in the entries' order, so name i pairs with remark i;
        // LinkedHashMap keeps the title keys in insertion order for the picker.
        List<NameValues> cardTypeList = form.getNameValues();
        LinkedHashMap<String, List<String>> frontChoices = new LinkedHashMap<String, List<String>>();
        LinkedHashMap<String, List<String>> endChoices = new LinkedHashMap<String, List<String>>();
        List<String> firstValues = new ArrayList<String>();
        List<String> secondValues = new ArrayList<String>();
        for (NameValues nameValues : cardTypeList) {
            firstValues.add(nameValues.getName());
            secondValues.add(nameValues.getRemark());
        }
        frontChoices.put(getString(R.string.select_card_type), firstValues);
        endChoices.put(getString(R.string.card_no), secondValues);

        Intent intent = OrderOptionSelectActivity.createIntentWithValues(this, frontChoices,
                endChoices);
        this.startActivityForResult(intent, requestCodeSlot3);
    }

    /**
     * Writes the card number into the first form_text_value view in the whole activity layout; a
     * missing intent or missing "cardNo" leaves it unchanged.
     */
    private void applyCardNoResult(Intent data) {
        if (data != null) {
            String message = data.getStringExtra("cardNo");
            if (message != null) {
                final TextView cardNo = (TextView) this.findViewById(R.id.form_text_value);
                cardNo.setText(message);
            }
        }
    }

    private void onTimeSectionResult(Intent data) {
        if (data != null && data.getExtras() != null) {
            String timeSection = data.getExtras().getString("data");
            // The id is resolved from the display text before the text is stored; text with no
            // matching section gives an id of "".
            orderEntity.setTimeSectionId(findTimeSectionName(timeSection));
            orderEntity.setTimeSection(timeSection);
            this.timeSectionTxt.setText(formatTimeSection(timeSection));
        }
    }

    private void onPayChannelResult(Intent data) {
        if (data != null && data.getExtras() != null) {
            String payChannel = data.getExtras().getString("data");
            // As with time sections, the channel is matched by its display name, and no match sets
            // the id to "".
            orderEntity.setPayChannelId(findPayChannelName(payChannel));
            this.payChannelSelectTxt.setText(formatPayType(payChannel));
        }
    }

    /**
     * 就诊人选择的回调
     * 
     * @param data
     */
    private void onContactResult(Intent data) {
        if (data != null && data.getExtras() != null) {
            // Extras missing under these keys leave contact or mobile null, and contact.getName
            // below would then throw.
            contact = (ContactEntity) data.getExtras().getSerializable(
                    "com.talvetor.palm.generalhospital.extra.CONTACT_ENTITY");
            mobile = data.getExtras().getString("com.talvetor.palm.generalhospital.extra.MOBILE");

            // The same contact object goes into orderEntity, which validatePatient later reads for
            // the card number.
            orderEntity.setContact(contact);
            orderEntity.setMobile(mobile);
            patientNameTxt = (TextView) findViewById(R.id.patientNameTxt);
            if (patientNameTxt != null) {
                patientNameTxt.setText(getString(R.string.take_order_people) + contact.getName());
            }
            // 去服务器取订单规则信息，生成表单视图
            this.requestOrderInfo();
        }
    }

    private void onVisitTypeResult(Intent data) {
        if (data != null && data.getExtras() != null) {
            String visitType = data.getExtras().getString("data");
            orderEntity.setVisitTypeId(findVisitTypeName(visitType));
            orderEntity.setVisitType(visitType);
            this.visitTypeTxt.setText(formatVisitType(visitType));
            // If the visit type id is not an integer, for example "" when the name did not match,
            // the exception is swallowed and payTypeId keeps its previous value, so loadFeeInfo
            // queries with that old value.
            try {
                payTypeId = Integer.valueOf(findVisitTypeName(visitType));
            } catch (Exception e) {
            }
            this.loadFeeInfo();

            // Rebuilds the form rows for the newly chosen visit type after the fee query has been
            // started.
            refreshRequiredForms(findVisitTypeName(visitType));
        }
    }

    private void onRequiredFieldResult(Intent data) {
        if (data != null && data.getExtras() != null) {
            // The picker returns the chosen card type under "data" and its paired remark under
            // "value".
            String cardType = data.getExtras().getString("data");

            // findViewById returns the first matching descendant, so only the first card-type row
            // in the layout receives the text.
            TextView cardTypeTxt = (TextView) visitTypeConfigLayout.findViewById(R.id.tipTxt);
            if (cardTypeTxt != null) {
                cardTypeTxt.setText(cardType);
            }

            TextView cardNo = (TextView) visitTypeConfigLayout.findViewById(R.id.form_text_value);
            if (cardNo != null) {
                String message = data.getStringExtra("value");
                if (message != null) {
                    cardNo.setText(message);
                } else {
                    // A missing "value" clears the number rather than leaving the previous card's
                    // text in place.
                    cardNo.setText("");
                }
            }
        }
    }

    /**
     * Returns the id of the first time section whose display string equals the argument, or "" for
     * null or no match.
     */
    private String findTimeSectionName(String timeSection) {
        if (timeSection != null) {
            for (TimeSection time : orderInfo.getTimeSections()) {
                if (timeSection.equals(time.getTimeSectionString())) {
                    return time.getTimeId();
                }
            }
        }
        return "";
    }

    /**
     * Returns the id of the first pay channel whose name equals the argument, or "" for null or no
     * match.
     */
    private String findPayChannelName(String payChannel) {
        if (payChannel != null) {
            for (PlayChannel channel : orderInfo.getPlayChannels()) {
                if (payChannel.equals(channel.getChannelName())) {
                    return channel.getChannelId();
                }
            }
        }
        return "";
    }

    /**
     * Returns the id of the first visit type whose name equals the argument, or "" for null or no
     * match.
     */
    private String findVisitTypeName(String visitType) {
        if (visitType != null) {
            for (RequiredConfig config : orderInfo.getRequiredConfigs()) {
                if (visitType.equals(config.getVisiteTypeName())) {
                    return config.getVisiteTypeId();
                }
            }
        }
        return "";
    }

    private void onAppointmentClick() {
        if (this.validateAndFillOrder()) {
            goToConfirm();
        }
    }

    /**
     * 提交预约，或跳转到获取确认码页面
     */
    protected void goToConfirm() {
        // Type 2 submits the order immediately; every other type, including 1, forwards the rules,
        // order, shift, doctor and type to GetCheckCodeActivity under "m"-prefixed keys.
        if (orderType == 2) {
            new OrderSubmitTask(this, orderEntity, submitCallback).execute();
        } else {
            Intent intent = new Intent(this, GetCheckCodeActivity.class);
            intent.putExtra("mOrderInfo", orderInfo);
            intent.putExtra("mOrderSubmitEntity", orderEntity);
            intent.putExtra("mShiftTable", shiftTable);
            intent.putExtra("mDoctorDetail", doctorDetail);
            intent.putExtra("mOrderType", orderType);

            this.startActivity(intent);
        }
    }

    /**
     * 生成订单数据
     * 
     * @return
     */
    private boolean validateAndFillOrder() {
        boolean bool = false;
        // Short-circuit: the form rows are only collected when the patient passes, and the ids are
        // written only when both checks pass.
        if (this.validatePatient() && this.collectRequiredFields()) {
            orderEntity.setDoctorId(doctorDetail.getDoctorId());
            orderEntity.setHospitalId(doctorDetail.getHospitalId());
            // The order-info id is taken from the rules' hospital department id.
            orderEntity.setOrderInfoId(orderInfo.getHospDeptId());
            orderEntity.setShiftId(shiftTable.getShiftId());
            bool = true;
        }
        return bool;
    }

    /**
     * 验证就诊人的姓名、身份证等信息是否合法
     * 
     * @return 就诊人信息是否合法
     */
    private boolean validatePatient() {
        boolean patientIsOK = false;
        // 没有联系人信息
        if (contact == null) {
            ToastUtil.show(this, getString(R.string.pls_select_patient));
        } else {
            if (orderInfo == null) {
                ToastUtil.show(this, getString(R.string.form_load_failed));
            }
            // 需要验证联系人的性别
            else if ((orderInfo.getSexLimit() != 3
                    && orderInfo.getSexLimit() != IdCardUtil.getSex(orderEntity.getContact().getCardNo()))) {
                ToastUtil.show(this, getString(R.string.patient_sex_invalid));
            } else {
                // 陪同人验证
                if (orderInfo.isHasEscort()) {
                    String escorterName = escortNameEdit.getText().toString().trim();
                    String escorterNo = escortIdNoEdit.getText().toString().trim();
                    String escorterPhones = escortPhoneEdit.getText().toString().trim();
                    // The escort is attached to orderEntity before the emptiness checks, so it
                    // stays there even when validation fails, and the next attempt replaces it.
                    escort = new ContactEntity();
                    escort.setName(escorterName);
                    escort.setMobile(escorterPhones);
                    escort.setCardNo(escorterNo);
                    orderEntity.setEscort(escort);

                    // The fields are checked in the order name, ID number, phone, and only the
                    // first empty one is reported.
                    if ("".equals(escorterName) || escorterName == null) {
                        ToastUtil.show(this, "陪同人姓名不能为空");
                        return patientIsOK;
                    } else if ("".equals(escorterNo) || escorterNo == null) {
                        ToastUtil.show(this, "陪同人身份证号不能为空");
                        return patientIsOK;
                    } else if ("".equals(escorterPhones) || escorterPhones == null) {
                        ToastUtil.show(this, "陪同人电话不能为空");
                        return patientIsOK;
                    }
                }
                // The age check is inclusive at both ends: with minAge 18 and maxAge 60, ages 18
                // and 60 pass and 17 fails. An ID number that cannot be parsed shows a toast and
                // fails validation.
                try {
                    int age = IdCardUtil.getAge(orderEntity.getContact().getCardNo());
                    if (orderInfo.getAgeLowerLimit() > age || orderInfo.getAgeTopLimit() < age) {
                        ToastUtil.show(this, getString(R.string.patient_age_invalid));
                        return patientIsOK;
                    }
                } catch (ParseException e) {
                    ToastUtil.show(this, getString(R.string.patient_cardno_incorrect));
                    e.printStackTrace();
                    return patientIsOK;
                }
                patientIsOK = true;
            }
        }
        return patientIsOK;
    }

    private boolean collectRequiredFields() {
        // A fresh list is built on each call, and orderEntity's form values are replaced only when
        // every row passes.
        List<NameValues> formResults = new ArrayList<NameValues>();

        int formChildCount = visitTypeConfigLayout.getChildCount();
        for (int i = 0; i < formChildCount; i++) {
            View itemView = visitTypeConfigLayout.getChildAt(i);
            // Every child gets an Integer tag in buildRequiredForms: 0 for a text row, 1 for a
            // card-type row; the cast unboxes it, so a child without a tag would throw.
            int itemViewTag = (Integer) itemView.getTag();
            RequiredEntry requiredEntry = null;
            String contactStr = "";
            TextView contactTxt = null;

            switch (itemViewTag) {
                case 0:
                    // 找到其中的表单控件
                    contactTxt = (TextView) itemView.findViewById(R.id.form_text_value);
                    // 得到其中的表单
                    requiredEntry = (RequiredEntry) contactTxt.getTag();
                    // 找到输入的值
                    contactStr = contactTxt.getText().toString().trim();
                    break;
                // For a card-type row the submitted value is the value paired with the displayed
                // card type name, found by findRequiredEntryValue, not the text typed in the row.
                case 1:
                    // 找到其中的表单控件
                    final TextView cardTypeTxt = (TextView) itemView.findViewById(R.id.tipTxt);
                    final View view = itemView.findViewById(R.id.cardTypeSelectBtn);
                    requiredEntry = (RequiredEntry) view.getTag();
                    String cardType = cardTypeTxt.getText().toString().trim();
                    contactStr = findRequiredEntryValue(requiredEntry, cardType);
                    contactTxt = cardTypeTxt;
                    break;
            }
            // Rows with any other tag leave contactTxt null and are skipped.
            if (contactTxt != null && requiredEntry != null) {
                // Only required rows that are VISIBLE are checked; optional or hidden rows are
                // still added with whatever value they hold, even an empty one. A visible required
                // row left as "" shows is_requied with its name and stops the whole collection.
                NameValues formResult = new NameValues();
                // 如果此表单是必填的，需要验证
                if (requiredEntry.isRequired() && itemView.getVisibility() == View.VISIBLE) {
                    // 为空
                    if (contactStr.equals("")) {
                        ToastUtil.show(this, getString(R.string.is_requied, requiredEntry.getName()));
                        return false;
                    }
                    // 格式错误
                    else if (!requiredEntry.validate(contactStr)) {
                        ToastUtil.show(this, getString(R.string.format_incorrect,
                                requiredEntry.getName()));
                        return false;
                    }
                }
                // 组装结果
                formResult.setName(requiredEntry.getName());
                formResult.setValue(contactStr);
                formResults.add(formResult);
            }
        }
        // 填充就诊人表单信息
        orderEntity.setFormValues(formResults);
        return true;
    }

    /**
     * Returns the value of the first pair whose name equals the argument, or "" when none matches;
     * the name comes from trimmed view text and so is never null.
     */
    private String findRequiredEntryValue(RequiredEntry entry, String name) {
        String value = "";
        for (NameValues nameValues : entry.getNameValues()) {
            if (name.equals(nameValues.getName())) {
                value = nameValues.getValue();
                break;
            }
        }
        return value;
    }

    /**
     * 显示就诊时段
     */
    final void showTimeSectionView() {
        // With sections, the first one is preselected into orderEntity and the label. With exactly
        // one section the button is hidden if its text is "" or "-"; otherwise its arrow is hidden
        // and the button made unclickable, so the single choice is fixed. With three sections the
        // first is preselected and the button still opens the picker.
        final int timeSectionSize = orderInfo.getTimeSections().size();
        if (timeSectionSize > 0) {

            this.timeSectionSelectBtn.setVisibility(View.VISIBLE);
            final String timeSection = orderInfo.getTimeSections().get(0).getTimeSectionString();
            final String timeSectionId = orderInfo.getTimeSections().get(0).getTimeId();
            orderEntity.setTimeSectionId(timeSectionId);
            orderEntity.setTimeSection(timeSection);
            timeSectionTxt.setText(formatTimeSection(timeSection));
            if (timeSectionSize <= 1) {
                if ("".equals(timeSection) || "-".equals(timeSection)) {
                    this.timeSectionSelectBtn.setVisibility(View.GONE);
                } else {
                    final ImageView imageView = (ImageView) findViewById(R.id.imageView1);
                    imageView.setVisibility(View.GONE);
                    this.timeSectionSelectBtn.setClickable(false);

                }

            }
        } else {
            // No sections at all hides the time-section button.
            ViewUtil.setGone(this.timeSectionSelectBtn, true);
        }
    }

    /**
     * 显示陪护人信息
     */
    final void showEscortForm() {
        // Shows the escort inputs only when the rules ask for an escort, matching the escort check
        // in validatePatient.
        if (orderInfo.isHasEscort()) {

            escortContainer.setVisibility(View.VISIBLE);
        } else {
            escortContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 显示就诊类别和就诊条件配置
     */
    final void showVisitTypeView() {
        // Selects the initial visit type first, then decides whether the picker button is shown at
        // all.
        loadVisitTypes(orderInfo.getRequiredConfigs());

        // The button is hidden when no config has any required entries, which includes an empty
        // list; for example, two configs with zero entries each hide it.
        boolean isVisitTypeGone = true;
        for (RequiredConfig requiredConfig : orderInfo.getRequiredConfigs()) {
            if (requiredConfig.getRequiredEntries().size() != 0) {
                isVisitTypeGone = false;
                break;
            }
        }
        if (isVisitTypeGone) {
            ViewUtil.setGone(this.visitTypeSelectBtn, true);
        } else {
            ViewUtil.setGone(this.visitTypeSelectBtn, false);
        }
    }

    private void loadVisitTypes(List<RequiredConfig> visitTypes) {
        // One visit type is applied directly; with several, the first one flagged as selected is
        // applied, and if none is flagged nothing changes. Applying one sets orderEntity, clears
        // the form rows, sets payTypeId, starts the fee query and builds the new rows.
        if (visitTypes == null || visitTypes.size() == 0) {
            return;
        } else if (visitTypes.size() == 1) {
            final RequiredConfig requiredConfig = visitTypes.get(0);
            visitTypeTxt.setText(formatVisitType(requiredConfig.getVisiteTypeName()));
            orderEntity.setVisitTypeId(requiredConfig.getVisiteTypeId());
            orderEntity.setVisitType(requiredConfig.getVisiteTypeName());
            visitTypeConfigLayout.removeAllViews();
            try {
                payTypeId = Integer.valueOf(requiredConfig.getVisiteTypeId());
            } catch (Exception e) {
            }
            this.loadFeeInfo();
            buildRequiredForms(requiredConfig);
        } else {
            for (RequiredConfig requiredConfig : visitTypes) {
                final boolean visitTypeFlag = requiredConfig.isSelected();
                if (visitTypeFlag) {
                    visitTypeTxt.setText(formatVisitType(requiredConfig.getVisiteTypeName()));
                    orderEntity.setVisitTypeId(requiredConfig.getVisiteTypeId());
                    orderEntity.setVisitType(requiredConfig.getVisiteTypeName());
                    visitTypeConfigLayout.removeAllViews();
                    try {
                        payTypeId = Integer.valueOf(requiredConfig.getVisiteTypeId());
                    } catch (Exception e) {
                    }
                    this.loadFeeInfo();
                    buildRequiredForms(requiredConfig);
                    break;
                }
            }
        }
    }

    /**
     * 按当前就诊类别发起查询
     */
    private void loadFeeInfo() {
        // Sends payTypeId to the count query; the result goes to feeCallback.
        CountQueryTask countQueryTask = new CountQueryTask(this, feeCallback, true, payTypeId);
        countQueryTask.execute();
    }

    public void onPayChannelStatus(final int payChannelStatus) {
        // The button is made visible first, so case -1 hides it again and values outside the
        // listed cases leave it visible without setting a channel.
        payChannelSelectBtn.setVisibility(View.VISIBLE);
        // 1 and 0 fix the channel to online or hospital payment with no arrow and no click; 2
        // preselects online payment but keeps the picker usable; -1 hides the row and sets the
        // hospital-payment id.
        switch (payChannelStatus) {
            case 1:
                // These labels are looked up by name among orderInfo.getPlayChannels(). If the
                // server sends no channel with exactly this name, the pay channel id becomes "".
                String onlinePay = "在线支付";
                payChannelSelectTxt.setText(formatPayType(onlinePay));
                orderEntity.setPayChannelId(findPayChannelName(onlinePay));
                imageView01.setVisibility(View.GONE);
                payChannelSelectBtn.setClickable(false);
                break;
            case 0:
                String hospitalPay = "到医院支付";
                payChannelSelectTxt.setText(formatPayType(hospitalPay));
                orderEntity.setPayChannelId(findPayChannelName(hospitalPay));
                imageView01.setVisibility(View.GONE);
                payChannelSelectBtn.setClickable(false);
                break;
            case 2:
                String defaultPay = "在线支付";
                payChannelSelectTxt.setText(formatPayType(defaultPay));
                orderEntity.setPayChannelId(findPayChannelName(defaultPay));
                imageView01.setVisibility(View.VISIBLE);
                payChannelSelectBtn.setClickable(true);
                break;
            case -1:
                payChannelSelectBtn.setVisibility(View.GONE);
                String hospitalOnlyPay = "到医院支付";
                orderEntity.setPayChannelId(findPayChannelName(hospitalOnlyPay));
                break;
            default:
                break;
        }
    }

    /**
     * These helpers insert the raw text into a format string resource for display; orderEntity
     * always stores the raw text.
     */
    private String formatVisitType(String visitType) {
        return getString(R.string.format_visit_type, visitType);
    }

    private String formatTimeSection(String timeSection) {
        return getString(R.string.format_time_section, timeSection);
    }

    private String formatPayType(String payType) {
        return getString(R.string.format_pay_type, payType);
    }

    /**
     * For each config compared with the code, one with entries clears the layout and builds its
     * rows, while one with no entries clears any existing rows and ends the loop.
     */
    private void refreshRequiredForms(String code) {
        for (RequiredConfig requiredConfig : orderInfo.getRequiredConfigs()) {
            if (code != requiredConfig.getVisiteTypeId()) {
                continue;
            } else {
                if (requiredConfig.getRequiredEntries().size() != 0) {
                    visitTypeConfigLayout.removeAllViews();

                    buildRequiredForms(requiredConfig);
                } else {
                    if (visitTypeConfigLayout.getChildCount() > 0) {
                        visitTypeConfigLayout.removeAllViews();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Each entry becomes one row in visitTypeConfigLayout, in list order. Type 0 gives a text row
     * and type 2 a card-type row; any other type throws, leaving the rows already added in place.
     */
    private void buildRequiredForms(RequiredConfig requiredConfig) {
        final int forrnSize = requiredConfig.getRequiredEntries().size();
        for (int j = 0; j < forrnSize; j++) {
            RequiredEntry formEntry = requiredConfig.getRequiredEntries().get(j);
            final int formType = formEntry.getType();
            if (formType == 0) {
                LinearLayout formContainer = (LinearLayout) LayoutInflater.from(this).inflate(
                        R.layout.form_text, null);
                TextView formTextValue = (TextView) formContainer
                        .findViewById(R.id.form_text_value);
                // The container tag tells collectRequiredFields the row kind, and the
                // RequiredEntry on the value view lets it validate and name the value.
                formContainer.setTag(Integer.valueOf(0));
                formTextValue.setTag(formEntry);
                if (formEntry.isRequired()) {
                    // Required entries get the must_input suffix in their hint.
                    formTextValue.setHint(formEntry.getName() + getString(R.string.must_input));
                } else {
                    formTextValue.setHint(formEntry.getName());
                }
                // Prefills the text from any name-value pair in the config whose memo equals the
                // entry name; "" means nothing is prefilled.
                final String formValue = findRequiredConfigValue(requiredConfig, formEntry.getName());
                if (!formValue.equals("")) {
                    formTextValue.setText(formValue);
                }
                visitTypeConfigLayout.addView(formContainer);
            } else if (formType == 2) {
                LinearLayout formCardSelectLayout = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.visit_type_config_layout, null);
                ViewGroup cardTypeSelectBtn = (ViewGroup) formCardSelectLayout
                        .findViewById(R.id.cardTypeSelectBtn);
                formCardSelectLayout.setTag(Integer.valueOf(1));
                // The entry is stored on the card-type button, where onClick and
                // collectRequiredFields read it back.
                cardTypeSelectBtn.setTag(formEntry);
                TextView cardTypeTxt = (TextView) formCardSelectLayout.findViewById(R.id.tipTxt);
                // Shows the first card type by default; an entry with no name-value pairs makes
                // get(0) throw.
                cardTypeTxt.setText(formEntry.getNameValues().get(0).getName());
                // Clicking the number field goes through onClick to chooseCard, whose result
                // applyCardNoResult writes back.
                formCardSelectLayout.findViewById(R.id.form_text_value).setOnClickListener(this);
                visitTypeConfigLayout.addView(formCardSelectLayout);
            } else {
                throw new IllegalArgumentException("form type is illegal");
            }
        }
    }

    /**
     * Searches every entry of the config, not only the one being built, and returns the remark of
     * the first pair whose memo equals the code, or "" if none does.
     */
    private String findRequiredConfigValue(RequiredConfig requiredConfig, String code) {
        String formValue = "";
        for (RequiredEntry requiredEntry : requiredConfig.getRequiredEntries()) {
            for (NameValues nameValues : requiredEntry.getNameValues()) {
                if (nameValues.getMemo().equals(code)) {
                    formValue = nameValues.getRemark();
                    return formValue;
                }
            }
        }
        return formValue;
    }

    /**
     * The positive button always retries. When the error text contains 完善 the negative button
     * leads to completing the user's information; otherwise it exits.
     */
    public void onLoadError(Exception e) {
        String re = ErrorMessageUtil.getErrorMessage(e);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.tishi)
                .setMessage(re).setPositiveButton(R.string.retry, new ContactDialogListener(this));

        if (re.contains("完善")) {
            builder.setNegativeButton("去完善", new PerfectInfoDialogListener(this));
        } else {
            builder.setNegativeButton(R.string.exit, new OrderFinishClickListener(this));
        }
        builder.create().show();
    }

    @SuppressLint("SimpleDateFormat")
    private String formatDate(Date date) {
        // A new formatter is created on each call, so no formatter instance is shared across
        // calls; it uses the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
