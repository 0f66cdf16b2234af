/*
 * Models a list reply for information items: an InterfaceResult subclass whose results field holds
 * InformationItemResult entries, each with its own list of InformationImageItem. The types only
 * get and set values. The nesting is deeper than in InformationDetailsResult: here the image type
 * is an inner class of the item class, so an image instance belongs to an item instance and not
 * directly to the reply.
 */
package com.zq.education.interfaces.result;

import java.io.Serializable;
import java.util.List;

public class InformationResult extends InterfaceResult {
	
	private static final long serialVersionUID = 1L;

	/**数据项*/
	private List<InformationItemResult> results;
	
	/** 单个资讯数据项*/
	public class InformationItemResult implements Serializable {
		
		/**
		 * Has the same fields as InformationDetailsResult's item except ExpandType. Its image type
		 * is a different class from the one declared there, even though the fields match.
		 */
		private static final long serialVersionUID = 1L;
		private Integer Id;
		private String Title;
		private String Subtitle;
		private String FaceImg;
		private String Lecturer;
		private String Content;
		private String CreateTime;
		private Integer IsRecom;
		private Integer IsHOt;
		private Integer InfoType;
		private Integer UserId;
		private Integer UserType;
		private String Reason;
		/**
		 * Null until setList is called. Each entry must be an inner instance of this item class.
		 */
		private List<InformationImageItem> list;
		public Integer getId() {
			return Id;
		}
		public void setId(Integer id) {
			Id = id;
		}
		public String getTitle() {
			return Title;
		}
		public void setTitle(String title) {
			Title = title;
		}
		public String getSubtitle() {
			return Subtitle;
		}
		public void setSubtitle(String subtitle) {
			Subtitle = subtitle;
		}
		public String getFaceImg() {
			return FaceImg;
		}
		public void setFaceImg(String faceImg) {
			FaceImg = faceImg;
		}
		public String getLecturer() {
			return Lecturer;
		}
		public void setLecturer(String lecturer) {
			Lecturer = lecturer;
		}
		public String getContent() {
			return Content;
		}
		public void setContent(String content) {
			Content = content;
		}
		public String getCreateTime() {
			return CreateTime;
		}
		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}
		public Integer getIsRecom() {
			return IsRecom;
		}
		public void setIsRecom(Integer isRecom) {
			IsRecom = isRecom;
		}
		public Integer getIsHOt() {
			return IsHOt;
		}
		public void setIsHOt(Integer isHOt) {
			IsHOt = isHOt;
		}
		public Integer getInfoType() {
			return InfoType;
		}
		public void setInfoType(Integer infoType) {
			InfoType = infoType;
		}
		public Integer getUserId() {
			return UserId;
		}
		public void setUserId(Integer userId) {
			UserId = userId;
		}
		public Integer getUserType() {
			return UserType;
		}
		public void setUserType(Integer userType) {
			UserType = userType;
		}
		public String getReason() {
			return Reason;
		}
		public void setReason(String reason) {
			Reason = reason;
		}
		public List<InformationImageItem> getList() {
			return list;
		}
		public void setList(List<InformationImageItem> list) {
			this.list = list;
		}
		
		/**资讯对应图片集合数据项*/
		public class InformationImageItem implements Serializable {
			
			/**
			 * Id, Img and InfoId match the fields of InformationDetailsResult's image type.
			 */
			private static final long serialVersionUID = 1L;
			private Integer Id;
			private String Img;
			private Integer InfoId;
			public Integer getId() {
				return Id;
			}
			public void setId(Integer id) {
				Id = id;
			}
			public String getImg() {
				return Img;
			}
			public void setImg(String img) {
				Img = img;
			}
			public Integer getInfoId() {
				return InfoId;
			}
			public void setInfoId(Integer infoId) {
				InfoId = infoId;
			}
			
		}

	}

	
	/* getters & setters */
	
	public List<InformationItemResult> getResults() {
		// Returns the stored list, which may be null if nothing was set.
		return results;
	}

	public void setResults(List<InformationItemResult> results) {
		this.results = results;
	}

}
