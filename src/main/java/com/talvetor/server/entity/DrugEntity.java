/*
 * Serializable description of one drug line: name, specification, usage, amount and unit, all
 * strings.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class DrugEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * name, specification and usage start as empty strings rather than null.
	 */
	private String name="";
	private String specification="";
	private String usage="";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	/**
	 * amount and unit have no initial value, so they read as null until set.
	 */
	private String amount;

	private String unit;

	public String getAmount() {
		return amount;
	}

	public String getUnit() {
		return unit;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
