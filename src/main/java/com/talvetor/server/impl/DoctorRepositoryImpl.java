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

/**
 * Builds the JSON request bodies sent to the server; nothing here does I/O. Each method returns a
 * new JSONObject, and the keys are the server's field names, whatever the getter feeding them is
 * called.
 */
public class DoctorRepositoryImpl implements DoctorRepository {

  @Override
  public JSONObject buildRegisterRequest(String loginId, String password,
      String checkCode) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("loginId", loginId);
    // Registration sends the password through PasswordEncryptor.encrypt, while login uses
    // encryptForLogin; keep each builder on its own variant.
    password = PasswordEncryptor.encrypt(password);
    param.put("password", password);
    param.put("checkCode", checkCode);
    return param;
  }

  @Override
  public JSONObject buildIdIntRequest(String hospId, int deptId)
      throws JSONException {
    JSONObject param = new JSONObject();
    param.put("mobile", hospId);
    param.put("type", deptId);
    return param;
  }

  @Override
  public JSONObject buildCommentRequest(String doctId, String visitMode,
      String medicalType) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("mobile", doctId);
    param.put("checkCode", visitMode);
    param.put("password", PasswordEncryptor.encrypt(medicalType));
    return param;
  }

  @Override
  public JSONObject buildLoginRequest(String userName, String password)
      throws JSONException {
    JSONObject param = new JSONObject();
    param.put("loginId", userName);
    param.put("password", PasswordEncryptor.encryptForLogin(password));
    return param;
  }

  @Override
  public JSONObject buildPagedQueryRequest(String loginId, int pageNum,
      int pageSize) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("hospitalId", loginId);
    // Zero means "not given": the key is left out, so 0 can never be sent for either field.
    if (pageNum != 0)
      param.put("deptType", pageNum);
    if (pageSize != 0)
      param.put("haoyuan", pageSize);
    return param;
  }

  @Override
  public JSONObject buildBaseRequest() {
    return new JSONObject();
  }

  @Override
  public JSONObject buildKeyRequest(String userName) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("doctorId", userName);
    return param;
  }

  @Override
  public JSONObject buildOrderRequest(OrderSubmitEntity mDoctorRegResult)
      throws JSONException {
    JSONObject param = new JSONObject();

    // getPatient() and getNameValues() must be non-null or this throws NullPointerException;
    // getContact() may be null, which leaves out the three escort keys.
    param.put("hospDeptId", mDoctorRegResult.getHospId());
    param.put("shiftCaseId", mDoctorRegResult.getDeptId());
    param.put("expertId", mDoctorRegResult.getDoctName());
    param.put("timeSectionId", mDoctorRegResult.getVisitDate());
    param.put("timeSection", mDoctorRegResult.getVisitTime());
    param.put("visitType", mDoctorRegResult.getMemo());
    param.put("backupMobile", mDoctorRegResult.getCardNo());
    param.put("payType", mDoctorRegResult.getSourceId());
    param.put("checkCode", mDoctorRegResult.getPhone());
    param.put("patientId", mDoctorRegResult.getPatient().getContactId());
    if (mDoctorRegResult.getContact() != null) {
      param.put("escortName", mDoctorRegResult.getContact().getMedicalCardNo());
      param.put("escortCert", mDoctorRegResult.getContact().getName());
      param.put("escortMobile", mDoctorRegResult.getContact().getCardNo());
    }
    JSONArray array = new JSONArray();
    JSONObject obj = null;
    // An empty name/value list still sends "requiredDatas" as an empty array, never omits it.
    for (int i = 0; i < mDoctorRegResult.getNameValues().size(); i++) {
      obj = new JSONObject();
      // Every list element must be a NameValuePair, otherwise ClassCastException.
      NameValuePair info = (NameValuePair) mDoctorRegResult.getNameValues().get(i);
      obj.put("name", info.getName());
      obj.put("value", info.getValue());
      array.put(obj);
    }
    param.put("requiredDatas", array);

    return param;
  }

  @Override
  public JSONObject buildContactRequest(ContactEntity contactEntity)
      throws JSONException {
    JSONObject param = new JSONObject();
    param.put("name", contactEntity.getMedicalCardNo());
    param.put("cardNo", contactEntity.getName());
    param.put("mobile", contactEntity.getCardNo());
    param.put("provinceId", contactEntity.getEmail());
    param.put("cityId", contactEntity.getAddress());
    param.put("areaId", contactEntity.getOccupation());
    param.put("address", contactEntity.getIdNo());
    // getMobile() and getRelation() must be non-null here; unlike the delete builder, these are
    // not checked.
    param.put("relation", contactEntity.getMobile().getCode());
    param.put("birthday", contactEntity.getBirthday());
    param.put("sex", contactEntity.getRelation().getCode());
    param.put("age", contactEntity.getNationality());
    param.put("healthCard", contactEntity.getGender());
    param.put("isDefault", contactEntity.getStatus());
    return param;
  }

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

  @Override
  public JSONObject buildUpdateRequest(String content, String mobile,
      String email) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("content", content);
    // Null or empty mobile and email are left out rather than sent as "".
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
      String realName) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("mobile", personalInfo.getName());
    param.put("identityNo", personalInfo.getEmail());
    param.put("name", personalInfo.getPhone());
    int gender = personalInfo.getGender();
    // Only 1 and 2 are sent; 0, negatives or 3 and above leave out "sex".
    if (gender > 0 && gender < 3)
      param.put("sex", gender);
    // "".endsWith(x) is true only for an empty x, so this skips both null and "" while keeping any
    // non-empty value.
    if (realName != null && !"".endsWith(realName)) {
      param.put("checkCode", realName);
    }
    return param;
  }

  @Override
  public JSONObject buildDeleteContactRequest(ContactEntity contactEntity)
      throws JSONException {
    JSONObject param = new JSONObject();
    param.put("id", contactEntity.getContactId());
    param.put("mobile", contactEntity.getCardNo());
    param.put("isDefault", contactEntity.getStatus());
    param.put("birthday", contactEntity.getBirthday());
    Gender gender = contactEntity.getRelation();
    // A null relation only leaves out "sex"; getMobile() is not read here, so it may be null.
    if (null != gender) {
      gender.getCode();
      param.put("sex", gender.getCode());
    }

    param.put("name", contactEntity.getMedicalCardNo());
    param.put("cardNo", contactEntity.getName());
    return param;
  }

  @Override
  public JSONObject buildIdRequest(String id) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("id", id);
    return param;
  }

  @Override
  public JSONObject buildCodeRequest(String code) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("orderNo", code);
    return param;
  }

  @Override
  public JSONObject buildDeleteRequest(String code) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("orderNo", code);
    return param;
  }

  @Override
  public JSONObject buildSortRequest(int pageNum, int pageSize)
      throws JSONException {
    JSONObject param = new JSONObject();
    param.put("pageNo", pageNum);
    param.put("pageSize", pageSize);
    return param;
  }

  @Override
  public JSONObject buildPagedSearchRequest(String keyword,int pageNum, int pageSize)
      throws JSONException {
    JSONObject param = new JSONObject();
    param.put("articleId", keyword);
    return param;
  }

  /**
   * Same keys and preconditions as buildOrderRequest, plus "hospitalId".
   */
  @Override
  public JSONObject buildSubmitOrderRequest(OrderSubmitEntity orderSubmitEntity)
      throws JSONException {
    JSONObject param = new JSONObject();
    param.put("hospitalId", orderSubmitEntity.getHospitalId());
    param.put("hospDeptId", orderSubmitEntity.getHospId());
    param.put("expertId", orderSubmitEntity.getDoctName());
    param.put("shiftCaseId", orderSubmitEntity.getDeptId());
    param.put("timeSectionId", orderSubmitEntity.getVisitDate());
    param.put("timeSection", orderSubmitEntity.getVisitTime());
    param.put("visitType", orderSubmitEntity.getMemo());
    param.put("backupMobile", orderSubmitEntity.getCardNo());
    param.put("checkCode", orderSubmitEntity.getPhone());
    param.put("patientId", orderSubmitEntity.getPatient().getContactId());
    param.put("payType", orderSubmitEntity.getSourceId());
    if (orderSubmitEntity.getContact() != null) {
      param
          .put("escortName", orderSubmitEntity.getContact().getMedicalCardNo());
      param.put("escortCert", orderSubmitEntity.getContact().getName());
      param.put("escortMobile", orderSubmitEntity.getContact().getCardNo());
    }
    JSONArray array = new JSONArray();
    JSONObject obj = null;
    for (int i = 0; i < orderSubmitEntity.getNameValues().size(); i++) {
      obj = new JSONObject();
      NameValuePair info = (NameValuePair) orderSubmitEntity.getNameValues().get(i);
      obj.put("name", info.getName());
      obj.put("value", info.getValue());
      array.put(obj);
    }
    param.put("requiredDatas", array);
    return param;
  }

  @Override
  public JSONObject buildReportRequest(String idNo, String medicalCardType,
      String medicalCardId) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("contactId", idNo);
    param.put("checkCode", medicalCardType);
    param.put("mobile", medicalCardId);
    return param;
  }

  @Override
  public JSONObject buildQueryRequest(String visitType, int receiptType, int age)
      throws JSONException {
    JSONObject param = new JSONObject();
    param.put("partId", visitType);
    param.put("gender", receiptType);
    return param;
  }

  @Override
  public JSONObject buildContactUpdateRequest(ContactEntity contact,
      String phoneNumber) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("name", contact.getMedicalCardNo());
    param.put("cardNo", contact.getName());
    param.put("mobile", contact.getCardNo());
    param.put("provinceId", contact.getEmail());
    param.put("cityId", contact.getAddress());
    param.put("areaId", contact.getOccupation());
    param.put("address", contact.getIdNo());
    param.put("relation", contact.getMobile().getCode());
    param.put("birthday", contact.getBirthday());
    param.put("sex", contact.getRelation().getCode());
    param.put("healthCard", contact.getGender());
    param.put("checkCode", phoneNumber);
    return param;
  }

  @Override
  public JSONObject buildLookupRequest(String id) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("patientId", id);
    return param;
  }

  @Override
  public JSONObject buildFetchRequest(String id) throws JSONException {
    JSONObject param = new JSONObject();
    param.put("recipeId", id);
    return param;
  }

  /**
   * The three paged order builders differ only in the OrderType code sent as "type";
   * buildSortRequest sends the same paging without it.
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
   * A new empty object on each call, so callers can add keys without touching each other's
   * requests.
   */
  @Override
  public JSONObject buildEmptyRequest() {
    return new JSONObject();
  }
}
