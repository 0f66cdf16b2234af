/*
 * Bridges the async HTTP client to HttpCallback: success bodies go through HttpClientHelper's gson
 * into type, and any failure hands null.
 */
package com.zq.common.service;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * Parses the reply of a post into type and hands it to the callback; a failed request hands null.
 */
class PostResponseHandler<T> extends TextHttpResponseHandler {
	private final HttpClientHelper.HttpCallback<T> callback;
	private final Class<T> type;

	PostResponseHandler(HttpClientHelper.HttpCallback<T> callback, Context context, Class<T> type) {
		this.callback = callback;
		this.type = type;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		// Gson gives null for an empty body and throws JsonSyntaxException on malformed JSON, in
		// which case the callback is not reached.
		callback.onResult(HttpClientHelper.gson.fromJson(responseString, type));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		callback.onResult(null);
	}
}
