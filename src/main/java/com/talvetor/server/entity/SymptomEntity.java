package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * A triage symptom: symptomDesc is the name shown.
 */
public class SymptomEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String uuid;
	public String symptomDesc;
	public String content;
}
