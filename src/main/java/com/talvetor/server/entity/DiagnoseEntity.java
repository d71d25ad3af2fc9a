/*
 * Serializable triage entry held in public fields; departments carries a list of HospDep entries,
 * and isEnd and selected are strings, not booleans.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 智能导诊列表
 */
public class DiagnoseEntity implements Serializable{
	
	private static final long serialVersionUID = -95798178666411979L;
	
	public String uuid;
	public String symptomName;
	public String bodyPart ;
	public String diseaseName;
	public String advice;
	public List<HospDep> departments;
	public String content;
	public String level;
	public String isEnd;
	public String selected;
}
