package com.talvetor.server.entity;

import java.util.List;

/**
 * The hospital's survey links; surveyContent is the server message, "1" when there is no survey.
 */
public class SurveyEntity {

	private String code;
	private String flag;
	private String surveyContent;
	private List<SurveyListEntity> questions;

	public void setCode(String code) {
		this.code = code;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getSurveyContent() {
		return surveyContent;
	}

	public void setSurveyContent(String surveyContent) {
		this.surveyContent = surveyContent;
	}

	public List<SurveyListEntity> getQuestions() {
		return questions;
	}

	public void setQuestions(List<SurveyListEntity> questions) {
		this.questions = questions;
	}
}
