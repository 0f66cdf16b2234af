/*
 * Holds a list reply of activities: ret and msg come from InterfaceResult, and results is a list
 * of ActivityItemResult summaries.
 */
package com.zq.education.interfaces.result;

import java.io.Serializable;
import java.util.List;

/**
 * Response envelope whose results is a list of activities.
 */
public class ActivityResult extends InterfaceResult {

	private static final long serialVersionUID = 1L;

	private List<ActivityItemResult> results;

	/**
	 * Not static, so serializing an item also writes its enclosing ActivityResult.
	 */
	public class ActivityItemResult implements Serializable {

		private static final long serialVersionUID = 1L;
		/**
		 * Id is a String here, unlike the Integer Id of the details item.
		 */
		private String Id;
		private String Title;
		private String FaceImg;
		private String StartTime;
		private String EndTime;
		private String StrState;

		public String getId() {
			return Id;
		}

		public String getTitle() {
			return Title;
		}

		public String getFaceImg() {
			return FaceImg;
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
	}

	public List<ActivityItemResult> getResults() {
		return results;
	}

}
