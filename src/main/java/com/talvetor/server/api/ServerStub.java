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
import com.talvetor.server.entity.DoctorSearchParamEntity;
import com.talvetor.server.entity.GeneralDepartment;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.entity.ItemEntity;
import com.talvetor.server.entity.JiuZhenKaEntity;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.OrderSubmitEntity;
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
import com.talvetor.server.entity.UserData;
import com.talvetor.server.entity.VersionInfo;
import com.talvetor.server.entity.WeixinPayParamEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.io.File;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

/*
 * API interface for the server.
 */
public interface ServerStub {
	/**
	 * Every remote call here declares OperationFailedException and JSONException, so callers must
	 * handle both; only isLoggedIn, getUserData, saveToken, getToken and clearCache declare no
	 * checked exception.
	 */
	public String getSessionId() throws OperationFailedException, JSONException;

	public boolean isLoggedIn();

	public UserData getUserData();

	void saveToken(String token);

	public String getToken();

	public List<OrganEntity> getOrgans() throws OperationFailedException,
			JSONException;

	public List<SymptomEntity> getSymptoms(OrganEntity organ)
			throws OperationFailedException, JSONException;

	public DiagnoseEntity queryDiagnoseBySymptom(SymptomEntity symptom,
			String organId) throws OperationFailedException, JSONException;

	public DiagnoseEntity saveDiagnose(DiagnoseEntity diagnose, String organId)
			throws OperationFailedException, JSONException;

	/**
	 * Paged by start offset and limit, unlike getDepartments and the order queries, which take
	 * page and rows.
	 */
	public AdviceEntity queryAdvice(AdviceEntity adv, int start, int limit)
			throws OperationFailedException, JSONException;

	public void saveDraft(String diagId, String draftNo, String desc)
			throws OperationFailedException, JSONException;

	/**
	 * No public modifier, but interface methods are implicitly public, so access is the same as
	 * its neighbours.
	 */
	List<GeneralDepartment> getDepartments(String organId, int page, int rows)
			throws OperationFailedException, JSONException;

	/*
	 * 排班列表接口
	 */
	public List<ShiftTable> getShiftTables(String departmentId, String organIdId, int days)
			throws OperationFailedException, JSONException, ParseException;

	/*
	 * 时间段列表接口
	 */
	public List<String> getTimeSlots(String organId, int shiftType, String shiftDate)
			throws OperationFailedException, JSONException;

	/*
	 * 排班号检索接口
	 */
	public PagedResult<QueueEntity> getDoctorSchedule(String tranNo) throws OperationFailedException,
			JSONException;

	/*
	 * 预约下单
	 */
	public OrderInfo createOrder(String organId, String tranNo, String contactId,
			int payWay) throws OperationFailedException, JSONException;

	/*
	 * 微信支付参数接口
	 */
	public WeixinPayParamEntity getWeixinPayParams(String businesslogCode, int bussinessType)
			throws OperationFailedException, JSONException;

	public SubmitOrderResult submitOrder(OrderSubmitEntity orderSubmitEntity)
			throws OperationFailedException, JSONException;

	String getPayUrl(String orderId, int payWay) throws OperationFailedException, JSONException;

	public SubmitOrderResult payOrder(OrderSubmitEntity orderSubmitEntity)
			throws OperationFailedException, JSONException;

	/**
	 * 得到用户信息列表
	 */
	public List<ContactEntity> getContacts() throws OperationFailedException, JSONException;

	/*
	 * 新增就诊人信息
	 */
	public Long addContact(ContactEntity contactEntity) throws OperationFailedException,
			JSONException;

	/*
	 * 删除就诊人信息
	 */
	void deleteContact(ContactEntity contactEntity) throws OperationFailedException, JSONException;

	/*
	 * 更新就诊人信息
	 */
	public void updateContact(ContactEntity contactEntity, String version)
			throws OperationFailedException, JSONException;

	/*
	 * 居民健康卡绑定
	 */
	public void bindCard(String cardNo, int bussinessCode) throws OperationFailedException,
			JSONException;

	/*
	 * 绑定就诊卡列表
	 */
	public List<JiuZhenKaEntity> getJiuZhenKaByUser(String userId, long timestamp)
			throws OperationFailedException, JSONException;

	/**
	 * Same parameters and result type as getJiuZhenKaByUser, so the compiler cannot catch a call
	 * to the wrong one.
	 */
	public List<JiuZhenKaEntity> getJiuZhenKaList(String userId, long timestamp)
			throws OperationFailedException, JSONException;

	/*
	 * 绑定就诊卡
	 */
	public void bindAccount(String cardNo, String password)
			throws OperationFailedException, JSONException;

	public void verifyCode(String usercode, String verifyCode) throws OperationFailedException,
			JSONException;

	/**
	 * Same parameter list as changePassword; all three arguments are Strings, so swapping the old
	 * and new password still compiles.
	 */
	public void resetPassword(String usercode, String oldPassword, String newPassword)
			throws OperationFailedException, JSONException;

