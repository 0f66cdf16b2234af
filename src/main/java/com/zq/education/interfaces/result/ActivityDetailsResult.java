/*
 * Holds one activity's details reply. InterfaceResult supplies ret and msg, and results carries a
 * single ActivityDetailsItemResult whose fields callers can only read through getters.
 */
package com.zq.education.interfaces.result;

import java.io.Serializable;

/**
 * Response envelope whose results holds one activity; Serializable, as it travels in an Intent extra.
 */
public class ActivityDetailsResult extends InterfaceResult {

	/**
	 * The id is fixed, so a serialized copy stays readable after the class is rebuilt, as long as
	 * later field changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private ActivityDetailsItemResult results;

	/**
	 * As a non-static inner class, each item holds a field for its enclosing result, and Java
	 * serialization writes that result along with it.
	 */
	public class ActivityDetailsItemResult implements Serializable {

		private static final long serialVersionUID = 1L;
		private Integer Id;
		private String Title;
		private String Logo;
		private String UserName;
		private String StrUserType;
		private String StartTime;
		private String EndTime;
		private String StrState;
		private String IsSignUp;
		private String FaceImg;
		private String Content;

		public Integer getId() {
			return Id;
		}

		public String getTitle() {
			return Title;
		}

		public String getLogo() {
			return Logo;
		}

		public String getUserName() {
			return UserName;
		}

		public String getStrUserType() {
			return StrUserType;
		}

		public String getStartTime() {
			return StartTime;
		}

		public String getEndTime() {
			return EndTime;
		}

		public String getStrState() {
			return StrState;
		}

		public String getIsSignUp() {
			return IsSignUp;
		}

		public String getFaceImg() {
			return FaceImg;
		}

		public String getContent() {
			return Content;
		}
	}

	public ActivityDetailsItemResult getResults() {
		return results;
	}

}
