/*
 * Receives the result ResponseHandler parses from a RequestWebService call.
 */
package com.zq.common.service;

public interface ResultCallback<T> {
	
	void onResult(T result);
}
