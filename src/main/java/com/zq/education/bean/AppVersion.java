/*
 * Holds one paged reply about client versions: a status string that starts as "0", a message, a
 * total count and a page index, all kept as strings, plus a list of VersionDetails records. Every
 * string field here and in VersionDetails starts as "" (the status as "0"), so reading an unfilled
 * object gives empty text instead of null. The record list stays null until setResults is called.
 * The object is plain state with getters and setters and no checks.
 */
package com.zq.education.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 客户端版本信息
 */
public class AppVersion implements Serializable {

	private static final long serialVersionUID = 1L;

	/**返回结果状态**/
	private String ret = "0";

	/**提示信息**/
	private String msg = "";

	/**记录总条数**/
	private String count = "";

	/**当前页**/
	private String pageindex = "";

	/**页数据**/
	private List<VersionDetails> results;

	/**
	 * Declared as a non-static inner class, so a VersionDetails can only be created through an
	 * AppVersion instance and keeps a hidden reference to it; serializing a record therefore also
	 * writes the enclosing AppVersion.
	 */
	public class VersionDetails implements Serializable {

		private static final long serialVersionUID = 1L;

		/**ID**/
		private String Id = "";

		/**类型ID**/
		private String TypeId = "";

		/**名称**/
		private String Name = "";

		/**版本号**/
		private String Version = "";

		/**说明**/
		private String Remark = "";
		
		/**说明(HTML)**/
		private String htmlRemark = "";

		/**下載地址**/
		private String DownloadUrl = "";

		/**是否最新版本标识**/
		private String IsNew = "";

		/**是否强制更新版本标识**/
		private String IsCompulsory = "";

		/**创建时间**/
		private String CreateTime = "";

		public String getId() {
			return Id;
		}

		public void setId(String id) {
			Id = id;
		}

		public String getTypeId() {
			return TypeId;
		}

		public void setTypeId(String typeId) {
			TypeId = typeId;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public String getVersion() {
			return Version;
		}

		public void setVersion(String version) {
			Version = version;
		}

		public String getRemark() {
			return Remark;
		}

		public void setRemark(String remark) {
			Remark = remark;
		}

		public String getHtmlRemark() {
			return htmlRemark;
		}

		public void setHtmlRemark(String htmlRemark) {
			this.htmlRemark = htmlRemark;
		}

		public String getDownloadUrl() {
			return DownloadUrl;
		}

		public void setDownloadUrl(String downloadUrl) {
			DownloadUrl = downloadUrl;
		}

		public String getIsNew() {
			return IsNew;
		}

		public void setIsNew(String isNew) {
			IsNew = isNew;
		}

		public String getIsCompulsory() {
			return IsCompulsory;
		}

		public void setIsCompulsory(String isCompulsory) {
			IsCompulsory = isCompulsory;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}

	}

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getPageindex() {
		return pageindex;
	}

	public void setPageindex(String pageindex) {
		this.pageindex = pageindex;
	}

	public List<VersionDetails> getResults() {
		return results;
	}

	/**
	 * Stores the given list reference as is, so later changes to that list show through
	 * getResults.
	 */
	public void setResults(List<VersionDetails> results) {
		this.results = results;
	}

}
