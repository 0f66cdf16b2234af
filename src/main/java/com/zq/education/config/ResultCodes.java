/*
 * Numeric service return codes named only by value; CODE_110 is a boxed Integer, so compare it
 * with equals against another Integer.
 */
package com.zq.education.config;

/**
 * 服务返回码定义
 */
public class ResultCodes {

	public static final int CODE_101 = 101;
	public static final int CODE_404 = 404;
	public static final int CODE_10 = 10;
	public static final int CODE_30 = 30;
	public static final int CODE_20 = 20;
	public static final int CODE_100 = 100;
	public static final Integer CODE_110 = 110;
	
}
