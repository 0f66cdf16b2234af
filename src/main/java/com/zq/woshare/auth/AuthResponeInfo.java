package com.zq.woshare.auth;

import java.io.Serializable;

/**
 * Wo分享授权（登录）返回的信息
 */
public class AuthResponeInfo implements Serializable {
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

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getIgpd() {
		return igpd;
	}

	public void setIgpd(String igpd) {
		this.igpd = igpd;
	}

	public void setRem(String rem) {
		this.rem = rem;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
}
