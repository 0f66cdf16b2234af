/*
 * Base of the replies: ret and msg are filled from reply keys of the same name, as the tests' JSON
 * shows, and are only read through getters.
 */
package com.zq.education.interfaces.result;

import java.io.Serializable;

/**
 * Response envelope of every service call: ret 1 is success, msg the server's message.
 */
public class InterfaceResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private int ret;
	private String msg;

	public int getRet() {
		return ret;
	}

	public String getMsg() {
		return msg;
	}

}
