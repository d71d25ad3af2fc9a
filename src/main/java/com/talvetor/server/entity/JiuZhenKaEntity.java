/*
 * Holds one card record that ties a card number and card type to a patient and a hospital, is
 * serializable, and carries flags for default and verified status.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class JiuZhenKaEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * cardId, cardNo and patientId have setters only, so nothing in this class reads them back.
     */
    private long cardId;
    private String cardNo;
    private long patientId;
    private String hospitalName;
    private int cardType;
    /**
     * Both flags start false, so a new card is neither default nor verified until a setter changes
     * it.
     */
    private boolean isDefault = false;
    private boolean isVerified = false;

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setPatientId(long patientId) {
        this.patientId = patientId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }

	private String hospitalId;

	private boolean lastUsed;

	private boolean newCard;

	private boolean available;

	public String getCardNo() {
		return cardNo;
	}

	public boolean isLastUsed() {
		return lastUsed;
	}

	public boolean isNew() {
		return newCard;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public void setLastUsed(boolean lastUsed) {
		this.lastUsed = lastUsed;
	}

	public void setNewCard(boolean newCard) {
		this.newCard = newCard;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}
}
