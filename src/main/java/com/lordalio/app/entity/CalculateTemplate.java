/*
 * Billing template bean with an Integer id plus value, unit and note strings. Each string setter
 * trims its input and keeps null as null.
 */
package com.lordalio.app.entity;

public class CalculateTemplate {
	private Integer calculateTemplateId;
	private String calculateValue;
	private String calculateType;
	private String calculateNote;
	/** 计费ID **/
	public Integer getCalculateTemplateId() {
		return calculateTemplateId;
	}
	public void setCalculateTemplateId(Integer calculateTemplateId) {
		this.calculateTemplateId = calculateTemplateId;
	}
	/** 计费值 **/
	public String getCalculateValue() {
		return calculateValue;
	}
	public void setCalculateValue(String calculateValue) {
		// Trimming stores " 5 " as "5". The value stays a String, and this class does no numeric
		// parsing.
		this.calculateValue = calculateValue == null ? null : calculateValue.trim();
	}
	/** 计费单位 **/
	public String getCalculateType() {
		return calculateType;
	}
	public void setCalculateType(String calculateType) {
		this.calculateType = calculateType == null ? null : calculateType.trim();
	}
	/** 计费描述 **/
	public String getCalculateNote() {
		return calculateNote;
	}
	public void setCalculateNote(String calculateNote) {
		this.calculateNote = calculateNote == null ? null : calculateNote.trim();
	}
}
