package com.talvetor.server.api;

import com.talvetor.palmHospital.reports.JianChaReportListEntity;
import com.talvetor.palmHospital.reports.JianChaReportTextDetailItemEntity;
import com.talvetor.palmHospital.reports.JianYanReportListEntity;
import com.talvetor.server.entity.AdviceEntity;
import com.talvetor.server.entity.AdvicePage;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.ClinicEntity;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.DiagnoseEntity;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.GeneralDepartment;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.entity.ItemEntity;
import com.talvetor.server.entity.JiuZhenKaEntity;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.OrganEntity;
import com.talvetor.server.entity.PagedEntity;
import com.talvetor.server.entity.PagedResult;
import com.talvetor.server.entity.PatientRecord;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.entity.PrescriptionInfoEntity;
import com.talvetor.server.entity.PrescriptionRecordEntity;
import com.talvetor.server.entity.QueueEntity;
import com.talvetor.server.entity.RegistrationEntity;
import com.talvetor.server.entity.ReportDetailInfoEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.SubHospitalEntity;
import com.talvetor.server.entity.SubmitOrderResult;
import com.talvetor.server.entity.SurveyEntity;
import com.talvetor.server.entity.SymptomEntity;
import com.talvetor.server.entity.VersionInfo;
import com.talvetor.server.entity.WeixinPayParamEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse methods return the decoded value; apply methods return void, so they can report a failed
 * response only by throwing.
 */
public interface ResponseHandler {

	public List<OrganEntity> parseOrganList(JSONObject response)
			throws OperationFailedException, JSONException;

	public List<SymptomEntity> parseSymptomList(JSONObject response)
			throws OperationFailedException, JSONException;

	public DiagnoseEntity parseDiagnose(JSONObject json)
			throws OperationFailedException, JSONException;

	public String parseSessionId(JSONObject json)
			throws OperationFailedException, JSONException;

	public PagedResult<QueueEntity> parseDoctorScheduleList(JSONObject json)
			throws OperationFailedException, JSONException;

	/**
	 * 由函数调用结果解析返回结果
	 */

	public String parseStringResult(JSONObject response)
			throws OperationFailedException, JSONException;

	public ItemEntity parseRegistration(JSONObject response)
			throws OperationFailedException, JSONException;

	public AdvicePage parseRecord(JSONObject json)
			throws OperationFailedException, JSONException;

	public AdviceEntity parseAdvice(JSONObject json)
			throws OperationFailedException, JSONException;

	public List<PrescriptionRecordEntity> parsePrescriptionList(JSONObject json)
			throws OperationFailedException, JSONException;

	public PrescriptionInfoEntity parsePrescription(JSONObject response)
			throws OperationFailedException, JSONException;

	public List<SubHospitalEntity> parseSubHospitalList(JSONObject json)
			throws OperationFailedException, JSONException;

	/**
	 * Returns the concrete ArrayList, so implementations cannot return another List type;
	 * parseStringItems returns List.
	 */
	public ArrayList<String> parseStringList(JSONObject json)
			throws OperationFailedException, JSONException;

	public WeixinPayParamEntity parseWeixinPayParams(JSONObject response)
			throws OperationFailedException, JSONException;

	public boolean parseBoolean(JSONObject json)
			throws OperationFailedException, JSONException;

	public PagedEntity<ClinicEntity> parseMessages(JSONObject json)
			throws OperationFailedException, JSONException;

	public PagedEntity<PatientRecord> parsePagedRecords(JSONObject json)
			throws OperationFailedException, JSONException;

	/**
	 * Boxed Integer, unlike parseCount and parseStatus, which return int; unboxing a null result
	 * throws NullPointerException.
	 */
	public Integer parseInteger(JSONObject json)
			throws OperationFailedException, JSONException;

	public List<JiuZhenKaEntity> parseCardList(JSONObject json)
			throws OperationFailedException, JSONException;

	public void applyResponse(JSONObject json)
			throws OperationFailedException, JSONException;

	public String parseServerTime(JSONObject respons)
			throws OperationFailedException, JSONException;

