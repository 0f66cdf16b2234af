/*
 * Holds one picture set's reply. results carries its title, its content and a list of image
 * entries, and each entry exposes one Img string.
 */
package com.zq.education.interfaces.result;

import java.io.Serializable;
import java.util.List;

/**
 * Response envelope whose results holds one picture set with its pictures in list.
 */
public class ActivitySketchDetailsResult extends InterfaceResult {

	private static final long serialVersionUID = 1L;

	private ActivitySketchDetailsItemResult results;

	public class ActivitySketchDetailsItemResult implements Serializable {

		private static final long serialVersionUID = 1L;
		private String Title;
		private String Content;
		private List<ActivitySketchDetailsItemDetailsResult> list;

		/**
		 * Nested two levels deep as inner classes, so an image entry refers to its item and the
		 * item refers to the enclosing result, and all three are serialized together.
		 */
		public class ActivitySketchDetailsItemDetailsResult implements Serializable {

			private static final long serialVersionUID = 1L;
			private String Img;

			public String getImg() {
				return Img;
			}
		}

		public String getTitle() {
			return Title;
		}

		public String getContent() {
			return Content;
		}

		/**
		 * Returns the stored list itself, or null if it was never set.
		 */
		public List<ActivitySketchDetailsItemDetailsResult> getList() {
			return list;
		}
	}

	public ActivitySketchDetailsItemResult getResults() {
		return results;
	}

}
