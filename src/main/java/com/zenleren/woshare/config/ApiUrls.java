/*
 * Holds the fixed hosts and the session-check path. WWW_BASE_URL prefixes every login and bind URL
 * that WoShareActivity builds.
 */
package com.zenleren.woshare.config;

/**
 * 链接地址
 * 
 */
public class ApiUrls {

	/**
	 * 基础访问host
	 */
	public static final String BASE_URL = "http://sharehub.example/";
	public static final String WWW_BASE_URL = "http://www.sharehub.example/";
	
	/**
	 *  检查用户session是否有效
	 */
	public static final String USER_SESSION_PATH = "Interface/ZQGS_UserSession.asmx";

}
