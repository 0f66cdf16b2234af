/*
 * Serializable holder of six strings, each with a plain getter and a setter that accepts any
 * value, null included.
 */
package com.zq.woshare.auth;

import java.io.Serializable;

/**
 * Wo分享授权（登录）返回的信息
 */
public class AuthResponeInfo implements Serializable {
	/**
	 * The id is fixed at 1, so serialized copies stay readable after rebuilds as long as later
	 * field changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String token;
	private String guid;
	private String igpd;
	private String rem;
	private String sessionId;
	private String userCode;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getIgpd() {
		return igpd;
	}

	public void setIgpd(String igpd) {
		this.igpd = igpd;
	}

	public String getRem() {
		return rem;
	}

	public void setRem(String rem) {
		this.rem = rem;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
}
