/*
 * Carries the result of an update check as plain string fields, with getters and setters and no
 * logic of its own. UpdateDialog1 reads it: it compares update with "true" and isupdate with "1",
 * takes downloadUrl for the download service, and lists functionEntities. All flags are strings,
 * so a value such as "True" or "01" does not match those checks.
 */
package com.example.zhm.dapp.Update;

import java.io.Serializable;
import java.util.List;

public class SoftwareVersion implements Serializable {
	private String update; // 是否需要更新 true/false
	private String downloadUrl; // 新版本下载地址
	private String isupdate; // 是否重大更新，1为重大更新
	private String updatedetails; // 更新内容
	private String androidVersion; // 安卓版本
	private String code; // 请求状态码
	private String msg; // 提示消息
	/**
	 * May be null or empty; the dialog then hides its feature list rather than failing.
	 */
	private List<FunctionEntity> functionEntities;// 新功能介绍
	/**
	 * The capitalised name is why the setter can assign it without "this.": the parameter is
	 * lowercase "size", so it does not shadow the field.
	 */
	private String Size;// 大小
	private String vercode;// 远程升级号;
	private List<Notice> notices;
	private String ddtx;
	 
	
	
	public String getDdtx() {
	    return ddtx;
	}

	public void setDdtx(String ddtx) {
	    this.ddtx = ddtx;
	}

	public List<Notice> getNotices() {
		return notices;
	}

	public void setNotices(List<Notice> notices) {
		this.notices = notices;
	}

	public String getVercode() {
		return vercode;
	}

	public void setVercode(String vercode) {
		this.vercode = vercode;
	}

	public String getSize() {
		return Size;
	}

	public void setSize(String size) {
		Size = size;
	}

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public String getUpdatedetails() {
		return updatedetails;
	}

	public void setUpdatedetails(String updatedetails) {
		this.updatedetails = updatedetails;
	}

	public String getAndroidVersion() {
		return androidVersion;
	}

	public void setAndroidVersion(String androidVersion) {
		this.androidVersion = androidVersion;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getIsupdate() {
		return isupdate;
	}

	public void setIsupdate(String isupdate) {
		this.isupdate = isupdate;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<FunctionEntity> getFunctionEntities() {
		return functionEntities;
	}

	public void setFunctionEntities(List<FunctionEntity> functionEntities) {
		this.functionEntities = functionEntities;
	}

	/**
	 * The lists are printed through their elements' own toString, so a feature entry appears as
	 * "FunctionEntity [new_fun=...]" inside the brackets.
	 */
	@Override
	public String toString() {
		return "SoftwareVersion [update=" + update + ", downloadUrl="
				+ downloadUrl + ", isupdate=" + isupdate + ", updatedetails="
				+ updatedetails + ", androidVersion=" + androidVersion
				+ ", code=" + code + ", msg=" + msg + ", functionEntities="
				+ functionEntities + ", Size=" + Size + ", vercode=" + vercode+", notices="+notices+", ddtx="+ddtx+ "]";
	}

}
