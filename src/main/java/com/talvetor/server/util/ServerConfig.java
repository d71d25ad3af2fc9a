/*
 * Static, process-wide holder of server endpoints shared by all callers. configure chooses a
 * primary or backup host and stores it in baseUrl and testServerUrl; each getter then appends a
 * fixed path to one of those two strings at call time. configure must run before URLs are built:
 * before it, the baseUrl getters return bare paths. A later configure call redirects only URLs
 * built after it.
 */
package com.talvetor.server.util;

import android.app.Application;

import com.google.inject.Inject;

public class ServerConfig {

	@Inject
	private static Application application;
	
	/**
	 * configure overwrites this from its argument, so setting it directly does not switch hosts.
	 */
	public static boolean usePrimaryHost = true;
	public static String defaultIp = "192.168.1.24";
	public static int defaultPort = 5222;
	public static String primaryHost = "";
	public static String backupHost = "";
	/**
	 * Prefix for every getter except the four report ones; empty until configure runs, which
	 * isBaseUrlEmpty lets callers detect.
	 */
	static String baseUrl = "";
	/**
	 * Boxed Boolean read by configure: a null here would make the if in configure throw
	 * NullPointerException on unboxing.
	 */
	static Boolean testMode = false;
	static String testServerUrl = "http://192.168.1.202:9090/Json";

	/**
	 * Example: with usePrimary false, host is backupHost, so baseUrl and testServerUrl both become
	 * backupHost and defaultIp becomes its host part. The chosen host needs a scheme and no
	 * trailing slash, because getters append paths that start with a slash.
	 */
	public static void configure(String primaryHost,String backupHost, boolean usePrimary) {
		ServerConfig.primaryHost = primaryHost;
		ServerConfig.backupHost = backupHost;
		ServerConfig.usePrimaryHost = usePrimary;
		String host = usePrimaryHost ? ServerConfig.primaryHost : ServerConfig.backupHost;
		baseUrl = host;
		// The report, news and push hosts are the same machine as the configured server.
		testServerUrl = host;
		// URI.create throws IllegalArgumentException on text that is not a valid URI, after
		// baseUrl and testServerUrl are already updated; for text without a scheme, such as a bare
		// host name, getHost returns null.
		defaultIp = java.net.URI.create(host).getHost();

		// test mode overrides the selected host
		if (testMode) {
			baseUrl = testServerUrl;
		}
	}

	/**
	 * True before configure runs, or after configure selected an empty host.
	 */
	public static boolean isBaseUrlEmpty() {
		return baseUrl.equals("");
	}

	/**
	 * Each getter concatenates at call time with no separator check: a baseUrl ending in a slash
	 * yields a double slash, and an empty baseUrl yields the bare path.
	 */
	public static String getRegisterUrl() {
		return baseUrl + "/user/account/register.json";
	}

	public static String getCheckCodeUrl() {
		return baseUrl + "/common/checkcode/getcode.json";
	}

	public static String getFindPasswordUrl() {
		return baseUrl + "/user/account/findpassword.json";
	}

	public static String getLoginUrl() {
		return baseUrl + "/user/account/login.json";
	}

	public static String getDepartmentListUrl() {
		return baseUrl + "/hospital/department/listbyhospitalid.json";
	}

	public static String getSubHospitalListUrl() {
		return baseUrl + "/hospital/subhospital/list.json";
	}

	public static String getDoctorShiftListUrl() {
		return baseUrl + "/doctor/doctorshiftcase/list.json";
	}

	public static String getSubmitOrderUrl() {
		return baseUrl + "/order/submitorder/submit.json";
	}

	public static String getHospitalDetailUrl() {
		return baseUrl + "/hospital/hospitaldetail/getinfobyid.json";
	}

	public static String getDoctorDetailUrl() {
		return baseUrl + "/doctor/doctordetail/getinfobyid.json";
	}

	public static String getPatientListUrl() {
		return baseUrl + "/patient/list.json";
	}

	public static String getPatientAddUrl() {
		return baseUrl + "/patient/add.json";
	}

	public static String getContactVerifyUrl() {
		return baseUrl + "/manager/my/contact/addForVerify.json";
	}

	public static String getPatientDeleteUrl() {
		return baseUrl + "/patient/delete.json";
	}

	public static String getPatientUpdateUrl() {
		return baseUrl + "/patient/update.json";
	}

	public static String getModifyPasswordUrl() {
		return baseUrl + "/user/account/modifypassword.json";
	}

	public static String getOrderQueryUrl() {
		return baseUrl + "/manager/my/order/query.json";
	}

	public static String getOrderDetailUrl() {
		return baseUrl + "/order/orderinfo/detail.json";
	}

	public static String getCancelOrderUrl() {
		return baseUrl + "/order/cancelorder/cancel.json";
	}

