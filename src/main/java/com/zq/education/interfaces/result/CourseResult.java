/*
 * Holds a list reply whose items all share one shape: Id, title, image, creation time, lecturer
 * and subtitle. Any field a reply never fills stays null.
 */
package com.zq.education.interfaces.result;

import java.io.Serializable;
import java.util.List;

/**
 * Response envelope whose results is a list of courses (also teachers, stars and course styles).
 */
public class CourseResult extends InterfaceResult {

	private static final long serialVersionUID = 1L;

	private List<CourseItemResult> results;

	public class CourseItemResult implements Serializable {

		private static final long serialVersionUID = 1L;
		/**
		 * This is boxed, so a missing id reads as null rather than zero, and unboxing that null
		 * throws.
		 */
		private Integer Id;
		private String Title;
		private String FaceImg;
		private String CreateTime;
		private String Lecturer;
		private String Subtitle;

		public Integer getId() {
			return Id;
		}

		public String getTitle() {
			return Title;
		}

		public String getFaceImg() {
			return FaceImg;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public String getLecturer() {
			return Lecturer;
		}

		public String getSubtitle() {
			return Subtitle;
		}
	}

	public List<CourseItemResult> getResults() {
		return results;
	}

}
