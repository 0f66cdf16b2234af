/*
 * Holds one course's reply: results carries the title, lecturer, creation time, image and content,
 * all as strings.
 */
package com.zq.education.interfaces.result;

import java.io.Serializable;

/**
 * Response envelope whose results holds one course.
 */
public class CourseDetailsResult extends InterfaceResult {

	private static final long serialVersionUID = 1L;

	private CourseDetailsItemResult results;

	/**
	 * Not static, so it is serialized together with its enclosing result.
	 */
	public class CourseDetailsItemResult implements Serializable {

		private static final long serialVersionUID = 1L;
		private String Title;
		private String Lecturer;
		/**
		 * Times stay plain strings, and this class applies no parsing or time zone.
		 */
		private String CreateTime;
		private String FaceImg;
		private String Content;

		public String getTitle() {
			return Title;
		}

		public String getLecturer() {
			return Lecturer;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public String getFaceImg() {
			return FaceImg;
		}

		public String getContent() {
			return Content;
		}
	}

	public CourseDetailsItemResult getResults() {
		return results;
	}

}
