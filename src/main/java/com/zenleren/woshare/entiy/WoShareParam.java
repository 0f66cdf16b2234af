/*
 * Plain holder for three strings, linkUrl, callBackUrl and woShareType, each with a getter and a
 * setter and no validation; a value never set stays null.
 */
package com.zenleren.woshare.entiy;

/**
 * WoShare网页流程的启动参数
 */
public class WoShareParam {

	private String linkUrl;

	private String callBackUrl;

	private String woShareType;

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getCallBackUrl() {
		return callBackUrl;
	}

	public void setCallBackUrl(String callBackUrl) {
		this.callBackUrl = callBackUrl;
	}

	public String getWoShareType() {
		return woShareType;
	}

	public void setWoShareType(String woShareType) {
		this.woShareType = woShareType;
	}
}
