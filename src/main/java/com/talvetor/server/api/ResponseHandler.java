/*
 * Declares parsers that each take a single org.json JSONObject, the type
 * RegistrationRepository.request returns, and turn it into an entity, list, page, string or
 * number, plus a run of void check methods. Every method declares JSONException, and all but one
 * also declare OperationFailedException. parseShiftTables, parseAppointmentOrderPage and
 * parseAppointmentOrder also declare java.text.ParseException, which is checked, so callers of
 * those three must handle it as well.
 */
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

public interface ResponseHandler {

	public List<OrganEntity> parseOrganList(JSONObject response)
			throws OperationFailedException, JSONException;

	public List<SymptomEntity> parseSymptomList(JSONObject response)
			throws OperationFailedException, JSONException;

	public DiagnoseEntity parseDiagnose(JSONObject json)
			throws OperationFailedException, JSONException;

	public String parseAuthentication(JSONObject json)
			throws OperationFailedException, JSONException;

	public PagedResult<QueueEntity> parseDoctorPage(JSONObject json)
			throws OperationFailedException, JSONException;

	/**
	 * 由函数调用结果解析返回结果
	 */

	public String parsePayParam(JSONObject response)
			throws OperationFailedException, JSONException;

	public ItemEntity parsePaymentResult(JSONObject response)
			throws OperationFailedException, JSONException;

	public AdvicePage parseAdvicePage(JSONObject json)
			throws OperationFailedException, JSONException;

	public AdviceEntity parseAdvice(JSONObject json)
			throws OperationFailedException, JSONException;

	public List<PrescriptionRecordEntity> parsePrescriptionRecords(JSONObject json)
			throws OperationFailedException, JSONException;

	public PrescriptionInfoEntity parsePrescriptionInfo(JSONObject response)
			throws OperationFailedException, JSONException;

	public List<SubHospitalEntity> parseSubHospitalList(JSONObject json)
			throws OperationFailedException, JSONException;

	/**
	 * Returns the concrete ArrayList<String>, while parseNameList returns List<String>, so an
	 * implementation here cannot hand back any other List type.
	 */
	public ArrayList<String> parsePayChannels(JSONObject json)
			throws OperationFailedException, JSONException;

	public WeixinPayParamEntity parseWeixinPayParam(JSONObject response)
			throws OperationFailedException, JSONException;

	/**
	 * Returns a primitive boolean, so an implementation must yield true or false and can report no
	 * other outcome except by throwing.
	 */
	public boolean parseTrue(JSONObject json)
			throws OperationFailedException, JSONException;

	/**
	 * Returns PagedEntity rather than the PagedResult used by the doctor-brief and order-page
	 * parsers; ServerStub.searchDoctors(String, int, int) has the same return type.
	 */
	public PagedEntity<ClinicEntity> parseDoctorSearchPage(JSONObject json)
			throws OperationFailedException, JSONException;

	public PagedEntity<PatientRecord> parseAppointmentItemPage(JSONObject json)
			throws OperationFailedException, JSONException;

	/**
	 * Returns a boxed Integer, unlike parseFlagValue, parseStatusCode and parsePayType, which
	 * return int; if it yields null, unboxing the result into an int throws NullPointerException.
	 */
	public Integer parseFlag(JSONObject json)
			throws OperationFailedException, JSONException;

	public List<JiuZhenKaEntity> parseJiuZhenKaList(JSONObject json)
			throws OperationFailedException, JSONException;

	/**
	 * This is the first of eleven void methods that take only the JSONObject and declare the same
	 * two exceptions: verifyResponse, verifyResult, checkResult, checkSuccess, ensureSuccess,
	 * validateResponse, validateResult, verifySuccess, assertSuccess, confirmSuccess and
	 * expectSuccess. They return nothing, so the only result a caller sees from the call itself is
	 * whether it throws.
	 */
	public void verifyResponse(JSONObject json)
			throws OperationFailedException, JSONException;

	public String parseUrl(JSONObject respons)
			throws OperationFailedException, JSONException;

	/**
	 * It is declared without public, which changes nothing because interface methods are
	 * implicitly public; the same holds for parseStatusCode, parseNameList, parseSurvey and
	 * parseDepartmentDetail.
	 */
	int parseFlagValue(JSONObject json) throws OperationFailedException,
			JSONException;

	public JianChaReportListEntity parseJianChaReportList(JSONObject json)
			throws OperationFailedException, JSONException;

