/*
 * Builds the JSON bodies for the server's request methods: each method makes a fresh JSONObject,
 * copies its arguments or entity getters into it under the server's key names, and returns it
 * without keeping any state. Passwords pass through PasswordEncryptor first: encrypt for
 * registration, reset and change, and encryptForLogin only for login. Optional values are left out
 * rather than sent as zero or empty, and org.json drops any key whose value is put as null.
 * buildSubmitOrderRequest reuses buildOrderRequest and adds one key.
 */
package com.talvetor.server.impl;

import com.talvetor.server.api.DoctorRepository;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.Gender;
import com.talvetor.server.entity.NameValuePair;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.OrderType;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.util.PasswordEncryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorRepositoryImpl implements DoctorRepository {

  /**
   * Sends loginId and checkCode as given and the password only in its encrypted form.
   */
  @Override
  public JSONObject buildRegisterRequest(String loginId, String password,
      String checkCode) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("loginId", loginId);
    // Reassigning the parameter changes only this local copy; the caller's string is untouched.
    password = PasswordEncryptor.encrypt(password);
    param.put("password", password);
    param.put("checkCode", checkCode);
    return param;
  }

  /**
   * Pairs a mobile number with a numeric type; neither value is checked here.
   */
  @Override
  public JSONObject buildIdIntRequest(String mobile, int type)
      throws JSONException {
    JSONObject param = new JSONObject();
    param.put("mobile", mobile);
    param.put("type", type);
    return param;
  }

  /**
   * Uses encrypt, the same transform as registration, not the login-specific one.
   */
  @Override
  public JSONObject buildCommentRequest(String mobile, String checkCode,
      String password) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("mobile", mobile);
    param.put("checkCode", checkCode);
    param.put("password", PasswordEncryptor.encrypt(password));
    return param;
  }

  @Override
  public JSONObject buildLoginRequest(String loginId, String password)
      throws JSONException {
    JSONObject param = new JSONObject();
    param.put("loginId", loginId);
    // Login is the only builder that uses encryptForLogin; switching it to encrypt would change
    // the value the server receives.
    param.put("password", PasswordEncryptor.encryptForLogin(password));
    return param;
  }

  /**
   * A zero deptType or haoyuan means no filter and leaves that key out, so ("h1", 0, 2) yields
   * {"hospitalId":"h1","haoyuan":2}. Negative values are still sent.
   */
  @Override
  public JSONObject buildPagedQueryRequest(String hospitalId, int deptType,
      int haoyuan) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("hospitalId", hospitalId);
    if (deptType != 0)
      param.put("deptType", deptType);
    if (haoyuan != 0)
      param.put("haoyuan", haoyuan);
    return param;
  }

  /**
   * Returns a new empty object on each call, so keys a caller adds never leak into another
   * request.
   */
  @Override
  public JSONObject buildBaseRequest() {
    return new JSONObject();
  }

  @Override
  public JSONObject buildKeyRequest(String doctorId) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("doctorId", doctorId);
    return param;
  }

  /**
   * Entity getters map onto differently named server keys: orderInfoId becomes hospDeptId, shiftId
   * becomes shiftCaseId, doctorId becomes expertId, mobile becomes backupMobile, payChannelId
   * becomes payType and verifyCode becomes checkCode.
   */
  @Override
  public JSONObject buildOrderRequest(OrderSubmitEntity orderSubmitEntity)
      throws JSONException {
    JSONObject param = new JSONObject();

    // getContact() and getFormValues() must be non-null or this throws NullPointerException;
    // getEscort() may be null, which leaves out the three escort keys.
    param.put("hospDeptId", orderSubmitEntity.getOrderInfoId());
    param.put("shiftCaseId", orderSubmitEntity.getShiftId());
    param.put("expertId", orderSubmitEntity.getDoctorId());
    param.put("timeSectionId", orderSubmitEntity.getTimeSectionId());
    param.put("timeSection", orderSubmitEntity.getTimeSection());
    param.put("visitType", orderSubmitEntity.getVisitTypeId());
    param.put("backupMobile", orderSubmitEntity.getMobile());
    param.put("payType", orderSubmitEntity.getPayChannelId());
    param.put("checkCode", orderSubmitEntity.getVerifyCode());
    param.put("patientId", orderSubmitEntity.getContact().getContactId());
    if (orderSubmitEntity.getEscort() != null) {
      param.put("escortName", orderSubmitEntity.getEscort().getName());
      param.put("escortCert", orderSubmitEntity.getEscort().getCardNo());
      param.put("escortMobile", orderSubmitEntity.getEscort().getMobile());
    }
    // Form values keep their list order; an empty list still sends requiredDatas as an empty
    // array.
    JSONArray requiredDatas = new JSONArray();
    JSONObject formValueJson = null;
    for (int i = 0; i < orderSubmitEntity.getFormValues().size(); i++) {
      // A new object per entry, since JSONArray.put stores the reference and reusing one object
      // would make every element identical.
      formValueJson = new JSONObject();
      // Each element must be a NameValuePair or the cast throws ClassCastException.
      NameValuePair formValue = (NameValuePair) orderSubmitEntity.getFormValues().get(i);
      formValueJson.put("name", formValue.getName());
      formValueJson.put("value", formValue.getValue());
      requiredDatas.put(formValueJson);
    }
    param.put("requiredDatas", requiredDatas);

    return param;
  }

  /**
   * Builds the add-contact body; relation and sex are sent as their codes, not as the objects
   * themselves.
   */
  @Override
  public JSONObject buildContactRequest(ContactEntity contactEntity)
      throws JSONException {
    JSONObject param = new JSONObject();
    param.put("name", contactEntity.getName());
    param.put("cardNo", contactEntity.getCardNo());
    param.put("mobile", contactEntity.getMobile());
    param.put("provinceId", contactEntity.getEmail());
    param.put("cityId", contactEntity.getAddress());
    param.put("areaId", contactEntity.getOccupation());
    param.put("address", contactEntity.getIdNo());
    // getRelation() and getGender() must be non-null here; unlike the delete builder, these are
    // not checked.
    param.put("relation", contactEntity.getRelation().getCode());
    param.put("birthday", contactEntity.getBirthday());
    param.put("sex", contactEntity.getGender().getCode());
    param.put("age", contactEntity.getAge());
    param.put("healthCard", contactEntity.getMedicalCardNo());
    // The boolean flag is sent as 1 or 0, not as a JSON boolean.
    param.put("isDefault", contactEntity.isDefault() ? 1 : 0);
    return param;
  }

  /**
   * Both passwords get the same encrypt transform before they are stored under oldPwd and newPwd.
   */
  @Override
  public JSONObject buildPasswordRequest(String oldPassword, String newPassword)
      throws JSONException {
    JSONObject param = new JSONObject();
    oldPassword = PasswordEncryptor.encrypt(oldPassword);
    newPassword = PasswordEncryptor.encrypt(newPassword);
    param.put("oldPwd", oldPassword);
    param.put("newPwd", newPassword);
    return param;
  }

  /**
   * content is always sent; mobile and email only when non-null and non-empty, so ("hi", "", null)
   * yields {"content":"hi"}.
   */
  @Override
  public JSONObject buildUpdateRequest(String content, String mobile,
      String email) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("content", content);
    if (null != mobile && mobile.length() > 0) {
      param.put("mobile", mobile);
    }

    if (null != email && email.length() > 0) {
      param.put("email", email);
    }

    return param;
  }

  @Override
  public JSONObject buildPersonalInfoRequest(PersonalInfo personalInfo,
      String checkCode) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("mobile", personalInfo.getPhone());
    param.put("identityNo", personalInfo.getIdNumber());
    param.put("name", personalInfo.getName());
    int gender = personalInfo.getGender();
    // Only 1 and 2 are sent as sex; 0 or any other value leaves the key out.
    if (gender > 0 && gender < 3)
      param.put("sex", gender);
    // "".endsWith(x) is true only for an empty x, so checkCode is added only when it is non-null
    // and non-empty.
    if (checkCode != null && !"".endsWith(checkCode)) {
      param.put("checkCode", checkCode);
    }
    return param;
  }

  /**
   * Sends a smaller set of keys than buildContactRequest, with the record addressed by
   * getContactId under id.
   */
  @Override
  public JSONObject buildDeleteContactRequest(ContactEntity contactEntity)
      throws JSONException {
    JSONObject param = new JSONObject();
    param.put("id", contactEntity.getContactId());
    param.put("mobile", contactEntity.getMobile());
    param.put("isDefault", contactEntity.isDefault() ? 1 : 0);
    param.put("birthday", contactEntity.getBirthday());
    Gender gender = contactEntity.getGender();
    // A null gender only leaves out "sex"; getRelation() is not read here, so it may be null.
    if (null != gender) {
      gender.getCode();
      param.put("sex", gender.getCode());
    }

    param.put("name", contactEntity.getName());
    param.put("cardNo", contactEntity.getCardNo());
    return param;
  }

  @Override
  public JSONObject buildIdRequest(String id) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("id", id);
    return param;
  }

  @Override
  public JSONObject buildCodeRequest(String orderNo) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("orderNo", orderNo);
    return param;
  }

  @Override
  public JSONObject buildDeleteRequest(String orderNo) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("orderNo", orderNo);
    return param;
  }

  /**
   * pageNum goes out under the key pageNo; no bounds are checked, so zero or negative pages are
   * passed through.
   */
  @Override
  public JSONObject buildSortRequest(int pageNum, int pageSize)
      throws JSONException {
    JSONObject param = new JSONObject();
    param.put("pageNo", pageNum);
    param.put("pageSize", pageSize);
    return param;
  }

  @Override
  public JSONObject buildPagedSearchRequest(String articleId,int pageNum, int pageSize)
      throws JSONException {
    JSONObject param = new JSONObject();
    param.put("articleId", articleId);
    return param;
  }

  @Override
  public JSONObject buildSubmitOrderRequest(OrderSubmitEntity orderSubmitEntity)
      throws JSONException {
    // Starts from the full order body, so every precondition of buildOrderRequest applies, then
    // adds hospitalId.
    JSONObject param = buildOrderRequest(orderSubmitEntity);
    param.put("hospitalId", orderSubmitEntity.getHospitalId());
    return param;
  }

  /**
   * All three values are sent as given; a null one removes its key.
   */
  @Override
  public JSONObject buildReportRequest(String contactId, String checkCode,
      String mobile) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("contactId", contactId);
    param.put("checkCode", checkCode);
    param.put("mobile", mobile);
    return param;
  }

  @Override
  public JSONObject buildQueryRequest(String partId, int gender, int age)
      throws JSONException {
    JSONObject param = new JSONObject();
    param.put("partId", partId);
    // The gender is sent as a plain int under gender, unlike the sex key the contact builders use.
    param.put("gender", gender);
    return param;
  }

  /**
   * Same key mapping as buildContactRequest minus age and isDefault, plus checkCode; relation and
   * gender must be non-null or this throws NullPointerException.
   */
  @Override
  public JSONObject buildContactUpdateRequest(ContactEntity contact,
      String checkCode) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("name", contact.getName());
    param.put("cardNo", contact.getCardNo());
    param.put("mobile", contact.getMobile());
    param.put("provinceId", contact.getEmail());
    param.put("cityId", contact.getAddress());
    param.put("areaId", contact.getOccupation());
    param.put("address", contact.getIdNo());
    param.put("relation", contact.getRelation().getCode());
    param.put("birthday", contact.getBirthday());
    param.put("sex", contact.getGender().getCode());
    param.put("healthCard", contact.getMedicalCardNo());
    param.put("checkCode", checkCode);
    return param;
  }

  /**
   * Single-key body; a null patientId yields an empty object.
   */
  @Override
  public JSONObject buildLookupRequest(String patientId) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("patientId", patientId);
    return param;
  }

  @Override
  public JSONObject buildFetchRequest(String recipeId) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("recipeId", recipeId);
    return param;
  }

  /**
   * The three paging builders differ only in the OrderType code sent as type: ALLORDER here,
   * GUAHAOORDER in buildRangeRequest and SUBSCRIPTIONORDER in buildStatusRequest.
   */
  @Override
  public JSONObject buildPageRequest(int pageNum, int pageSize)
      throws JSONException {
    JSONObject param = new JSONObject();
    param.put("pageNo", pageNum);
    param.put("pageSize", pageSize);
    param.put("type", OrderType.ALLORDER.getCode());
    return param;
  }

  @Override
  public JSONObject buildRangeRequest(int pageNum, int pageSize)
      throws JSONException {
    JSONObject param = new JSONObject();
    param.put("pageNo", pageNum);
    param.put("pageSize", pageSize);
    param.put("type", OrderType.GUAHAOORDER.getCode());
    return param;
  }

  @Override
  public JSONObject buildStatusRequest(int pageNum, int pageSize)
      throws JSONException {
    JSONObject param = new JSONObject();
    param.put("pageNo", pageNum);
    param.put("pageSize", pageSize);
    param.put("type", OrderType.SUBSCRIPTIONORDER.getCode());
    return param;
  }

  /**
   * Same as buildBaseRequest: a fresh empty object per call.
   */
  @Override
  public JSONObject buildEmptyRequest() {
    return new JSONObject();
  }
}