	public void changePassword(String usercode, String oldPassword, String newPassword)
			throws OperationFailedException, JSONException;

	/*
	 * 个人信息上传
	 */
	public String uploadPersonalInfo(PersonalInfo information, String id)
			throws OperationFailedException, JSONException;

	/*
	 * 个人信息获取
	 */
	public PersonalInfo getPersonalInfo() throws OperationFailedException, JSONException;
	
	HospitalDetailEntity getHospitalDetail() throws OperationFailedException, JSONException;
	public PagedResult<DoctorBriefEntity> searchDoctors(
			DoctorSearchParamEntity searchParamEntity) throws OperationFailedException,
			JSONException;
	
	public DoctorDetailEntity getDoctorDetail(String doctorId)
			throws OperationFailedException, JSONException;
	
	public ItemEntity queryRegistration(String id, int type)
			throws OperationFailedException, JSONException;
	public void rateDoctor(String doctorId, String appId, int mark)
			throws OperationFailedException, JSONException;
	public ReportDetailInfoEntity getReportDetail(String doctorId, String orderNo)
			throws OperationFailedException, JSONException;
	public void removeFavorite(String fieldName) throws OperationFailedException,
			JSONException;
	public List<SubHospitalEntity> getSubHospital() throws OperationFailedException,
			JSONException;
	public String getQrCode(String qrcode, long id)
			throws OperationFailedException, JSONException;
	/**
	 * getCurrentOrders, getHistoryOrders, getOrders, getOrderDetail and getShiftTables also
	 * declare ParseException, which callers must catch or rethrow.
	 */
	public PagedResult<AppointmentOrder> getCurrentOrders(int page, int rows)
			throws OperationFailedException, ParseException, JSONException;
	public PagedResult<AppointmentOrder> getHistoryOrders(int page, int rows)
			throws OperationFailedException, ParseException, JSONException;
	public PagedResult<AppointmentOrder> getOrders(int page, int rows)
			throws OperationFailedException, ParseException, JSONException;
	
	public SurveyEntity getSurvey(String surveyId, int page) throws OperationFailedException, JSONException;
	public void submitEvaluation(String doctorId, String appId, String answer) throws OperationFailedException, JSONException;
	
	public void cancelOrder(String tranNo) throws OperationFailedException, JSONException;
	public AppointmentOrder getOrderDetail(String orderId)
			throws OperationFailedException, ParseException, JSONException;
	
	public List<PrescriptionRecordEntity> queryPrescription(String userId)
			throws OperationFailedException, JSONException;
	public PrescriptionInfoEntity getPrescriptionDetail(String tranNo)
			throws OperationFailedException, JSONException;
	/**
	 * Returns PagedEntity, while the order and doctor searches return PagedResult; the two
	 * wrappers are separate types and cannot be swapped.
	 */
	public PagedEntity<ClinicEntity> getClinicMessage(String questionId, int page, int rows)
			throws OperationFailedException, JSONException;
	public RegistrationEntity selectMedicalCard(String code)
			throws OperationFailedException, JSONException;
	
	/**
	 * Boxed Integer: assigning it to an int throws NullPointerException if an implementation
	 * returns null.
	 */
	public Integer isUnReadClinicMessage(String questionId) throws OperationFailedException, JSONException;
	public AdvicePage saveConsultAdvice(AdvicePage adv) throws OperationFailedException, JSONException;
	public List<String> getStringList(String key, int type)
			throws OperationFailedException, JSONException;
	public int queryCountById(String id) throws OperationFailedException, JSONException;
	PagedEntity<PatientRecord> queryPagedRecords(int pageNo, int pageSize,
			int status) throws OperationFailedException, JSONException;
	public boolean uploadImage(File file) throws OperationFailedException, JSONException;

	void clearCache();
	int queryCount(int i) throws OperationFailedException, JSONException;
	int queryCountSince(String params,long timestamp) throws OperationFailedException, JSONException;
	public int submitSurvey(String surveyNo, String surveyName, String questionIds,
			String shiftId, String doctorNo, int mark) throws OperationFailedException, JSONException;
    /**
     * beginDate and endDate are plain Strings, so their format is not checked at compile time;
     * pageIndex is a boxed Long, so passing null compiles.
     */
    JianChaReportListEntity getExamReportList(String domain,String beginDate,String endDate,String patId,
			String organId, Long pageIndex)
			throws OperationFailedException,
			JSONException;
	JianChaReportTextDetailItemEntity getExamReportItem(
			String itemCode, String organCode)
			throws OperationFailedException, JSONException;
	JianYanReportListEntity getLabReportList(
			String domain,String reportTime, String orgId,
			String type, Long pageIndex) throws OperationFailedException, JSONException;
	/**
	 * Declares only JSONException, so callers need not handle OperationFailedException here.
	 */
	VersionInfo getVersionInfo() throws JSONException;
}
