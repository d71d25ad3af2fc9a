/*
 * Holds process-wide state that screens share: the current hospital's detail, mark and name, the
 * sub-hospital list, the logged-in user's info and token, the display mode, and one lazily created
 * map engine. onCreate publishes the instance for the static getInstance and installs the
 * RoboGuice base injector, which combines the default module with ServerModule, so injection works
 * only after it runs. All of this state lives in plain fields and is lost when the process ends.
 */
package com.talvetor.palm.shanxizhongyiyuan.application;

import android.app.Application;
import android.text.TextUtils;

import com.baidu.mapapi.BMapManager;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.entity.SubHospitalEntity;
import com.talvetor.server.impl.ServerModule;
import com.talvetor.server.util.ApiKeyProvider;

import java.util.ArrayList;

import roboguice.RoboGuice;

/**
 * 应用对象：持有全局状态（医院信息、登录用户、显示模式、地图引擎），并设置 RoboGuice 注入器。
 */
public class PalmHospitalApplication extends Application {

    /**
     * Set in onCreate, so it stays null until the application object has been created.
     */
    private static PalmHospitalApplication instance;

    private HospitalDetailEntity hospitalDetail;
    private boolean hasSubHospital;
    private ArrayList<SubHospitalEntity> subHospitalList;
    private String hospitalMark;
    private String hospitalName;
    private PersonalInfo personalInfo;
    private String userToken;
    // 1 = 预约, 2 = 挂号支付
    private int displayMode;
    private BMapManager mapManager;
    private boolean mapInitialized;

    public static PalmHospitalApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Installing the injector here, before any activity starts, lets activities' @Inject
        // fields be filled from the default bindings plus those of ServerModule.
        RoboGuice.setBaseApplicationInjector(this, RoboGuice.DEFAULT_STAGE,
                RoboGuice.newDefaultRoboModule(this), new ServerModule());
    }

    public HospitalDetailEntity getHospitalDetail() {
        return hospitalDetail;
    }

    public void setHospitalDetail(HospitalDetailEntity hospitalDetail) {
        this.hospitalDetail = hospitalDetail;
    }

    public boolean isHasSubHospital() {
        return hasSubHospital;
    }

    public void setHasSubHospital(boolean hasSubHospital) {
        this.hasSubHospital = hasSubHospital;
    }

    public ArrayList<SubHospitalEntity> getSubHospitalList() {
        return subHospitalList;
    }

    public void setSubHospitalList(ArrayList<SubHospitalEntity> subHospitalList) {
        this.subHospitalList = subHospitalList;
    }

    public String getHospitalMark() {
        return hospitalMark;
    }

    public void setHospitalMark(String hospitalMark) {
        this.hospitalMark = hospitalMark;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    /** 个人信息是否不完整（未加载，或缺少姓名、身份证号、手机号） */
    public boolean isPersonalInfoIncomplete() {
        // Incomplete when the info is missing or any of name, ID number or phone is null or empty;
        // TextUtils.isEmpty does not trim, so a value of only spaces counts as present.
        return personalInfo == null || TextUtils.isEmpty(personalInfo.getName())
                || TextUtils.isEmpty(personalInfo.getIdNumber()) || TextUtils.isEmpty(personalInfo.getPhone());
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /** 每个进程只持有一个地图引擎 */
    public BMapManager getMapManager() {
        // Created on the first call and then reused, so callers share one engine for the whole
        // process.
        if (mapManager == null) {
            mapManager = new BMapManager(this);
        }
        return mapManager;
    }

    public boolean isMapInitialized() {
        return mapInitialized;
    }

    public void setMapInitialized(boolean mapInitialized) {
        // This flag is kept separately from mapManager; getMapManager never sets it, so callers
        // must set it themselves after initializing the engine.
        this.mapInitialized = mapInitialized;
    }

    public String getBaiduMapKey() {
        // Read through ApiKeyProvider on every call; nothing is cached here.
        return ApiKeyProvider.readApiKey(this);
    }
}
