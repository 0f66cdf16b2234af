/*
 * Implements both session checks as SOAP calls to one UserSession service. Each check builds a
 * single-entry parameter map and sends it through the inherited callSoapWithParams. It then turns
 * the JSON text of the reply into a UserSession with Gson. A transport failure or an empty reply
 * yields null, not an exception.
 */
package com.zenleren.woshare.session;

import com.google.gson.Gson;
import com.zenleren.woshare.api.SessionApi;
import com.zenleren.woshare.entiy.UserSession;
import com.zenleren.woshare.util.SoapCaller;
import com.zenleren.woshare.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Session接口的SOAP实现
 *
 */
public class SoapSessionClient extends SoapCaller implements SessionApi {

	/**
	 * 检查用户Session是否过期
	 */
	@Override
	public UserSession checkLogin(String userCode) {

		final String packageName = "http://session.example/";
		final String url = "http://www.session.example/Interface/UserSession.asmx";
		String methodName = "CheckLogin";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("UserCode", userCode);

		String result = callSoapWithParams(methodName, packageName, url,
				paramMap);
		// SoapCaller returns "" for every failure, and the literal "anyType{}" is also treated as
		// an empty reply; both mean there is no session.
		if(StringUtils.isEmpty(result) || result.equals("anyType{}")){
			return null;
		}

		System.out.println("Sessoin是否过期 = " + result);
		return new Gson().fromJson(result,
				UserSession.class);
	}

	@Override
	public UserSession checkToken(String token) {
		final String packageName = "http://session.example/";
		final String url = "http://www.session.example/Interface/UserSession.asmx";
		String methodName = "CheckToken";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("AccessToken", token);

		String result = callSoapWithParams(methodName, packageName, url, paramMap);
		if(StringUtils.isEmpty(result) || result.equals("anyType{}")){
			return null;
		}

		System.out.println("CheckToken = " + result);
		return new Gson().fromJson(result, UserSession.class);
	}

}
