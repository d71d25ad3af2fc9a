/*
 * Holds an organId, an organName and an integer organType as a serializable bean whose accessors
 * store and return values unchanged.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class OrganEntity implements Serializable {
    private static final long serialVersionUID = -3827905909820787412L;

    private String organId;
    private String organName;
    /**
     * organType defaults to 0 when unset; nothing here gives its values a meaning or checks their
     * range.
     */
    private int organType;
    /**
     * @return the organId
     */
    public String getOrganId() {
        return organId;
    }
    /**
     * @param organId the organId to set
     */
    public void setOrganId(String organId) {
        this.organId = organId;
    }
    /**
     * @return the organName
     */
    public String getOrganName() {
        return organName;
    }
    /**
     * @return the organType
     */
    public int getOrganType() {
        return organType;
    }

    /**
     * @param organType the organType to set
     */
    public void setOrganType(int organType) {
        this.organType = organType;
    }

    /**
     * @param organName the organName to set
     */
    public void setOrganName(String organName) {
        this.organName = organName;
    }

	private int sex;

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
