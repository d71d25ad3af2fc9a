/*
 * Turns JSON replies from the hospital server into entity objects for the ResponseHandler
 * interface, with one method per kind of reply. Nearly every method first calls checkResponseCode,
 * which throws OperationFailedException on a nonzero "code" or a nonzero "flag". For the session
 * and version codes it also calls XmppUtil and sends a "broadcast_login_timeout" broadcast before
 * throwing. Fields are read only after the checks pass: getX lookups throw JSONException when a
 * key is missing, while optX lookups fill in defaults. The one shared state is the injected
 * Application, used for resource strings and broadcasts. Of the reply parsers, only
 * parseVersionInfo skips the code check.
 */
package com.talvetor.server.impl;

import android.app.Application;
import android.content.Intent;

import com.google.inject.Inject;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.wuhantongji.xmpp.XmppUtil;
import com.talvetor.palmHospital.reports.JianChaReportListEntity;
import com.talvetor.palmHospital.reports.JianChaReportListItemEntity;
import com.talvetor.palmHospital.reports.JianChaReportTextDetailItemEntity;
import com.talvetor.palmHospital.reports.JianYanReportListEntity;
import com.talvetor.palmHospital.reports.JianYanReportListItemEntity;
import com.talvetor.server.api.ResponseHandler;
import com.talvetor.server.util.DateUtil;
import com.talvetor.server.entity.AdviceEntity;
import com.talvetor.server.entity.AdvicePage;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.ClinicEntity;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ContactRelation;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DiagnoseEntity;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.DrugEntity;
import com.talvetor.server.entity.Gender;
import com.talvetor.server.entity.GeneralDepartment;
import com.talvetor.server.entity.HospDep;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.entity.ItemEntity;
import com.talvetor.server.entity.JiuZhenKaEntity;
import com.talvetor.server.entity.NameValues;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.OrderInfo.RequiredConfig;
import com.talvetor.server.entity.OrderInfo.RequiredEntry;
import com.talvetor.server.entity.OrderInfo.TimeSection;
import com.talvetor.server.entity.OrganEntity;
import com.talvetor.server.entity.PagedEntity;
import com.talvetor.server.entity.PagedResult;
import com.talvetor.server.entity.PatientRecord;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.entity.PrescriptionInfoEntity;
import com.talvetor.server.entity.PrescriptionRecordEntity;
import com.talvetor.server.entity.QueueEntity;
import com.talvetor.server.entity.RegisterType;
import com.talvetor.server.entity.RegistrationEntity;
import com.talvetor.server.entity.ReportColumnEntity;
import com.talvetor.server.entity.ReportDetailEntity;
import com.talvetor.server.entity.ReportDetailInfoEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.ShiftTable.Status;
import com.talvetor.server.entity.SubHospitalEntity;
import com.talvetor.server.entity.SubmitOrderResult;
import com.talvetor.server.entity.SurveyEntity;
import com.talvetor.server.entity.SurveyListEntity;
import com.talvetor.server.entity.SymptomEntity;
import com.talvetor.server.entity.VersionInfo;
import com.talvetor.server.entity.WeixinPayParamEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own besides the injected Application, so each method's result depends only
 * on the JSONObject passed in and on the app's string resources.
 */
public class JsonResponseParser implements ResponseHandler {

	/**
	 * Guice injects this, and it must be set before a reply with code -1, -2, -6 or -4 reaches
	 * checkResponseCode, because those branches read strings, notify XmppUtil and send broadcasts
	 * through it; the code-0 path and the default branch never touch it.
	 */
	@Inject
	private Application application;

	/**
	 * Delegates to parseSubHospitals, so the raw List holds SubHospitalEntity items and is empty
	 * when "items" is missing or JSON null.
	 */
	@Override
	public List parseSubHospitalList(JSONObject json)
			throws OperationFailedException, JSONException {
		return parseSubHospitals(json);
	}

