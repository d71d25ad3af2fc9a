/*
 * Serializable record of one contact person: identity, card numbers, mobile, gender, a
 * ContactRelation and flags for status, verification and default choice. Integer flags are stored
 * as ints and exposed as booleans that test for the value 1, while isEditable and isDeletable
 * return true unconditionally.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

// 联系人
public class ContactEntity implements Serializable {

	private static final long serialVersionUID = -5543396418221851050L;

	// 状态,1有效
	private int status;

	/**
	 * Only status 1 counts as active; 0, 2 or any negative value returns false.
	 */
	public boolean isActive() {
		return status == 1;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	private String email;
	private String address;

	public String getEmail() {
		return email;
	}

	public String getAddress() {
		return address;
	}

	public String getOccupation() {
		return occupation;
	}

	public String getIdNo() {
		return idNo;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public ContactRelation getRelation() {
		return relation;
	}

	public void setRelation(ContactRelation relation) {
		this.relation = relation;
	}

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	@Override
	public String toString() {
		// Prints only id, name, card number, mobile and relation; gender, email, address and ID
		// number are left out.
		return "ContactEntity [id=" + contactId + ", name=" + name + ", cardNo=" + cardNo + ", mobile=" + mobile + ", relation=" + relation + "]";
	}

	public ContactEntity() {
	}

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	private String contactId;
	private String name;
	private Gender gender;
	private String cardNo;
	private String mobile;
	private ContactRelation relation;
	private String medicalCardNo;
	private String occupation;
	private String idNo;
	private String birthday;
	private int sortIndex;
	private String nationality;

	public String getMedicalCardNo() {
		return medicalCardNo;
	}
	
	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	/**
	 * Returns true for every contact, whatever its relation or status, as isDeletable also does.
	 */
	public boolean isEditable() {
		return true;
	}

	public boolean isDeletable() {
		return true;
	}

	/**
	 * Each value only needs a length above zero, so a mobile of a single space passes; with name
	 * "A", cardNo "1" and mobile null the result is false, because the mobile test fails first and
	 * short-circuits the rest.
	 */
	public boolean hasRequiredFields() {
		// mobile, name and card number must be non-empty
		return mobile != null && mobile.length() != 0
				&& name != null && name.length() != 0 
				&& cardNo != null && cardNo.length() != 0;
	}

	/**
	 * Identity comparison works because enum constants are singletons; a null relation gives
	 * false.
	 */
	public boolean isSelf() {
		return getRelation() == ContactRelation.SELF;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	private int verified;

	private int isDefault;

	private String age;

	public String getAge() {
		return age;
	}

	public void setVerified(int verified) {
		this.verified = verified;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public void setAge(String age) {
		this.age = age;
	}

	/**
	 * verified and isDefault are set as ints and read back only as booleans that are true for 1
	 * and false for any other value.
	 */
	public boolean isVerified() {
		return verified == 1;
	}

	public boolean isDefault() {
		return isDefault == 1;
	}
}
