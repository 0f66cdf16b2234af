/*
 * Plain holder for nine string fields of a returned result, each with a getter and a setter that
 * store and return the value as given. Nothing here checks, parses or combines them, and a field
 * never set stays null.
 */
package com.zenleren.woshare.entiy;

/**
 * WoShare网页流程返回的结果
 */
public class WoShareResult {

	/**
	 * Kept as text like every other field, so a caller compares codes as strings.
	 */
	private String resultCode;
	private String account;
	private String loginType;
	private String nickName;
	private String openId;
	private String pic;
	private String userCode;
	private String msg;
	private String woShareType;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getWoShareType() {
		return woShareType;
	}

	public void setWoShareType(String woShareType) {
		this.woShareType = woShareType;
	}
}
