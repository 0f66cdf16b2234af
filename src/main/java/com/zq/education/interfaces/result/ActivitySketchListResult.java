/*
 * Holds a list reply of picture sets, and each item gives an Integer Id, a title and a FaceImg
 * string.
 */
package com.zq.education.interfaces.result;

import java.io.Serializable;
import java.util.List;

/**
 * Response envelope whose results is a list of activity picture sets.
 */
public class ActivitySketchListResult extends InterfaceResult {

	private static final long serialVersionUID = 1L;

	private List<ActivitySketchItemResult> results;

	public class ActivitySketchItemResult implements Serializable {

		private static final long serialVersionUID = 1L;
		/**
		 * This is a boxed Integer, so it stays null rather than zero when no id was filled.
		 */
		private Integer Id;
		private String Title;
		private String FaceImg;

		public Integer getId() {
			return Id;
		}

		public String getTitle() {
			return Title;
		}

		public String getFaceImg() {
			return FaceImg;
		}
	}

	public List<ActivitySketchItemResult> getResults() {
		return results;
	}

}
