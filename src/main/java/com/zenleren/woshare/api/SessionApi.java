/*
 * Declares session checks by user code or by access token, each yielding a UserSession.
 */
package com.zenleren.woshare.api;

import com.zenleren.woshare.entiy.UserSession;

public interface SessionApi {

	UserSession checkLogin(String userCode);
	
	UserSession checkToken(String accessToken);

}
