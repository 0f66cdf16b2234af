/*
 * Adds nothing to PostResponseHandler: success parses the body into type with HttpClientHelper's
 * gson, failure passes null.
 */
package com.zq.common.service;

import android.content.Context;

/**
 * Parses the reply of a get into type and hands it to the callback, as PostResponseHandler does for a post.
 */
class GetResponseHandler<T> extends PostResponseHandler<T> {

	GetResponseHandler(HttpClientHelper.HttpCallback<T> callback, Context context, Class<T> type) {
		super(callback, context, type);
	}
}
