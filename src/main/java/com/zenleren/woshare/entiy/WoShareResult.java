package com.zenleren.woshare.entiy;

/**
 * WoShare网页流程返回的结果
 */
public class WoShareResult {

	private String resultCode;
	private String account;
	private String loginType;
	private String nickName;
	private String openId;
	private String pic;
	private String userCode;
	private String msg;
	private String woShareType;

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setWoShareType(String woShareType) {
		this.woShareType = woShareType;
	}
}
