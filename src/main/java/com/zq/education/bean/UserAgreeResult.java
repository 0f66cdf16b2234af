/*
 * Carries the reply to an agreement query: a success flag, an error message and one UserAgreeInfo
 * with version, id, content and creation time as strings. success starts false and the other
 * fields start null, so an object nobody filled reads as a failed reply with no details.
 */
package com.zq.education.bean;

import java.io.Serializable;

/** 
 * 机构入驻协议查询结果 
 */
public class UserAgreeResult implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 结果是否成功
	 **/
	private boolean success;

	/**
	 * 结果信息
	 **/
	private String errormessage;
	
	/**
	 * 查询结果
	 **/
	private UserAgreeInfo result;

	/**
	 * Non-static inner class, so an instance needs an enclosing UserAgreeResult and is serialized
	 * together with it.
	 */
	public class UserAgreeInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		/**版本号**/
		private String Version;

		/**版本ID**/
		private String ID;

		/**版本内容**/
		private String Content;

		/**创建时间**/
		private String CreateTime;

		public String getVersion() {
			return Version;
		}

		public void setVersion(String version) {
			Version = version;
		}

		public String getID() {
			return ID;
		}

		public void setID(String iD) {
			ID = iD;
		}

		public String getContent() {
			return Content;
		}

		public void setContent(String content) {
			Content = content;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}

	}

	public UserAgreeInfo getResult() {
		return result;
	}

	public void setResult(UserAgreeInfo result) {
		this.result = result;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrormessage() {
		return errormessage;
	}

	public void setErrormessage(String errormessage) {
		this.errormessage = errormessage;
	}
	
}
