/*
 * Holds a list reply of agencies, and each item gives an Integer Id, a logo and the agency name.
 */
package com.zq.education.interfaces.result;

import java.io.Serializable;
import java.util.List;

/**
 * Response envelope whose results is a list of agencies.
 */
public class BrandAgencyResult extends InterfaceResult {

	private static final long serialVersionUID = 1L;

	private List<BrandAgencyItemResult> results;

	public class BrandAgencyItemResult implements Serializable {

		private static final long serialVersionUID = 1L;
		private Integer Id;
		private String Logo;
		private String AgencyName;

		public Integer getId() {
			return Id;
		}

		public String getLogo() {
			return Logo;
		}

		public String getAgencyName() {
			return AgencyName;
		}
	}

	/**
	 * Returns the list as stored, or null when the reply filled none.
	 */
	public List<BrandAgencyItemResult> getResults() {
		return results;
	}

}
