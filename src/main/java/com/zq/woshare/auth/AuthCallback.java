/*
 * Receives the outcome of one authorization attempt started through AuthManager.
 */
package com.zq.woshare.auth;

public interface AuthCallback {
	public void onSuccess(AuthResponeInfo info);
	public void onFailure();
	public void onCancel();
}
