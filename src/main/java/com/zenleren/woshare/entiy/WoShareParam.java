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

	public String getCallBackUrl() {
		return callBackUrl;
	}

	public String getWoShareType() {
		return woShareType;
	}
}
