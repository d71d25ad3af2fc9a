/*
 * Holds one user's profile and session data as a serializable bean: contact details, identity
 * number, gender and education codes, password, avatar, birthday, occupation, workplace and
 * account, plus register type, verify status, level, session id, refresh token and a real-name
 * flag. Several fields have setters only, and isRealNameAuth derives a boolean from an int instead
 * of returning the field as stored.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class PersonalInfo implements Serializable {

    /**
     * Fixed stream version; changing it breaks the deserializing of earlier instances.
     */
    private static final long serialVersionUID = -4969044021478658159L;

    /**
     * patientCode, password, education, birthday, occupation, workplace, verifyStatus and level
     * have setters but no getters in this class.
     */
    private String patientCode;
    private String name;
    private String phone;
    private String email;
    private String address;
    private String idNumber;
    /**
     * gender and education are raw int codes stored unchanged; no conversion or range check
     * happens here.
     */
    private int gender;
    private int education;
    private String password;
    private String avatarUrl;
    private String birthday;
    private String occupation;
    private String workplace;
    private String account;

    /**
     * Stored as the RegisterType enum; RegisterType.fromValue turns an int into it and falls back
     * to PHONE for unknown values.
     */
    private RegisterType registerType;
    private int verifyStatus;
    private int level;
    /**
     * sessionId and refreshToken are plain, non-transient Strings, so serializing this object
     * writes them too.
     */
    private String sessionId;
    private String refreshToken;
    private int realNameAuth;

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setRealNameAuth(int realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @param phone the phone to set
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email the email to set
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return the address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @param address the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @return the idNumber
     */
    public String getIdNumber() {
        return idNumber;
    }

    /**
     * @param idNumber the idNumber to set
     */
    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    /**
     * @return the gender
     */
    public int getGender() {
        return gender;
    }

    /**
     * @param gender the gender to set
     */
    public void setGender(int gender) {
        this.gender = gender;
    }


    public void setEducation(int education) {
        this.education = education;
    }

    /**
     * @return the avatarUrl
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * @param avatarUrl the avatarUrl to set
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setWorkplace(String workplace) {
        this.workplace = workplace;
    }

    public RegisterType getRegisterType() {
        return registerType;
    }

    public void setRegisterType(RegisterType registerType) {
        this.registerType = registerType;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * Derives the flag from the int: exactly 1 gives true, while 0, 2 or any other value gives
     * false; no getter returns the raw int.
     */
    public boolean isRealNameAuth() {
        return realNameAuth == 1;
    }

	private int age;

	private String healthCard;

	private String nickName;

	private int isModName;

	private int isModMobile;

	private String nameNotice;

	private String mobileNotice;

	private String gmtCreated;

	public String getNameNotice() {
		return nameNotice;
	}

	public String getMobileNotice() {
		return mobileNotice;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setHealthCard(String healthCard) {
		this.healthCard = healthCard;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setIsModName(int isModName) {
		this.isModName = isModName;
	}

	public void setIsModMobile(int isModMobile) {
		this.isModMobile = isModMobile;
	}

	public void setNameNotice(String nameNotice) {
		this.nameNotice = nameNotice;
	}

	public void setMobileNotice(String mobileNotice) {
		this.mobileNotice = mobileNotice;
	}

	public void setGmtCreated(String gmtCreated) {
		this.gmtCreated = gmtCreated;
	}
}
