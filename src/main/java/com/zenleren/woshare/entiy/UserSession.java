/*
 * Holds the outcome of a session check, a success flag and a message string, which can be read
 * here but not set.
 */
package com.zenleren.woshare.entiy;

/**
 * 用户Session校验结果；成功时errormessage即usercode
 */
public class UserSession {

	private boolean success;

	private String errormessage;

	public boolean getSuccess() {
		return success;
	}

	public String getErrormessage() {
		return errormessage;
	}
}