	public static String getFeedbackUrl() {
		return baseUrl + "/common/feedback/submit.json";
	}

	public static String getProfileUrl() {
		return baseUrl + "/user/profile/getinfo.json";
	}

	public static String getUpdateProfileUrl() {
		return baseUrl + "/user/profile/updateinfo.json";
	}

	public static String getVersionUrl() {
		return baseUrl + "/common/version/getinfo.json";
	}

	public static String getBodyListUrl() {
		return baseUrl + "/triage/bodylist.json";
	}

	public static String getSymptomListUrl() {
		return baseUrl + "/triage/symptomlist.json";
	}

	public static String getDiagnoseUrl() {
		return baseUrl + "/triage/diagnose.json";
	}

	public static String getChooseDiagnoseUrl() {
		return baseUrl + "/triage/choosediagnose.json";
	}

	public static String getAlipayParamUrl() {
		return baseUrl + "/pay/alipay/getpayparam.json";
	}

	public static String getWaitListUrl() {
		return baseUrl + "/wait/list.json";
	}

	public static String getNewsListUrl() {
		return baseUrl + "/external/news/articleList.json";
	}

	public static String getNewsArticleUrl() {
		return baseUrl + "/external/news/article.json";
	}

	public static String getGuahaoSubmitUrl() {
		return baseUrl + "/order/submitorder/submitorderforguahao.json";
	}

	public static String getCheckVerifyCodeUrl() {
		return baseUrl + "/manager/my/contact/checkVerifiCode.json";
	}

	public static String getRecipeQueryUrl() {
		return baseUrl + "/manager/recipe/query.json";
	}

	public static String getRecipeDetailUrl() {
		return baseUrl + "/manager/recipe/detail.json";
	}

	public static String getQqPayParamUrl() {
		return baseUrl + "/pay/qqpay/getpayparam.json";
	}

	public static String getPayChannelListUrl() {
		return baseUrl + "/pay/paychannellist.json";
	}

	public static String getWxPayParamUrl() {
		return baseUrl + "/pay/wxpay/getpayparam.json";
	}

	/**
	 * Unlike the other endpoints, this path has no .json suffix.
	 */
	public static String getUserHeadImageUploadUrl() {
		return baseUrl + "/upload/userheadimage";
	}

	public static String getDoctorSearchUrl() {
		return baseUrl + "/doctor/doctorsearch/list.json";
	}

	public static String getRegisteredDoctorListUrl() {
		return baseUrl + "/doctor/registereddoctor/list.json";
	}

	public static String getOrderListUrl() {
		return baseUrl + "/order/orderinfo/list.json";
	}

	public static String getOrderCheckCodeUrl() {
		return baseUrl + "/order/ordermsg/getcheckcode.json";
	}

	public static String getResendMsgUrl() {
		return baseUrl + "/order/ordermsg/resendmsg.json";
	}

	public static String getCardListUrl() {
		return baseUrl + "/card/list.json";
	}

	public static String getCardSyncUrl() {
		return baseUrl + "/card/synchronize.json";
	}

	public static String getLastUsedCardUrl() {
		return baseUrl + "/card/getlastusedcard.json";
	}

	public static String getVerifyCodeUrl() {
		return baseUrl + "/common/checkcode/verify.json";
	}

	public static String getHospitalArticleUrl() {
		return baseUrl + "/common/hospitalarticle/geturl.json";
	}

	public static String getJkkPayUrl() {
		return baseUrl + "/pay/jkkpay/pay.json";
	}

	public static String getOrderConfigUrl() {
		return baseUrl + "/order/orderconfig/getconfig.json";
	}

	public static String getGuahaoOrderConfigUrl() {
		return baseUrl + "/order/orderconfig/getconfigforguahao.json";
	}

	public static String getSearchSuggestUrl() {
		return baseUrl + "/common/searchsuggest/list.json";
	}
	
	public static String getHospitalExtendUrlsUrl() {
		return baseUrl + "/questionnaire/hospitalextendurls.json";
	}
	public static String getDepartmentByHospDeptIdUrl() {
		return baseUrl + "/hospital/department/getdepartmentbyhospdeptid.json";
	}
	public static String getPayTypeUrl() {
		return baseUrl + "/pay/getpaytype.json";
	}
	
	/**
	 * The four report getters use testServerUrl rather than baseUrl; after configure both hold the
	 * same host, but before it this prefix is the field's initial value.
	 */
	public static String getReportListUrl() {
		return testServerUrl + "/report/list.json";
	}
	
	public static String getReportTextDetailUrl() {
		return testServerUrl + "/report/textdetail.json";
	}
	
	public static String getCheckupReportListUrl() {
		return testServerUrl + "/checkupreport/list.json";
	}
	public static String getCheckupReportTextDetailUrl() {
		return testServerUrl + "/checkupreport/textdetail.json";
	}
	
}
