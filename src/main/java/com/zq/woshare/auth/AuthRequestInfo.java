/*
 * Serializable pair of strings, schemes and action, set and read through plain accessors that do
 * no checks.
 */
package com.zq.woshare.auth;

import java.io.Serializable;

/**
 * 向Wo分享请求授权的信息；action为接收结果的广播
 */
public class AuthRequestInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String schemes;
	private String action;

	public String getSchemes() {
		return schemes;
	}

	public void setSchemes(String schemes) {
		this.schemes = schemes;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
