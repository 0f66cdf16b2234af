/*
 * Models the reply for one information item's detail view: an InterfaceResult subclass whose
 * results field holds a single InformationDetailsItemResult, which in turn holds a list of
 * InformationImageItem entries. All three types only get and set values. Nothing here fills them
 * in or reads them. The nested types are inner (non-static) classes, so by Java's rules each
 * instance is tied to an instance of the class that encloses it.
 */
package com.zq.education.interfaces.result;

import java.io.Serializable;
import java.util.List;

public class InformationDetailsResult extends InterfaceResult {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds a single item rather than a list, unlike InformationResult.results. It stays null
	 * until setResults is called.
	 */
	private InformationDetailsItemResult results;

	/**
	 * Carries the detail fields of one item plus its images. It mirrors
	 * InformationResult.InformationItemResult field for field and adds ExpandType.
	 */
	public class InformationDetailsItemResult implements Serializable {

		/**
		 * Holds one image record: its own Id, the Img string and the InfoId it is stored with. The
		 * detail item's list holds these.
		 */
		public class InformationImageItem implements Serializable {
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
		
		private static final long serialVersionUID = 1L;
		private Integer Id;
		private String Title;
		private String Subtitle;
		private String FaceImg;
		private String Lecturer;
		private String Content;
		private String CreateTime;
		/**
		 * IsRecom and IsHOt are boxed Integers, so they can be null when no value was set. Callers
		 * that unbox them must check for null first.
		 */
		private Integer IsRecom;
		private Integer IsHOt;
		private Integer InfoType;
		private Integer UserId;
		private Integer UserType;
		private String Reason;
		/**
		 * ExpandType exists only on the detail item and has no counterpart in InformationResult's
		 * list item.
		 */
		private String ExpandType;
		/**
		 * Null until setList is called. The setter stores the given list reference as is.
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
		public String getExpandType() {
			return ExpandType;
		}
		public void setExpandType(String expandType) {
			ExpandType = expandType;
		}
		public List<InformationImageItem> getList() {
			return list;
		}
		public void setList(List<InformationImageItem> list) {
			this.list = list;
		}
		
	}

	/**
	 * Returns the stored item or null. No default object is created.
	 */
	public InformationDetailsItemResult getResults() {
		return results;
	}

	public void setResults(InformationDetailsItemResult results) {
		this.results = results;
	}

}
