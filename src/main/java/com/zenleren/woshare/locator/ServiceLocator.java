/*
 * Lazily builds one shared locator and, on the first request, one SoapSessionClient. Every later
 * getSessionApi call returns that same client, typed as the SessionApi interface.
 */
package com.zenleren.woshare.locator;

import com.zenleren.woshare.api.SessionApi;
import com.zenleren.woshare.session.SoapSessionClient;

/**
 * 定位服务接口实现类
 *
 */
public class ServiceLocator {
	private static ServiceLocator instance;

	private SoapSessionClient sessionApi;
	
	public static ServiceLocator getInstance() {
		if (instance == null) {
			instance = new ServiceLocator();
		}
		return instance;
	}

	/**
	 * 获取session接口对象
	 */
	public SessionApi getSessionApi() {
		if (sessionApi == null) {
			sessionApi = new SoapSessionClient();
		}
		return sessionApi;
	}
}
