/*
 * Holds a single member record under results, with the member's fields kept as strings in the
 * UserDetails inner class. Unlike AppVersion, no field here has a default, so every getter returns
 * null until its setter runs, and results itself is null until setResults is called.
 */
package com.zq.education.bean;

import java.io.Serializable;

/**
 * 会员信息
 */
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	/**返回结果**/
	private UserDetails results;
	
	/**
	 * Non-static inner class: creating one needs an enclosing User instance, and serializing a
	 * UserDetails also writes that User, so the outer class must stay Serializable for this to
	 * work.
	 */
	public class UserDetails implements Serializable {

		private static final long serialVersionUID = 1L;

		/**ID**/
		private String Id;

		/**用户名**/
		private String UserName;

		/**昵称**/
		private String NickName;

		/**真实姓名**/
		private String TrueName;

		/**联系电话**/
		private String Phone;

		/**邮箱**/
		private String Email;

		/**头像**/
		private String HeadImg;

		/**注册时间**/
		private String CreateTime;

		/**用户編号**/
		private String UserCode;

		/**用户密码**/
		private String Password;

		/**会员类别**/
		private String UserType;

		public String getId() {
			return Id;
		}

		public void setId(String id) {
			Id = id;
		}

		public String getUserName() {
			return UserName;
		}

		public void setUserName(String userName) {
			UserName = userName;
		}

		public String getNickName() {
			return NickName;
		}

		public void setNickName(String nickName) {
			NickName = nickName;
		}

		public String getTrueName() {
			return TrueName;
		}

		public void setTrueName(String trueName) {
			TrueName = trueName;
		}

		public String getPhone() {
			return Phone;
		}

		public void setPhone(String phone) {
			Phone = phone;
		}

		public String getEmail() {
			return Email;
		}

		public void setEmail(String email) {
			Email = email;
		}

		public String getHeadImg() {
			return HeadImg;
		}

		public void setHeadImg(String headImg) {
			HeadImg = headImg;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}

		public String getUserCode() {
			return UserCode;
		}

		public void setUserCode(String userCode) {
			UserCode = userCode;
		}

		public String getPassword() {
			return Password;
		}

		public void setPassword(String password) {
			Password = password;
		}

		public String getUserType() {
			return UserType;
		}

		public void setUserType(String userType) {
			UserType = userType;
		}

	}

	/**
	 * Returns null until setResults is called; callers have to check before reading member fields.
	 */
	public UserDetails getResults() {
		return results;
	}

	public void setResults(UserDetails results) {
		this.results = results;
	}

}
