/*
 * Holds the banner reply: results lists slides, each with a title, a picture string and a link
 * string.
 */
package com.zq.education.interfaces.result;

import java.io.Serializable;
import java.util.List;

/**
 * Response envelope whose results is the list of home banner slides.
 */
public class HomeMarqueeListResult extends InterfaceResult {

	private static final long serialVersionUID = 1L;

	private List<HomeMarqueeItemResult> results;

	/**
	 * As an inner class, each slide is serialized with its enclosing result.
	 */
	public class HomeMarqueeItemResult implements Serializable {

		private static final long serialVersionUID = 1L;
		private String Title;
		private String Pic;
		private String Url;

		public String getTitle() {
			return Title;
		}

		public String getPic() {
			return Pic;
		}

		public String getUrl() {
			return Url;
		}
	}

	public List<HomeMarqueeItemResult> getResults() {
		return results;
	}

}
