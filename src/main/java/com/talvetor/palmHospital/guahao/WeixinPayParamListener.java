/*
 * Callback contract for WeixinPayParamTask: one method gets the fetched parameters, which may be
 * null, and the other gets the exception.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.server.entity.WeixinPayParamEntity;

public interface WeixinPayParamListener {

	void onPayParamResult(WeixinPayParamTask task, WeixinPayParamEntity result);

	void onPayParamError(WeixinPayParamTask task, Exception error);

}
