/*
 * Models a reply whose results field is a list of PlatformDetailsResult entries, each holding only
 * a Title and a Content string, with plain getters and setters.
 */
package com.zq.education.interfaces.result;

import java.io.Serializable;
import java.util.List;

public class PlatformResult extends InterfaceResult {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until setResults is called. The setter stores the caller's list reference as is.
	 */
	private List<PlatformDetailsResult> results;

	public class PlatformDetailsResult implements Serializable {

		private static final long serialVersionUID = 1L;
		private String Title;
		private String Content;
		
		public String getContent() {
			return Content;
		}

		public void setContent(String content) {
			Content = content;
		}

		public String getTitle() {
			return Title;
		}

		public void setTitle(String title) {
			Title = title;
		}

	}

	public List<PlatformDetailsResult> getResults() {
		return results;
	}

	public void setResults(List<PlatformDetailsResult> results) {
		this.results = results;
	}

}
