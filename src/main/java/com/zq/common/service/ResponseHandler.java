/*
 * Parses the string posted by RequestTask into the service's result type with Gson and passes it
 * to the stored callback.
 */
package com.zq.common.service;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;

class ResponseHandler extends Handler{
	final RequestWebService service;
	
	ResponseHandler(RequestWebService service) {
		this.service=service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		service.callback.onResult(new Gson().fromJson((String) msg.obj, service.type));
	}
}
