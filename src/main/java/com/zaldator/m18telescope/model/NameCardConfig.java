/*
 * Plain holder for a name card's settings: source and image code, width and height, lists of data
 * fields, formulas and links, an extendDefault flag and a field-to-description map. Every member
 * is a direct getter or setter with no checks, so lists and the map are stored and returned as
 * given, and unset fields stay null, 0 or false.
 */
package com.zaldator.m18telescope.model;

import java.util.LinkedHashMap;
import java.util.List;

public class NameCardConfig {

    private String src;
	private String imgCode;
    private int width;
    private int height;
    private List<String> dataFields;
    private List<String> formulaList;
	private List<String> links;
	private boolean extendDefault;
	/**
	 * A LinkedHashMap keeps insertion order, so field descriptions come back in the order they
	 * were put.
	 */
	private LinkedHashMap<String, String> fieldDescMap;

	public List<String> getDataFields() {
		return dataFields;
	}

	public LinkedHashMap<String, String> getFieldDescMap() {
		return fieldDescMap;
	}

	public List<String> getFormulaList() {
		return formulaList;
	}

	public int getHeight() {
    	return height;
	}

	public String getImgCode() {
		return imgCode;
	}

	public List<String> getLinks() {
		return links;
	}

	public String getSrc() {
		return src;
	}

	public int getWidth() {
    	return width;
	}

	public boolean isExtendDefault() {
		return extendDefault;
	}

	public void setDataFields(List<String> dataFields) {
		this.dataFields = dataFields;
	}

	public void setExtendDefault(boolean extendDefault) {
		this.extendDefault = extendDefault;
	}

	public void setFieldDescMap(LinkedHashMap<String, String> fieldDescMap) {
		this.fieldDescMap = fieldDescMap;
	}

	public void setFormulaList(List<String> formulaList) {
		this.formulaList = formulaList;
	}

	public void setHeight(int height) {
    	this.height = height;
	}

	public void setImgCode(String imgCode) {
		this.imgCode = imgCode;
	}

	public void setLinks(List<String> links) {
		this.links = links;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public void setWidth(int width) {
    	this.width = width;
	}
}
