/*
 * Version data handed to UpdateManager: versionname and remark form the prompt text, compulsory
 * decides whether the later button appears, and url is what DownloadApkTask fetches. htmlremark,
 * type and version have only setters here.
 */
package com.zq.common.update;

/**
 * 服务器上的版本信息。compulsory为"1"时强制更新
 */
public class VersionInfo {
	/**
	 * Compared with the literal "1"; any other value, including null, means optional.
	 */
	private String compulsory;
	private String htmlremark;
	private String remark;
	private String type;
	private String url;
	private String version;
	private String versionname;

	public String getCompulsory() {
		return compulsory;
	}

	public void setCompulsory(String compulsory) {
		this.compulsory = compulsory;
	}

	public void setHtmlremark(String htmlremark) {
		this.htmlremark = htmlremark;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVersionname() {
		return versionname;
	}

	public void setVersionname(String versionname) {
		this.versionname = versionname;
	}
}