	int parseCount(JSONObject json) throws OperationFailedException,
			JSONException;

	public JianChaReportListEntity parseExamReportList(JSONObject json)
			throws OperationFailedException, JSONException;

	int parseStatus(JSONObject json) throws OperationFailedException,
			JSONException;

	List<String> parseStringItems(JSONObject json)
			throws OperationFailedException, JSONException;

	SurveyEntity parseSurvey(JSONObject response)
			throws OperationFailedException, JSONException;

	RegistrationEntity parseCardInfo(JSONObject response)
			throws OperationFailedException, JSONException;

	public int parseTotal(JSONObject json) throws OperationFailedException,
			JSONException;

	public JianYanReportListEntity parseLabReportList(JSONObject json)
			throws OperationFailedException, JSONException;

	public void applyChanges(JSONObject json) throws OperationFailedException,
			JSONException;

	public void applyAck(JSONObject json) throws OperationFailedException,
			JSONException;

	public void applyDelete(JSONObject json) throws OperationFailedException,
			JSONException;

	public void applyResult(JSONObject json) throws OperationFailedException,
			JSONException;

	public void applyStatus(JSONObject json) throws OperationFailedException,
			JSONException;
	
	public List<GeneralDepartment> parseDepartments(JSONObject response)
			throws OperationFailedException, JSONException;

	/**
	 * Declares ParseException, as do parseAppointmentOrders and parseOrderDetail, matching the
	 * ServerStub calls that declare it.
	 */
	public List<ShiftTable> parseShiftTables(JSONObject response)
			throws OperationFailedException, JSONException, ParseException;

	public OrderInfo parseOrderInfo(JSONObject json)
			throws OperationFailedException, JSONException;

	public HospitalDetailEntity parseHospitalDetail(JSONObject json)
			throws OperationFailedException, JSONException;

	/**
	 * Same parameter and result types as parseDoctorBriefSearch, so the compiler cannot catch a
	 * call to the wrong one.
	 */
	public PagedResult<DoctorBriefEntity> parseDoctorBriefs(JSONObject json)
			throws OperationFailedException, JSONException;

	public ReportDetailInfoEntity parseReportDetail(JSONObject json)
			throws OperationFailedException, JSONException;

	public JianChaReportTextDetailItemEntity parseExamReportItem(
			JSONObject json) throws OperationFailedException, JSONException;

	public PagedResult<DoctorBriefEntity> parseDoctorBriefSearch(
			JSONObject json) throws OperationFailedException, JSONException;

	public DoctorDetailEntity parseDoctorDetail(JSONObject json)
			throws OperationFailedException, JSONException;

	public SubmitOrderResult parseSubmitOrderResult(JSONObject response)
			throws OperationFailedException, JSONException;

	public List<ContactEntity> parseContacts(JSONObject json)
			throws OperationFailedException, JSONException;

	/**
	 * Boxed Long, the same type ServerStub.addContact returns.
	 */
	public Long parseContactId(JSONObject json)
			throws OperationFailedException, JSONException;

	public void applyContactUpdate(JSONObject json)
			throws OperationFailedException, JSONException;
	public PagedResult<AppointmentOrder> parseAppointmentOrders(JSONObject response) throws OperationFailedException, ParseException, JSONException;

	public void applyOrderCancel(JSONObject json)
			throws OperationFailedException, JSONException;

	public PersonalInfo parsePersonalInfo(JSONObject json)
			throws OperationFailedException, JSONException;

	public String parseMessageText(JSONObject json)
			throws OperationFailedException, JSONException;

	public void applyBind(JSONObject json) throws OperationFailedException,
			JSONException;
	
	public void applyUnbind(JSONObject json) throws OperationFailedException,
			JSONException;

	public AppointmentOrder parseOrderDetail(JSONObject json) throws OperationFailedException, ParseException, JSONException;
	
	public void applyVerify(JSONObject json) throws OperationFailedException,
			JSONException;

	/**
	 * Declares only JSONException, matching ServerStub.getVersionInfo.
	 */
	public VersionInfo parseVersionInfo(JSONObject response) throws JSONException;
}
