/*
 * Holds one agency's reply: results carries the logo, name, summary and qualification strings,
 * which are read through getters only.
 */
package com.zq.education.interfaces.result;

import java.io.Serializable;

/**
 * Response envelope whose results holds one agency.
 */
public class BrandAgencyDetailsResult extends InterfaceResult {

	private static final long serialVersionUID = 1L;

	private BrandAgencyDetailsItemResult results;

	/**
	 * As a non-static inner class, serializing an item writes the enclosing result with it, so
	 * both classes must stay Serializable.
	 */
	public class BrandAgencyDetailsItemResult implements Serializable {

		private static final long serialVersionUID = 1L;
		private String Logo;
		private String AgencyName;
		private String Summary;
		private String Qualification;

		public String getLogo() {
			return Logo;
		}

		public String getAgencyName() {
			return AgencyName;
		}

		public String getSummary() {
			return Summary;
		}

		public String getQualification() {
			return Qualification;
		}
	}

	public BrandAgencyDetailsItemResult getResults() {
		return results;
	}

}
