/*
 * Holds the full detail record for one hospital as a serializable bean: identity, address, photo,
 * level, phone, coordinates and descriptive texts. Most fields have a getter and a setter that
 * store and return the value unchanged, with no checking or trimming.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class HospitalDetailEntity implements Serializable {

    /**
     * Fixed stream version; editing it makes instances serialized earlier fail to deserialize with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = 4009290769608960390L;
    /**
     * hospId is the only identifier field, but no equals or hashCode is defined, so two instances
     * with the same id are still distinct in sets and maps.
     */
    private String hospId;
    private String hospName;
    private String hospAddr;
    private String hospPhotoAddr;
    private String hospLevel;
    /**
     * The phone is kept as a String, so formatting and leading zeros survive exactly as given.
     */
    private String hospPhone;
    /**
     * Unlike the boxed coordinates of the brief entity, these are primitive doubles, so an unset
     * position reads as 0.0 and cannot be told apart from a real zero.
     */
    private double hospLongitude;
    private double hospLatitude;
    /**
     * These are free-text fields; nothing here limits their length or content, and null is
     * accepted.
     */
    private String hospIntro;
    private String hospFeature;

    /**
     * These three are write-only here: each has a setter but no getter in this class.
     */
    private String hospTraffic;
    private String hospWebsite;
    private String hospRemark;

    public void setHospWebsite(String hospWebsite) {
        this.hospWebsite = hospWebsite;
    }

    public void setHospTraffic(String hospTraffic) {
        this.hospTraffic = hospTraffic;
    }

    public void setHospRemark(String hospRemark) {
        this.hospRemark = hospRemark;
    }

    /**
     * @return the hospId
     */
    public String getHospId() {
        return hospId;
    }

    /**
     * @param hospId the hospId to set
     */
    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    /**
     * @return the hospName
     */
    public String getHospName() {
        return hospName;
    }

    /**
     * @param hospName the hospName to set
     */
    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    /**
     * @return the hospLevel
     */
    public String getHospLevel() {
        return hospLevel;
    }

    /**
     * @param hospLevel the hospLevel to set
     */
    public void setHospLevel(String hospLevel) {
        this.hospLevel = hospLevel;
    }

    /**
     * @return the hospPhone
     */
    public String getHospPhone() {
        return hospPhone;
    }

    /**
     * @param hospPhone the hospPhone to set
     */
    public void setHospPhone(String hospPhone) {
        this.hospPhone = hospPhone;
    }

    /**
     * @return the hospLongitude
     */
    public double getHospLongitude() {
        // Returns 0.0 when setHospLongitude was never called.
        return hospLongitude;
    }

    /**
     * @param hospLongitude the hospLongitude to set
     */
    public void setHospLongitude(double hospLongitude) {
        this.hospLongitude = hospLongitude;
    }

    /**
     * @return the hospLatitude
     */
    public double getHospLatitude() {
        return hospLatitude;
    }

    /**
     * @param hospLatitude the hospLatitude to set
     */
    public void setHospLatitude(double hospLatitude) {
        this.hospLatitude = hospLatitude;
    }

    /**
     * @return the hospAddr
     */
    public String getHospAddr() {
        return hospAddr;
    }

    /**
     * @param hospAddr the hospAddr to set
     */
    public void setHospAddr(String hospAddr) {
        this.hospAddr = hospAddr;
    }

    /**
     * @return the hospIntro
     */
    public String getHospIntro() {
        return hospIntro;
    }

    /**
     * @param hospIntro the hospIntro to set
     */
    public void setHospIntro(String hospIntro) {
        this.hospIntro = hospIntro;
    }

    /**
     * @return the hospPhotoAddr
     */
    public String getHospPhotoAddr() {
        return hospPhotoAddr;
    }

    /**
     * @param hospPhotoAddr the hospPhotoAddr to set
     */
    public void setHospPhotoAddr(String hospPhotoAddr) {
        this.hospPhotoAddr = hospPhotoAddr;
    }

    /**
     * @return the hospFeature
     */
    public String getHospFeature() {
        return hospFeature;
    }

    /**
     * @param hospFeature the hospFeature to set
     */
    public void setHospFeature(String hospFeature) {
        this.hospFeature = hospFeature;
    }

	private String hospitalRule;

	private String hospitalImage;

	private String hospitalHeadBgPic;

	private String reserveOpenTime;

	public String getRemark() {
		return hospRemark;
	}

	public String getHospitalRule() {
		return hospitalRule;
	}

	public void setHospitalRule(String hospitalRule) {
		this.hospitalRule = hospitalRule;
	}

	public void setHospitalImage(String hospitalImage) {
		this.hospitalImage = hospitalImage;
	}

	public void setHospitalHeadBgPic(String hospitalHeadBgPic) {
		this.hospitalHeadBgPic = hospitalHeadBgPic;
	}

	public void setReserveOpenTime(String reserveOpenTime) {
		this.reserveOpenTime = reserveOpenTime;
	}
}