	/**
	 * The variant most methods use: with checkFlag true, a code-0 reply that carries a nonzero
	 * "flag" is rejected here already.
	 */
	private void checkResponseCode(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json, true);
	}

	/**
	 * With checkFlag false a code-0 reply passes whatever its "flag", for callers that read the
	 * flag themselves.
	 */
	private void checkResponseCode(JSONObject json, boolean checkFlag)
			throws OperationFailedException, JSONException {

		// getInt throws JSONException when "code" is missing or not numeric, so such a reply fails
		// before any of its fields are read.
		int code = json.getInt("code");
		switch (code) {
		case 0:
			// 正常
			int flag = json.optInt("flag", 0);
			// For example, {"code":0,"flag":2,"message":"x"} makes checkFlag throw with "x";
			// without "message" the text is "服务返回失败：2".
			if (checkFlag && 0 != flag) {
				checkFlag(json);
			}
			break;
		// Code -1 only throws, with third argument 0; there is no XmppUtil call and no broadcast.
		case -1:
			String message = application
					.getString(R.string.token_failed_system_error);
			throw new OperationFailedException(message, code, 0);
		// Code -2 passes status 2 to XmppUtil and sends the broadcast before throwing, so
		// receivers hear about it even when the caller catches the exception; the third
		// constructor argument is -2.
		case -2:
			message = application.getString(R.string.token_failed_invalied);
			XmppUtil.notifyStatus(application, 2, message);
			sendLoginTimeoutBroadcast(code, message);
			throw new OperationFailedException(message, code, -2);
		// Code -6 gives XmppUtil the token_failed_invalied text, but the broadcast and the
		// exception carry token_failed_conflict; like -2, the third argument is -2.
		case -6:
			XmppUtil.notifyStatus(application, 2,
					application.getString(R.string.token_failed_invalied));
			message = application.getString(R.string.token_failed_conflict);
			sendLoginTimeoutBroadcast(code, message);
			throw new OperationFailedException(message, code, -2);
		// Code -4 prefers the reply's own "errorInfo" and falls back to current_version_too_low;
		// it passes status 3 to XmppUtil and throws with third argument 0.
		case -4:
			message = getErrorInfo(json,
					application.getString(R.string.current_version_too_low));
			XmppUtil.notifyStatus(application, 3, message);
			sendLoginTimeoutBroadcast(code, message);
			throw new OperationFailedException(message, code, 0);
		// Every other code, positive ones included, just throws. For example, code 5 with no
		// "errorInfo" yields "服务器返回未知参数：5".
		default:
			message = getUnknownErrorInfo(json, code);
			throw new OperationFailedException(message, code, 0);
		}
	}

	/**
	 * Builds an Intent with action "broadcast_login_timeout", an int extra "code" and a String
	 * extra "message", and sends it through the application context to any receiver registered for
	 * that action; only codes -2, -6 and -4 call it.
	 */
	private void sendLoginTimeoutBroadcast(int code, String message) {
		Intent intent = new Intent(
				"broadcast_login_timeout").putExtra("code",
				code).putExtra("message", message);
		application.sendBroadcast(intent);
	}

	/**
	 * Returns "errorInfo" when present; otherwise the JSONException is printed and swallowed, and
	 * defaultInfo is returned, so this never throws.
	 */
	private String getErrorInfo(JSONObject json, String defaultInfo) {
		try {
			return json.getString("errorInfo");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return defaultInfo;
	}

	/**
	 * Same pattern as getErrorInfo, but the fallback text is built from the code, and "errorInfo"
	 * replaces it when present.
	 */
	private String getUnknownErrorInfo(JSONObject json, int code) {
		String message = "服务器返回未知参数：" + code;
		try {
			message = json.getString("errorInfo");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return message;
	}

	/**
	 * Public, so callers can test a flag on its own. A missing flag counts as 0 and passes; a
	 * nonzero flag throws with the reply's "message" or a text naming the flag, using the
	 * single-argument exception constructor rather than the code-carrying one.
	 */
	public void checkFlag(JSONObject json) throws OperationFailedException {

		int flag = json.optInt("flag", 0);
		if (0 != flag) {
			throw new OperationFailedException(
					json.optString("message", "服务返回失败：" + flag));
		}
	}

	/**
	 * This and the other void check methods (verifyResult, checkResult, checkSuccess,
	 * ensureSuccess, validateResponse, validateResult, verifySuccess, assertSuccess,
	 * confirmSuccess, expectSuccess) run the same pair of checks; because checkResponseCode
	 * already rejects a nonzero flag, checkFlag repeats that test with the same message.
	 */
	@Override
	public void verifyResponse(JSONObject json)
			throws OperationFailedException, JSONException {

		checkResponseCode(json);
		checkFlag(json);
	}

	@Override
	public void verifyResult(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		checkFlag(json);
	}

	@Override
	public void checkResult(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		checkFlag(json);
	}

	@Override
	public void checkSuccess(JSONObject json)
			throws OperationFailedException, JSONException {

		checkResponseCode(json);
		checkFlag(json);
	}

	@Override
	public void ensureSuccess(JSONObject json)
			throws OperationFailedException, JSONException {

		checkResponseCode(json);
		checkFlag(json);
	}

	@Override
	public void validateResponse(JSONObject json)
			throws OperationFailedException, JSONException {

		checkResponseCode(json);
		checkFlag(json);
	}

	/**
	 * Builds a two-level list: each "depts" entry becomes a GeneralDepartment named by "name",
	 * holding Departments built from its "childs" array in reply order. Both arrays are expected
	 * on every reply, and an empty "childs" array gives a group with an empty list.
	 */
	@Override
	public List<GeneralDepartment> parseDepartmentGroups(JSONObject json)
			throws OperationFailedException, JSONException {

		checkResponseCode(json);
		List<GeneralDepartment> departmentGroups = new ArrayList<GeneralDepartment>();
		JSONArray jsonArray = json.optJSONArray("depts");
		for (int i = 0; i < jsonArray.length(); i++) {
			GeneralDepartment group = new GeneralDepartment();
			List<Department> departments = new ArrayList<Department>();

			JSONObject groupJson = jsonArray.getJSONObject(i);

			group.setName(groupJson.getString("name"));

			JSONArray childArray = groupJson.optJSONArray("childs");
			for (int j = 0; j < childArray.length(); j++) {
				JSONObject childJson = childArray.getJSONObject(j);
				Department department = new Department();

				department.setDepartmentId(childJson.getString("deptId"));
				department.setDepartmentName(childJson.getString("deptName"));
				departments.add(department);
			}
			group.setDepartments(departments);
			departmentGroups.add(group);
		}
		return departmentGroups;
	}

	/**
	 * Each "items" entry becomes one ShiftTable, with keys passed to the setters exactly as paired
	 * here. A "date" that DateUtil.parseDate cannot read throws ParseException and aborts the
	 * whole list, not just that entry.
	 */
	@Override
	public List<ShiftTable> parseShiftTables(JSONObject json)
			throws OperationFailedException, ParseException, JSONException {

		checkResponseCode(json);
		List<ShiftTable> shiftTables = new ArrayList<ShiftTable>();
		JSONArray jsonArray = json.optJSONArray("items");
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json2 = jsonArray.getJSONObject(i);
			ShiftTable shiftTabel = new ShiftTable();

			shiftTabel.setShiftId(json2.getString("shiftCaseId"));
			shiftTabel.setStartTime(json2.getString("apm"));
			shiftTabel.setShiftDate(DateUtil.parseDate(json2.getString("date")));
			shiftTabel.setCapacity(json2.getInt("price"));
			shiftTabel.setDoctName(json2.getString("clinicType"));
			shiftTabel.setHospDeptId(json2.getString("hospDeptId"));
			shiftTabel.setDeptName(json2.getString("hospDeptName"));
			shiftTabel.setBookedNum(json2.getInt("orderNum"));
			shiftTabel.setStatus(toShiftStatus(json2.getInt("status")));

			shiftTables.add(shiftTabel);
		}
		return shiftTables;
	}

	/**
	 * Maps server codes 0 to 5 onto Status values. Any other value, such as 9 or -1, falls through
	 * to OVER, so OVER cannot tell code 0 apart from an unknown code.
	 */
	private Status toShiftStatus(int status) {
		switch (status) {
		case 0:
			return Status.OVER;
		case 1:
			return Status.CANCELED;
		case 2:
			return Status.STOPPED;
		case 3:
			return Status.FULL;
		case 4:
			return Status.AVAILABLE;
		case 5:
			return Status.INAVAILABLE;
		}
		return Status.OVER;
	}

	/**
	 * Builds a three-level tree of time sections, required configs with their entries, and each
	 * entry's name/value options. Every TimeSection, RequiredConfig and RequiredEntry is
	 * constructed with orderInfo, so each child is handed its parent order.
	 */
	@Override
	public OrderInfo parseOrderInfo(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		checkFlag(json);
		OrderInfo orderInfo = new OrderInfo();

		orderInfo.setHospDeptId(json.getString("hospDeptId"));
		orderInfo.setDeptName(json.getString("deptName"));
		orderInfo.setClinicFee(json.getInt("clinicFee"));
		orderInfo.setClinicTypeId(json.getString("clinicTypeId"));
		orderInfo.setClinicTypeName(json.getString("clinicType"));
		orderInfo.setHospName(json.getString("hospitalName"));
		orderInfo.setExpertId(json.getString("expertId"));
		orderInfo.setExpertName(json.getString("expertName"));
		// When the limits are absent, the age range defaults to 0 through 150 and sexLimit
		// defaults to 3.
		orderInfo.setAgeLowerLimit(json.optInt("ageLowerLimit", 0));
		orderInfo.setAgeTopLimit(json.optInt("ageTopLimit", 150));
		orderInfo.setSexLimit(json.optInt("sexLimit", 3));
		orderInfo.setVisitDate(json.getString("visitDate"));
		orderInfo.setVisiteTime(json.getString("visitTime"));
		orderInfo.setHasEscort(json.getBoolean("hasEscort"));
		// "timeSections" is expected to be present, and "avaliable" is the key spelled as the
		// reply sends it, so renaming it here would break the lookup.
		JSONArray jsonTimeSectionArray = json.optJSONArray("timeSections");
		List<TimeSection> sections = new ArrayList<TimeSection>();
		for (int i = 0; i < jsonTimeSectionArray.length(); i++) {
			JSONObject json2 = jsonTimeSectionArray.getJSONObject(i);
			TimeSection section = new TimeSection(orderInfo);
			section.setTimeId(json2.getString("timeId"));
			section.setAvailableNumber(json2.getInt("avaliable"));
			section.setTimeSectionString(json2.getString("timeSection"));
			sections.add(section);
		}
		orderInfo.setTimeSections(sections);

		List<RequiredConfig> requiredConfigs = new ArrayList<RequiredConfig>();
		JSONArray jsonConfigArray = json.optJSONArray("requiredConfigs");
		for (int i = 0; i < jsonConfigArray.length(); i++) {
			JSONObject configJson = jsonConfigArray.getJSONObject(i);
			RequiredConfig config = new RequiredConfig(orderInfo);

			config.setVisiteTypeId(configJson.getString("visitTypeId"));
			config.setVisiteTypeName(configJson.getString("visitTypeName"));
			config.setSelected(configJson.getBoolean("selected"));

			// Each config must carry "requireEntrys", and each entry must carry "nameValues". Only
			// "validator" is optional, defaulting to "".
			JSONArray jsonEntryArray = configJson.optJSONArray("requireEntrys");
			List<RequiredEntry> entrys = new ArrayList<RequiredEntry>();
			for (int j = 0; j < jsonEntryArray.length(); j++) {
				JSONObject entryJson = jsonEntryArray.getJSONObject(j);
				RequiredEntry entry = new RequiredEntry(orderInfo);
				entry.setName(entryJson.getString("name"));
				entry.setMemo(entryJson.getString("memo"));
				entry.setType(entryJson.getInt("type"));
				entry.setRequired(entryJson.getBoolean("require"));

				entry.setValidator(entryJson.optString("validator", ""));

				List<NameValues> values = new ArrayList<NameValues>();
				JSONArray jsonValueArray = entryJson.optJSONArray("nameValues");
				for (int k = 0; k < jsonValueArray.length(); k++) {
					JSONObject optionJson = jsonValueArray.getJSONObject(k);
					NameValues value = new NameValues();

					// Besides name and value, "ref" goes to the memo and "refValue" to the remark,
					// and all four keys are required.
					value.setName(optionJson.getString("name"));
					value.setValue(optionJson.getString("value"));
					value.setMemo(optionJson.getString("ref"));
					value.setRemark(optionJson.getString("refValue"));

					values.add(value);
				}
				entry.setNameValues(values);
				entrys.add(entry);
			}

			config.setRequiredEntries(entrys);
			requiredConfigs.add(config);
		}
		orderInfo.setRequiredConfigs(requiredConfigs);
		return orderInfo;
	}

	/**
	 * Every field is optional: Android's optString gives "" for absent keys, and the coordinates
	 * default to 0.0. "hospitalPhoto" feeds both setHospPhotoAddr and setHospitalImage.
	 */
	@Override
	public HospitalDetailEntity parseHospitalDetail(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);

		HospitalDetailEntity hospitalDetail = new HospitalDetailEntity();
		hospitalDetail.setHospName(json.optString("hospitalName"));
		hospitalDetail.setHospId(json.optString("hospitalId"));
		hospitalDetail.setHospIntro(json.optString("hospitalIntroduction"));
		hospitalDetail.setHospAddr(json.optString("hospitalAddress"));
		hospitalDetail.setHospLongitude(json.optDouble("hospitalLongitude", 0.0));
		hospitalDetail.setHospLatitude(json.optDouble("hospitalLatitude", 0.0));
		hospitalDetail.setHospPhone(json.optString("hospitalPhone"));
		hospitalDetail.setHospitalRule(json.optString("hospitalRule"));
		hospitalDetail.setHospPhotoAddr(json.optString("hospitalPhoto"));
		hospitalDetail.setHospLevel(json.optString("hospitalLevel"));
		hospitalDetail.setHospitalImage(json.optString("hospitalPhoto"));
		hospitalDetail.setHospitalHeadBgPic(json.optString("hospitalHeadBgPic"));
		hospitalDetail.setReserveOpenTime(json.optString("reserveOpenTime"));
		return hospitalDetail;
	}

	/**
	 * Shared by both doctor page parsers, so a change to this key-to-setter pairing affects both.
	 * Every key is required except "feature" and "doctorHaoyuanStatus".
	 */
	private List<DoctorBriefEntity> parseDoctorBriefs(JSONArray jsonArray)
			throws JSONException {
		List<DoctorBriefEntity> items = new ArrayList<DoctorBriefEntity>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json = jsonArray.getJSONObject(i);
			DoctorBriefEntity doctorBrief = new DoctorBriefEntity();
			doctorBrief.setName(json.getString("doctorId"));
			doctorBrief.setHospitalName(json.getString("doctorName"));
			doctorBrief.setTitle(json.getString("doctorTechnicalTitle"));
			doctorBrief.setAvatarUrl(json.getString("doctorAcademicTitle"));
			doctorBrief.setDepartmentName(json.optString("feature"));
			doctorBrief.setIntroduction(json.getString("doctorPhoto"));
			doctorBrief.setDepartmentId(json.getString("departmentId"));
			doctorBrief.setEducation(json.getString("departmentName"));
			doctorBrief.setHospitalId(json.getString("hospitalId"));
			doctorBrief.setOfficeName(json.getString("hospitalName"));
			// isNull is true for both a missing key and JSON null, so in either case setType is
			// skipped and the entity keeps whatever type it starts with.
			if(!json.isNull("doctorHaoyuanStatus")){
				doctorBrief.setType(json.getInt("doctorHaoyuanStatus"));
			}
			items.add(doctorBrief);
		}
		return items;
	}

	/**
	 * All four paging integers are read with getInt, so a reply missing any of them throws before
	 * the items are parsed.
	 */
	@Override
	public PagedResult<DoctorBriefEntity> parseDoctorBriefPage(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		PagedResult<DoctorBriefEntity> pagedResult = new PagedResult<DoctorBriefEntity>();
		pagedResult.setPageIndex(json.getInt("pageNo"));
		pagedResult.setPageSize(json.getInt("pageSize"));
		pagedResult.setTotalCount(json.getInt("pageCount"));
		pagedResult.setTotalPage(json.getInt("recordCount"));
		pagedResult.setItems(parseDoctorBriefs(json.optJSONArray("items")));
		return pagedResult;
	}

	/**
	 * Only "recordCount" and the items are read; the other paging fields keep PagedResult's own
	 * defaults.
	 */
	@Override
	public PagedResult<DoctorBriefEntity> parseDoctorBriefPageByCount(
			JSONObject json) throws OperationFailedException, JSONException {
		checkResponseCode(json);
		PagedResult<DoctorBriefEntity> pagedResult = new PagedResult<DoctorBriefEntity>();
		pagedResult.setTotalPage(json.getInt("recordCount"));
		pagedResult.setItems(parseDoctorBriefs(json.optJSONArray("items")));
		return pagedResult;
	}

	/**
	 * Every field is read with getString, so a reply lacking any of these keys throws
	 * JSONException instead of returning a partial detail.
	 */
	@Override
	public DoctorDetailEntity parseDoctorDetail(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		DoctorDetailEntity doctorDetail = new DoctorDetailEntity();
		doctorDetail.setDoctorId(json.getString("doctorId"));
		doctorDetail.setDoctorName(json.getString("doctorName"));
		doctorDetail.setTechTitle(json.getString("doctorTechnicalTitle"));
		doctorDetail.setAcademicTitle(json.getString("doctorAcademicTitle"));
		doctorDetail.setHospitalId(json.getString("hospitalId"));
		doctorDetail.setHospitalName(json.getString("hospitalName"));
		doctorDetail.setPhotoUrl(json.getString("doctorPhoto"));
		doctorDetail.setGoodAt(json.getString("feature"));
		doctorDetail.setIntroduction(json.getString("introduction"));
		doctorDetail.setDepartmentId(json.getString("departmentId"));
		doctorDetail.setDeptName(json.getString("departmentName"));
		return doctorDetail;
	}

	/**
	 * The reply is fully checked before any field is read. All order fields are required, and
	 * "needPay" must be a JSON boolean or a value getBoolean accepts.
	 */
	@Override
	public SubmitOrderResult parseSubmitOrderResult(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		SubmitOrderResult orderResult = new SubmitOrderResult();

		checkFlag(json);

		orderResult.setOrderId(json.getString("orderNo"));
		orderResult.setClinicAddress(json.getString("clinicAddress"));
		orderResult.setFetchAddress(json.getString("fetchAddress"));
		orderResult.setNeedPay(json.getBoolean("needPay"));
		orderResult.setOrderDate(json.getString("orderDate"));
		orderResult.setOrderMsg(json.getString("orderMsg"));
		orderResult.setClinicDate(json.getString("clinicDate"));
		orderResult.setClinicTime(json.getString("clinicTime"));

		return orderResult;
	}

	/**
	 * Each "items" entry becomes a ContactEntity in reply order. id, name, mobile, cardNo,
	 * relation and verified are required; the rest fall back to defaults.
	 */
	@Override
	public List<ContactEntity> parseContacts(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		List<ContactEntity> contacts = new ArrayList<ContactEntity>();
		JSONArray jsonArray = json.optJSONArray("items");
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json2 = jsonArray.getJSONObject(i);
			ContactEntity contact = new ContactEntity();
			contact.setContactId(json2.getString("id"));
			contact.setName(json2.getString("name"));
			contact.setMobile(json2.getString("mobile"));
			contact.setCardNo(json2.getString("cardNo"));
			contact.setBirthday(json2.optString("birthday"));
			// "relation" is a required int decoded by ContactRelation.fromCode, while a missing
			// "sex" uses the code of Gender.getUnknown().
			contact.setRelation(ContactRelation.fromCode(json2.getInt("relation")));
			contact.setVerified(json2.getInt("verified"));
			contact.setGender(Gender.fromCode(json2.optInt("sex", Gender.getUnknown().getCode())));
			contact.setIsDefault(json2.optInt("isDefault"));
			// The age is joined with "" to become text, so {"age":34} gives "34" and a missing age
			// gives "0".
			contact.setAge(json2.optInt("age") + "");
			contacts.add(contact);
		}
		return contacts;

	}

	/**
	 * getLong throws when "patientId" is missing; the long is autoboxed into the returned Long.
	 */
	@Override
	public Long parsePatientId(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		checkFlag(json);
		Long patientId = json.getLong("patientId");
		return patientId;
	}

	@Override
	public void validateResult(JSONObject json)
			throws OperationFailedException, JSONException {

		checkResponseCode(json);
		checkFlag(json);
	}

	/**
	 * The orders come from "reservations", not "items". Paging integers and all order fields are
	 * required, and each "clinicDate" goes through DateUtil.parseDate, which may throw
	 * ParseException.
	 */
	@Override
	public PagedResult<AppointmentOrder> parseAppointmentOrderPage(
			JSONObject json) throws OperationFailedException, ParseException,
			JSONException {

		checkResponseCode(json);

		PagedResult<AppointmentOrder> pagedResult = new PagedResult<AppointmentOrder>();
		pagedResult.setPageIndex(json.getInt("pageNo"));
		pagedResult.setPageSize(json.getInt("pageSize"));
		pagedResult.setTotalCount(json.getInt("pageCount"));
		pagedResult.setTotalPage(json.getInt("recordCount"));

		JSONArray jsonArray = json.optJSONArray("reservations");
		List<AppointmentOrder> orders = new ArrayList<AppointmentOrder>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json2 = jsonArray.getJSONObject(i);
			AppointmentOrder order = new AppointmentOrder();
			order.setExpertId(json2.getString("expertId"));
			order.setExpertName(json2.getString("expertName"));
			order.setExpertPhoto(json2.getString("expertPhoto"));
			order.setExpertAcademicTitle(json2.getString("expertAcademicTitle"));
			order.setExpertTechnicalTitle(json2.getString("expertTechicalTitle"));
			order.setHospDeptId(json2.getString("hospDeptId"));
			order.setHospDeptName(json2.getString("hospDeptName"));
			order.setHospitalId(json2.getString("hospitalId"));
			order.setHospitalName(json2.getString("hospitalName"));
			order.setOrderNo(json2.getString("orderNo"));
			order.setCreatedTime(json2.getString("createdTime"));
			order.setName(json2.getString("name"));
			order.setClinicDate(DateUtil.parseDate(json2.getString("clinicDate")));
			order.setClinicTime(json2.getString("clinicTime"));
			order.setClinicFee(json2.getInt("clinicFee"));
			order.setOrderStatus(json2.getString("orderStatus"));
			orders.add(order);
		}
		pagedResult.setItems(orders);

		return pagedResult;
	}

	@Override
	public void verifySuccess(JSONObject json)
			throws OperationFailedException, JSONException {

		checkResponseCode(json);
		checkFlag(json);
	}

	/**
	 * Every field is optional with an explicit default. Only checkResponseCode runs, but its flag
	 * test already rejects a nonzero flag.
	 */
	@Override
	public PersonalInfo parsePersonalInfo(JSONObject json)
			throws OperationFailedException, JSONException {

		checkResponseCode(json);
		PersonalInfo info = new PersonalInfo();

		info.setEmail(json.optString("email", ""));
		info.setPhone(json.optString("mobile", ""));
		info.setName(json.optString("userName", ""));
		info.setIdNumber(json.optString("identityCard", ""));
		info.setAddress(json.optString("userId", ""));
		info.setAccount(json.optString("loginName", ""));
		info.setGender(json.optInt("sex", 3));
		info.setAge(json.optInt("age"));// 年龄非必填
		info.setAvatarUrl(json.optString("headImage", ""));
		info.setHealthCard(json.optString("healthCard", ""));
		info.setPatientCode(json.optString("patientId", ""));
		info.setNickName(json.optString("nickName", ""));
		// A missing "regType" is treated as 1 before RegisterType.fromValue. "isModName" and
		// "isModMobile" default to 1, and "isRealNameVerify" defaults to 0.
		info.setRegisterType(RegisterType.fromValue(json.optInt("regType", 1)));
		info.setIsModName(json.optInt("isModName", 1));
		info.setIsModMobile(json.optInt("isModMobile", 1));
		info.setNameNotice(json.optString("modNameDesc", ""));
		info.setMobileNotice(json.optString("modMobileDesc", ""));
		info.setBirthday(json.optString("birthday", ""));
		info.setGmtCreated(json.optString("gmtCreated", ""));
		info.setRealNameAuth(json.optInt("isRealNameVerify", 0));

		return info;
	}

	/**
	 * Returns "" rather than null when the reply has no "authentication".
	 */
	@Override
	public String parseAuthentication(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		checkFlag(json);
		return json.optString("authentication");
	}

	@Override
	public void assertSuccess(JSONObject json)
			throws OperationFailedException, JSONException {

		checkResponseCode(json);
		checkFlag(json);
	}

	@Override
	public void confirmSuccess(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		checkFlag(json);
	}

	/**
	 * Parses one order with every field required. "expertTechicalTitle", "agentCardNO" and
	 * "waitEserialNo" are spelled as the reply sends them, and "clinicDate" may throw
	 * ParseException.
	 */
	@Override
	public AppointmentOrder parseAppointmentOrder(JSONObject json)
			throws OperationFailedException, ParseException, JSONException {
		checkResponseCode(json);
		AppointmentOrder order = new AppointmentOrder();
		order.setOrderNo(json.getString("orderNo"));
		order.setCreatedTime(json.getString("createdTime"));
		order.setHospitalId(json.getString("hospitalId"));
		order.setHospitalName(json.getString("hospitalName"));
		order.setHospitalAddress(json.getString("hospitalAddress"));
		order.setExpertId(json.getString("expertId"));
		order.setExpertName(json.getString("expertName"));
		order.setExpertPhoto(json.getString("expertPhoto"));
		order.setExpertAcademicTitle(json.getString("expertAcademicTitle"));
		order.setExpertTechnicalTitle(json.getString("expertTechicalTitle"));
		order.setHospDeptId(json.getString("hospDeptId"));
		order.setHospDeptName(json.getString("hospDeptName"));
		order.setOrderStatus(json.getString("orderStatus"));
		order.setAction(json.getInt("action"));
		order.setClinicType(json.getString("clinicType"));
		order.setClinicFee(json.getInt("clinicFee"));
		order.setClinicDate(DateUtil.parseDate(json.getString("clinicDate")));
		order.setClinicTime(json.getString("clinicTime"));
		order.setClinicAddress(json.getString("clinicAddress"));
		order.setFetchAddress(json.getString("fetchAddress"));
		order.setCardNo(json.getString("cardNo"));
		order.setName(json.getString("name"));
		order.setMobile(json.getString("mobile"));
		order.setAgentName(json.getString("agentName"));
		order.setAgentCardNo(json.getString("agentCardNO"));
		order.setAgentMobile(json.getString("agentMobile"));
		order.setVisitType(json.getString("visitType"));
		order.setOrderType(json.getInt("orderType"));
		order.setPayType(json.getString("payType"));
		order.setClinicNo(json.getString("clinicNo"));
		order.setWaitSerialNo(json.getString("waitEserialNo"));
		order.setServerTime(json.getString("serverTime"));
		return order;
	}

	@Override
	public void expectSuccess(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		checkFlag(json);
	}

	/**
	 * No code or flag check runs here, so a reply carrying an error code still parses if the
	 * version fields are present, and a missing required field throws JSONException.
	 * "lowestVersion" defaults to 0.
	 */
	@Override
	public VersionInfo parseVersionInfo(JSONObject json) throws JSONException {
		VersionInfo versionInfo = new VersionInfo();
		versionInfo.setVersionName(json.getString("versionName"));
		versionInfo.setVersionCode(json.getInt("versionCode"));
		versionInfo.setUpdateContent(json.getString("desc"));
		versionInfo.setDownloadLink(json.getString("downUrl"));
		versionInfo.setLowestVersion(json.optInt("lowestVersion"));
		return versionInfo;
	}

	/**
	 * Each "items" entry gives an OrganEntity from the required "partId" and "partName".
	 */
	@Override
	public List<OrganEntity> parseOrganList(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		JSONArray array = json.optJSONArray("items");
		List<OrganEntity> list = new ArrayList<OrganEntity>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json2 = array.getJSONObject(i);
			OrganEntity entity = new OrganEntity();
			entity.setOrganId(json2.getString("partId"));
			entity.setOrganName(json2.getString("partName"));
			list.add(entity);
		}
		return list;
	}

	/**
	 * Fills SymptomEntity fields directly rather than through setters, and all three keys are
	 * required.
	 */
	@Override
	public List<SymptomEntity> parseSymptomList(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		JSONArray array = json.optJSONArray("items");
		List<SymptomEntity> list = new ArrayList<SymptomEntity>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json2 = array.getJSONObject(i);
			SymptomEntity entity = new SymptomEntity();
			entity.uuid = json2.getString("symptomUuid");
			entity.symptomDesc = json2.getString("symptomName");
			entity.content = json2.getString("symptomContent");

			list.add(entity);
		}
		return list;
	}

	/**
	 * When "items" is missing or JSON null, the result holds an empty list. Otherwise
	 * QueueEntity.fromJson builds each entry. No paging fields are set.
	 */
	@Override
	public PagedResult<QueueEntity> parseDoctorPage(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		PagedResult<QueueEntity> result = new PagedResult<QueueEntity>();
		List<QueueEntity> queueList = new ArrayList<QueueEntity>();

		if (!json.isNull("items")) {
			JSONArray array = json.optJSONArray("items");

			for (int i = 0; i < array.length(); i++) {
				QueueEntity entity = QueueEntity.fromJson(array
						.getJSONObject(i));
				queueList.add(entity);
			}
		}

		result.setItems(queueList);

		return result;
	}

	/**
	 * The diagnosis lives in the required nested "diagnoseItem" object. "level" and "isEnd" stay
	 * as strings, and each "deptInfoItemList" entry becomes a HospDep.
	 */
	@Override
	public DiagnoseEntity parseDiagnose(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		DiagnoseEntity entity = new DiagnoseEntity();
		JSONObject diagnose = new JSONObject();
		diagnose = json.getJSONObject("diagnoseItem");
		entity.uuid = diagnose.getString("diagnoseUuid");
		entity.content = diagnose.getString("diagnoseContent");
		entity.level = diagnose.getString("level");
		entity.isEnd = diagnose.getString("isEnd");

		JSONArray deptArray = diagnose.optJSONArray("deptInfoItemList");
		List<HospDep> deps = new ArrayList<HospDep>();
		for (int j = 0; j < deptArray.length(); j++) {
			HospDep department = new HospDep();
			JSONObject deptJson = deptArray.getJSONObject(j);
			department.deptId = deptJson.getString("deptId");
			department.deptName = deptJson.getString("deptName");
			deps.add(department);
		}
		entity.departments = deps;
		return entity;
	}

	/**
	 * Returns the required "payParam" string only after both checks pass.
	 */
	@Override
	public String parsePayParam(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		checkFlag(json);
		return json.getString("payParam");
	}

	/**
	 * The paging integers are required. Each article's body goes to content, whereas parseAdvice
	 * stores it in detailContent.
	 */
	@Override
	public AdvicePage parseAdvicePage(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		AdvicePage advicePage = new AdvicePage();
		advicePage.pageNo = json.getInt("pageNo");
		advicePage.pageSize = json.getInt("pageSize");
		advicePage.pageCount = json.getInt("pageCount");

		JSONArray array = json.optJSONArray("articleList");
		List<AdviceEntity> list = new ArrayList<AdviceEntity>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json2 = array.getJSONObject(i);
			AdviceEntity entity = new AdviceEntity();
			entity.articleId = json2.getString("articleId");
			entity.title = json2.getString("title");
			entity.content = json2.getString("content");
			list.add(entity);
		}
		advicePage.articles = list;
		return advicePage;
	}

	/**
	 * Reads the required nested "article" object and puts its "content" into detailContent.
	 */
	@Override
	public AdviceEntity parseAdvice(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		AdviceEntity entity = new AdviceEntity();
		JSONObject article = json.getJSONObject("article");
		entity.articleId = article.getString("articleId");
		entity.title = article.getString("title");
		entity.detailContent = article.getString("content");
		return entity;
	}

	/**
	 * Each "items" entry gives a record from "recipeId", "expertName" and "feeDate", all required.
	 */
	@Override
	public List<PrescriptionRecordEntity> parsePrescriptionRecords(
			JSONObject json) throws OperationFailedException, JSONException {

		checkResponseCode(json);
		checkFlag(json);
		List<PrescriptionRecordEntity> recoderList = new ArrayList<PrescriptionRecordEntity>();
		JSONArray array = json.optJSONArray("items");
		for (int i = 0; i < array.length(); i++) {
			JSONObject json2 = array.getJSONObject(i);
			PrescriptionRecordEntity entity = new PrescriptionRecordEntity();
			entity.setPrescriptionId(json2.getString("recipeId"));
			entity.setDoctorName(json2.getString("expertName"));
			entity.setFeeDate(json2.getString("feeDate"));
			recoderList.add(entity);
		}
		return recoderList;
	}

	/**
	 * Only the drug list is filled. "drugNum" is read as text, so a numeric amount such as 2
	 * arrives as "2".
	 */
	@Override
	public PrescriptionInfoEntity parsePrescriptionInfo(JSONObject json)
			throws OperationFailedException, JSONException {

		checkResponseCode(json);
		checkFlag(json);
		PrescriptionInfoEntity entity = new PrescriptionInfoEntity();
		List<DrugEntity> drugList = new ArrayList<DrugEntity>();
		JSONArray array = json.optJSONArray("items");
		for (int i = 0; i < array.length(); i++) {
			JSONObject json2 = array.getJSONObject(i);
			DrugEntity drug = new DrugEntity();
			drug.setName(json2.getString("drugName"));
			drug.setAmount(json2.getString("drugNum"));
			drug.setUnit(json2.getString("drugUnit"));
			drugList.add(drug);
		}
		entity.setDrugs(drugList);

		return entity;
	}

	/**
	 * Public helper behind parseSubHospitalList. Both branches return the same list, which stays
	 * empty when "items" is absent or JSON null; otherwise SubHospitalEntity.fromJson builds each
	 * entry.
	 */
	public ArrayList<SubHospitalEntity> parseSubHospitals(JSONObject json)
			throws OperationFailedException, JSONException {

		checkResponseCode(json);
		ArrayList<SubHospitalEntity> list = new ArrayList<SubHospitalEntity>();
		if (!json.isNull("items")) {
			JSONArray array = json.optJSONArray("items");
			for (int i = 0; i < array.length(); i++) {
				JSONObject subHospitalJson = array.getJSONObject(i);
				SubHospitalEntity entity = SubHospitalEntity.fromJson(subHospitalJson);
				list.add(entity);
			}
			return list;
		} else {
			return list;
		}

	}

	/**
	 * Android's getString coerces numbers to text, so after the checks pass "code" is read as "0".
	 * A reply without "flag" passes checkFlag, because a missing flag counts as 0, but
	 * getString("flag") then throws JSONException.
	 */
	@Override
	public ItemEntity parsePaymentResult(JSONObject json)
			throws OperationFailedException, JSONException {

		checkResponseCode(json);
		checkFlag(json);
		ItemEntity item = new ItemEntity();
		item.setCode(json.getString("code"));
		item.setName(json.getString("flag"));
		item.setMessage(json.getString("message"));
		item.setValue(json.getString("payParam"));
		return item;
	}

	/**
	 * Returns each entry's "payChannel" in reply order.
	 */
	@Override
	public ArrayList<String> parsePayChannels(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		checkFlag(json);
		ArrayList<String> items = new ArrayList<String>();
		JSONArray array = json.optJSONArray("items");
		for (int i = 0; i < array.length(); i++) {
			JSONObject json2 = array.getJSONObject(i);
			items.add(json2.getString("payChannel"));
		}
		return items;

	}

	/**
	 * Follows the same code and flag text handling as parsePaymentResult, and every other key is
	 * required, so one absent field fails the whole parse.
	 */
	@Override
	public WeixinPayParamEntity parseWeixinPayParam(JSONObject json)
			throws OperationFailedException, JSONException {

		checkResponseCode(json);
		checkFlag(json);
		WeixinPayParamEntity paramEntity = new WeixinPayParamEntity();
		paramEntity.setCode(json.getString("code"));
		paramEntity.setFlag(json.getString("flag"));
		paramEntity.setMessage(json.getString("message"));
		paramEntity.setPayParam(json.getString("payParam"));
		paramEntity.setAppId(json.getString("appId"));
		paramEntity.setAppKey(json.getString("appKey"));
		paramEntity.setPartnerId(json.getString("partnerId"));
		paramEntity.setPrepayId(json.getString("prepayId"));
		paramEntity.setNonceStr(json.getString("nonceStr"));
		paramEntity.setTimeStamp(json.getString("timeStamp"));
		return paramEntity;
	}

	/**
	 * Failures throw from checkResponseCode, so this returns true or throws and never yields
	 * false.
	 */
	@Override
	public boolean parseTrue(JSONObject json) throws OperationFailedException,
			JSONException {

		checkResponseCode(json);
		return true;
	}

	/**
	 * Tolerant of missing keys: absent integers give 0 and absent strings give "", and
	 * "doctorHaoyuanStatus" defaults to 0, whereas parseDoctorBriefs leaves the type unset when
	 * that key is absent.
	 */
	@Override
	public PagedEntity<ClinicEntity> parseDoctorSearchPage(JSONObject json)
			throws OperationFailedException, JSONException {

		checkResponseCode(json);
		PagedEntity<ClinicEntity> result = new PagedEntity<ClinicEntity>();
		result.setPageIndex(json.optInt("pageNo"));
		result.setPageSize(json.optInt("pageSize"));
		result.setTotalCount(json.optInt("pageCount"));
		result.setTotalPage(json.optInt("recordCount"));

		JSONArray doctors = json.optJSONArray("items");
		List<ClinicEntity> items = new ArrayList<ClinicEntity>();
		for (int i = 0; i < doctors.length(); i++) {
			JSONObject json2 = doctors.getJSONObject(i);
			ClinicEntity doctorEntitiy = new ClinicEntity();
			doctorEntitiy.setName(json2.optString("doctorId"));
			doctorEntitiy.setCode(json2.optString("doctorName"));
			doctorEntitiy.setCity(json2.optString("doctorPhoto"));
			doctorEntitiy.setAddress(json2.optString("doctorTechnicalTitle"));
			doctorEntitiy.setDoctorAcademicTitle(json2.optString("doctorAcademicTitle"));
			doctorEntitiy.setDistrict(json2.optString("feature"));
			doctorEntitiy.setZipCode(json2.optString("departmentId"));
			doctorEntitiy.setDepartmentName(json2.optString("departmentName"));
			doctorEntitiy.setHospitalId(json2.optString("hospitalId"));
			doctorEntitiy.setRemark(json2.optString("hospitalName"));
			doctorEntitiy.setPatientCount(json2.optString("patientCount"));
			doctorEntitiy.setDoctorHaoyuanStatus(json2.optInt("doctorHaoyuanStatus"));
			items.add(doctorEntitiy);
		}
		result.setItems(items);
		return result;
	}

	/**
	 * Every field is optional. "clinicFee" is taken as text, and a missing "action" gives button
	 * type 0.
	 */
	@Override
	public PagedEntity<PatientRecord> parseAppointmentItemPage(JSONObject json)
			throws OperationFailedException, JSONException {

		checkResponseCode(json);
		PagedEntity<PatientRecord> pagedResult = new PagedEntity<PatientRecord>();
		pagedResult.setPageIndex(json.optInt("pageNo"));
		pagedResult.setPageSize(json.optInt("pageSize"));
		pagedResult.setTotalCount(json.optInt("pageCount"));
		pagedResult.setTotalPage(json.optInt("recordCount"));

		JSONArray jsonArray = json.optJSONArray("items");
		List<PatientRecord> orders = new ArrayList<PatientRecord>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json2 = jsonArray.getJSONObject(i);
			PatientRecord order = new PatientRecord();
			order.setClinicName(json2.optString("name"));
			order.setOrderNo(json2.optString("orderNo"));
			order.setOrderState(json2.optString("orderStatus"));
			order.setExpertAcademicTitle(json2.optString("expertAcademicTitle"));
			order.setExpertId(json2.optString("expertId"));
			order.setDoctorName(json2.optString("expertName"));
			order.setExpertPhoto(json2.optString("expertPhoto"));
			order.setExpertTechnicalTitle(json2.optString("expertTechicalTitle"));
			order.setHospitalId(json2.optString("hospitalId"));
			order.setHospitalName(json2.optString("hospitalName"));
			order.setHospDeptId(json2.optString("hospDeptId"));
			order.setDeptName(json2.optString("hospDeptName"));
			order.setCreatedTime(json2.optString("createdTime"));
			order.setClinicTime(json2.optString("clinicTime"));
			order.setFee(json2.optString("clinicFee"));
			order.setClinicDate(json2.optString("clinicDate"));
			order.setButtonType(json2.optInt("action"));
			orders.add(order);
		}
		pagedResult.setItems(orders);

		return pagedResult;
	}

	/**
	 * Both checks throw on any nonzero flag, so when this returns, the value is always 0; use
	 * parseFlagValue to read other flag values.
	 */
	@Override
	public Integer parseFlag(JSONObject json) throws OperationFailedException,
			JSONException {
		checkResponseCode(json);
		checkFlag(json);

		return json.optInt("flag");
	}

	/**
	 * The card id and patient id are read as longs and cardType as an int, and all five keys are
	 * required.
	 */
	@Override
	public List<JiuZhenKaEntity> parseJiuZhenKaList(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		checkFlag(json);
		ArrayList<JiuZhenKaEntity> items = new ArrayList<JiuZhenKaEntity>();
		JSONArray array = json.optJSONArray("items");
		for (int i = 0; i < array.length(); i++) {
			JSONObject json2 = array.getJSONObject(i);
			JiuZhenKaEntity entity = new JiuZhenKaEntity();
			entity.setCardId(json2.getLong("id"));
			entity.setHospitalId(json2.getString("hospitalId"));
			entity.setPatientId(json2.getLong("patientId"));
			entity.setCardNo(json2.getString("cardNo"));
			entity.setCardType(json2.getInt("cardType"));
			items.add(entity);
		}
		return items;
	}

	/**
	 * Returns "" when the reply has no "cardNo".
	 */
	@Override
	public String parseCardNo(JSONObject json) throws OperationFailedException,
			JSONException {
		checkResponseCode(json);
		checkFlag(json);

		return json.optString("cardNo");
	}

	/**
	 * Returns "" when the reply has no "url".
	 */
	@Override
	public String parseUrl(JSONObject json) throws OperationFailedException,
			JSONException {
		checkResponseCode(json);
		checkFlag(json);

		return json.optString("url");
	}

	/**
	 * Returns 0 whenever the checks pass; every failure surfaces as an exception, never as another
	 * return value.
	 */
	@Override
	public int parseStatusCode(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);

		return 0;
	}

	/**
	 * Unlike most list parsers, a missing "items" array gives an empty list here. In each entry
	 * "reportId" and "reportName" are required, while reportType and markRead default to 0.
	 */
	@Override
	public JianChaReportListEntity parseJianChaReportList(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		checkFlag(json);
		JianChaReportListEntity entity = new JianChaReportListEntity();
		entity.setRecordCount(json.optInt("recordCount"));
		entity.setUserName(json.optString("userName"));
		ArrayList<JianChaReportListItemEntity> items = new ArrayList<JianChaReportListItemEntity>();
		JSONArray array = json.optJSONArray("items");
		if (null != array) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				JianChaReportListItemEntity itemEntity = new JianChaReportListItemEntity();
				itemEntity.setReportId(object.getString("reportId"));
				itemEntity.setReportName(object.getString("reportName"));
				itemEntity.setReportDate(object.optString("reportTime"));
				itemEntity.setType(object.optInt("reportType", 0));
				itemEntity.setMarkRead(object.optInt("markRead", 0));
				itemEntity.setPatientName(object.optString("patientName", ""));
				items.add(itemEntity);
			}
		}
		entity.setItems(items);
		return entity;
	}

	/**
	 * With checkFlag false, a code-0 reply passes whatever its flag, so {"code":0,"flag":3}
	 * returns 3. A missing "flag" still throws, because getInt is used.
	 */
	@Override
	public int parseFlagValue(JSONObject json) throws OperationFailedException,
			JSONException {
		checkResponseCode(json, false);
		return json.getInt("flag");
	}

	/**
	 * A missing "items" array gives an empty list, and an entry without "name" contributes "".
	 */
	@Override
	public List<String> parseNameList(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		checkFlag(json);
		JSONArray array = json.optJSONArray("items");
		List<String> names = new ArrayList<String>();
		if (null != array) {
			for (int i = 0; i < array.length(); i++) {
				String name = array.getJSONObject(i).optString("name");
				names.add(name);
			}
		}
		return names;
	}

	/**
	 * "code" and "flag" are copied as text after the checks, so code is "0" and flag is "0", or ""
	 * when absent. "message" becomes the survey content, and each item's "title" and "url" go to
	 * answer and remark.
	 */
	@Override
	public SurveyEntity parseSurvey(JSONObject json)
			throws OperationFailedException, JSONException {
		JSONObject object;
		SurveyEntity surveyEntity = new SurveyEntity();
		List<SurveyListEntity> surveyListEntities = new ArrayList<SurveyListEntity>();
		checkResponseCode(json);
		checkFlag(json);
		surveyEntity.setCode(json.optString("code"));
		surveyEntity.setFlag(json.optString("flag"));
		surveyEntity.setSurveyContent(json.optString("message"));
		JSONArray array = json.optJSONArray("items");
		for (int i = 0; i < array.length(); i++) {
			object = array.optJSONObject(i);
			SurveyListEntity surveyListEntity = new SurveyListEntity();
			surveyListEntity.setCategory(object.optInt("category"));
			surveyListEntity.setHospitalId(object.optString("hospitalId"));
			surveyListEntity.setId(object.optLong("id"));
			surveyListEntity.setIsDelete(object.optInt("isDelete"));
			surveyListEntity.setSortCode(object.optInt("sortCode"));
			surveyListEntity.setAnswer(object.optString("title"));
			surveyListEntity.setRemark(object.optString("url"));
			surveyListEntities.add(surveyListEntity);
		}
		surveyEntity.setQuestions(surveyListEntities);
		return surveyEntity;
	}

	/**
	 * Every field is optional, and "expetrtCount" is the key spelled as the reply sends it.
	 */
	@Override
	public RegistrationEntity parseDepartmentDetail(JSONObject json)
			throws OperationFailedException, JSONException {

		checkResponseCode(json);
		checkFlag(json);
		RegistrationEntity entity_registration = new RegistrationEntity();
		entity_registration.setHospDeptId(json.optString("hospDeptId"));
		entity_registration.setHospDeptName(json.optString("hospDeptName"));
		entity_registration.setHospitalId(json.optString("hospitalId"));
		entity_registration.setTitle(json.optString("hospDeptRule"));
		entity_registration.setStdDeptId(json.optString("stdDeptId"));
		entity_registration.setStdDeptName(json.optString("stdDeptName"));
		entity_registration.setCategory(json.optString("category"));
		entity_registration.setSubCategory(json.optString("subCategory"));
		entity_registration.setFeatureFlag(json.optInt("featureFlag"));
		entity_registration.setRecommType(json.optInt("recommType"));
		entity_registration.setExpertCount(json.optInt("expetrtCount"));
		entity_registration.setRemark(json.optString("hospDeptIntroduction"));

		return entity_registration;
	}

	/**
	 * getInt throws when "payType" is missing, even though the checks passed.
	 */
	@Override
	public int parsePayType(JSONObject json) throws OperationFailedException,
			JSONException {
		checkResponseCode(json);
		checkFlag(json);
		return json.getInt("payType");
	}

	/**
	 * Same shape as parseJianChaReportList, but a missing reportType or markRead defaults to 1
	 * here instead of 0.
	 */
	@Override
	public JianYanReportListEntity parseJianYanReportList(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		checkFlag(json);
		JianYanReportListEntity entity = new JianYanReportListEntity();
		entity.setRecordCount(json.optInt("recordCount"));
		entity.setUserName(json.optString("userName"));
		ArrayList<JianYanReportListItemEntity> items = new ArrayList<JianYanReportListItemEntity>();
		JSONArray array = json.optJSONArray("items");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				JianYanReportListItemEntity itemEntity = new JianYanReportListItemEntity();
				itemEntity.setReportId(object.getString("reportId"));
				itemEntity.setReportName(object.getString("reportName"));
				itemEntity.setReportDate(object.optString("reportTime"));
				itemEntity.setType(object.optInt("reportType", 1));
				itemEntity.setMarkRead(object.optInt("markRead", 1));
				items.add(itemEntity);
			}
		}
		entity.setItems(items);
		return entity;
	}

	/**
	 * Patient fields are required and read as text, so a numeric age of 40 becomes "40". Each
	 * "titles" entry must carry a "columns" array whose entries all have name, value and extStr.
	 */
	@Override
	public ReportDetailInfoEntity parseReportDetail(JSONObject json)
			throws OperationFailedException, JSONException {
		checkResponseCode(json);
		ReportDetailInfoEntity detailInfoEntity = new ReportDetailInfoEntity();
		detailInfoEntity.patientName = json.getString("userName");
		detailInfoEntity.patientAge = json.getString("age");
		detailInfoEntity.patientSex = json.getString("sex");
		detailInfoEntity.reportName = json.optString("reportName");
		detailInfoEntity.result = json.getString("diagnosis");
		detailInfoEntity.reportDate = json.getString("samplingTime");
		detailInfoEntity.doctor = json.getString("doctorName");
		JSONArray array = json.optJSONArray("titles");
		List<ReportDetailEntity> list = new ArrayList<ReportDetailEntity>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json2 = array.getJSONObject(i);
			ReportDetailEntity entity = new ReportDetailEntity();
			entity.title = json2.getString("title");
			JSONArray columnArray = json2.optJSONArray("columns");
			List<ReportColumnEntity> columnList = new ArrayList<ReportColumnEntity>();
			for (int j = 0; j < columnArray.length(); j++) {
				JSONObject json3 = columnArray.getJSONObject(j);
				ReportColumnEntity columnEntity = new ReportColumnEntity();
				columnEntity.name = json3.getString("name");
				columnEntity.value = json3.getString("value");
				columnEntity.extStr = json3.getString("extStr");
				columnList.add(columnEntity);
			}
			entity.columns = columnList;
			list.add(entity);
		}
		detailInfoEntity.reportDetails = list;
		return detailInfoEntity;
	}

	/**
	 * Every field is optional: missing texts become "" and a missing age or sex becomes 0.
	 */
	@Override
	public JianChaReportTextDetailItemEntity parseJianChaReportText(
			JSONObject json) throws OperationFailedException, JSONException {
		checkResponseCode(json);
		JianChaReportTextDetailItemEntity entity = new JianChaReportTextDetailItemEntity();
		entity.setPatientName(json.optString("patientName"));
		entity.setAge(json.optInt("age"));
		entity.setSex(json.optInt("sex"));
		entity.setWardNo(json.optString("patientArea"));
		entity.setOutpatientNo(json.optString("outpatientNo"));
		entity.setDepartment(json.optString("department"));
		entity.setImpression(json.optString("impression"));
		entity.setExamDate(json.optString("checkUpTime"));
		entity.setBedNo(json.optString("bedNo"));
		entity.setReportName(json.optString("reportName"));
		entity.setReportDoctor(json.optString("doctorName"));
		entity.setFindingResult(json.optString("describe"));
		entity.setDiagnosisResult(json.optString("diagnosis"));
		return entity;
	}
}