	int parseStatusCode(JSONObject json) throws OperationFailedException,
			JSONException;

	List<String> parseNameList(JSONObject json)
			throws OperationFailedException, JSONException;

	SurveyEntity parseSurvey(JSONObject response)
			throws OperationFailedException, JSONException;

	RegistrationEntity parseDepartmentDetail(JSONObject response)
			throws OperationFailedException, JSONException;

	public int parsePayType(JSONObject json) throws OperationFailedException,
			JSONException;

	public JianYanReportListEntity parseJianYanReportList(JSONObject json)
			throws OperationFailedException, JSONException;

	public void verifyResult(JSONObject json) throws OperationFailedException,
			JSONException;

	public void checkResult(JSONObject json) throws OperationFailedException,
			JSONException;

	public void checkSuccess(JSONObject json) throws OperationFailedException,
			JSONException;

	public void ensureSuccess(JSONObject json) throws OperationFailedException,
			JSONException;

	public void validateResponse(JSONObject json) throws OperationFailedException,
			JSONException;
	
	public List<GeneralDepartment> parseDepartmentGroups(JSONObject response)
			throws OperationFailedException, JSONException;

	/**
	 * ServerStub.getShiftTable declares the same ParseException, and getOrderDetail and the three
	 * order-page getters there declare it alongside parseAppointmentOrder and
	 * parseAppointmentOrderPage here.
	 */
	public List<ShiftTable> parseShiftTables(JSONObject response)
			throws OperationFailedException, JSONException, ParseException;

	public OrderInfo parseOrderInfo(JSONObject json)
			throws OperationFailedException, JSONException;

	public HospitalDetailEntity parseHospitalDetail(JSONObject json)
			throws OperationFailedException, JSONException;

	/**
	 * Returns the same PagedResult<DoctorBriefEntity> as parseDoctorBriefPage, so either result
	 * fits wherever the other is used.
	 */
	public PagedResult<DoctorBriefEntity> parseDoctorBriefPageByCount(JSONObject json)
			throws OperationFailedException, JSONException;

	public ReportDetailInfoEntity parseReportDetail(JSONObject json)
			throws OperationFailedException, JSONException;

	public JianChaReportTextDetailItemEntity parseJianChaReportText(
			JSONObject json) throws OperationFailedException, JSONException;

	public PagedResult<DoctorBriefEntity> parseDoctorBriefPage(
			JSONObject json) throws OperationFailedException, JSONException;

	public DoctorDetailEntity parseDoctorDetail(JSONObject json)
			throws OperationFailedException, JSONException;

	public SubmitOrderResult parseSubmitOrderResult(JSONObject response)
			throws OperationFailedException, JSONException;

	public List<ContactEntity> parseContacts(JSONObject json)
			throws OperationFailedException, JSONException;

	/**
	 * Returns a boxed Long, so a null result unboxed into a long throws NullPointerException;
	 * ServerStub.addContact(ContactEntity) returns Long as well.
	 */
	public Long parsePatientId(JSONObject json)
			throws OperationFailedException, JSONException;

	public void validateResult(JSONObject json)
			throws OperationFailedException, JSONException;
	/**
	 * Pages the same AppointmentOrder type that parseAppointmentOrder returns for a single order.
	 */
	public PagedResult<AppointmentOrder> parseAppointmentOrderPage(JSONObject response) throws OperationFailedException, ParseException, JSONException;

	public void verifySuccess(JSONObject json)
			throws OperationFailedException, JSONException;

	public PersonalInfo parsePersonalInfo(JSONObject json)
			throws OperationFailedException, JSONException;

	public String parseCardNo(JSONObject json)
			throws OperationFailedException, JSONException;

	public void assertSuccess(JSONObject json) throws OperationFailedException,
			JSONException;
	
	public void confirmSuccess(JSONObject json) throws OperationFailedException,
			JSONException;

	public AppointmentOrder parseAppointmentOrder(JSONObject json) throws OperationFailedException, ParseException, JSONException;
	
	public void expectSuccess(JSONObject json) throws OperationFailedException,
			JSONException;

	/**
	 * This is the only method here that does not declare OperationFailedException, so callers need
	 * to handle only JSONException; ServerStub.getVersionInfo has the same throws clause.
	 */
	public VersionInfo parseVersionInfo(JSONObject response) throws JSONException;
}
