/*
 * Holds the fields of a payment submission and checks them before a save task is sent. validate
 * returns a JSON object with isLegal and msg, and it stops at the first required text field that
 * is null or blank.
 */
package com.talvetor.palmHospital.guahao;

import org.json.JSONException;
import org.json.JSONObject;

class PaymentParams {
    String orderNo;
    String idCard;
    String healthCardNo;
    String patientName;
    String phone;
    /**
     * validate does not check this field; SubmitPaymentClickListener sets it to 0.
     */
    int payType;
    final JkkPaymentActivity activity;

    PaymentParams(JkkPaymentActivity host) {
        activity = host;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getHealthCardNo() {
        return healthCardNo;
    }

    public void setHealthCardNo(String healthCardNo) {
        this.healthCardNo = healthCardNo;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * Fields are checked in this order: order number, ID card, health card number, name, phone.
     * For example, an order number of "  " trims to length 0, so msg becomes the
     * order-number-empty text and the later fields are not checked. If every field passes, msg
     * keeps its initial value and isLegal becomes true.
     */
    public JSONObject validate() throws JSONException {
        JSONObject res = new JSONObject();
        res.put("isLegal", false);
        res.put("msg", "param is legal");
        if (null == getOrderNo() || getOrderNo().trim().length() < 1) {
            res.put("msg", "订单号不能为空");
            return res;
        }
        if (null == getIdCard() || getIdCard().trim().length() < 1) {
            res.put("msg", "身份证号不能为空");
            return res;
        }
        if (null == getHealthCardNo() || getHealthCardNo().trim().length() < 1) {
            res.put("msg", "健康卡号不能为空");
            return res;
        }
        if (null == getPatientName() || getPatientName().trim().length() < 1) {
            res.put("msg", "姓名不能为空");
            return res;
        }
        if (null == getPhone() || getPhone().trim().length() < 1) {
            res.put("msg", "手机号不能为空");
            return res;
        }
        res.put("isLegal", true);
        return res;
    }
}
