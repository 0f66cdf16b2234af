/*
 * Sends asynchronous HTTP POST and GET requests through one shared static client, prefixing each
 * path with the configured base URL and handing the caller's context, result type and callback to
 * a response handler. Call configure first, since the base URL starts empty.
 */
package com.zq.common.service;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

public class HttpClientHelper {
	private static String baseUrl="";
	private static int timeout=60*1000;
	private static HttpClientHelper instance=new HttpClientHelper();
	private static com.loopj.android.http.AsyncHttpClient client=new com.loopj.android.http.AsyncHttpClient();
	
	static Gson gson=new Gson();
	
	/**
	 * Changes process-wide static settings that every later request uses; the returned instance
	 * holds no state of its own.
	 */
	public static HttpClientHelper configure(String baseUrl,int timeout){
		HttpClientHelper.baseUrl=baseUrl;
		HttpClientHelper.timeout=timeout;
		return instance;
	}
	
	public static <T> void post(Context context,String url,RequestParams requestParams,Class<T> type,HttpCallback<T> callback){
		client.setTimeout(timeout);
		System.out.println(buildUrl(url));
		System.out.println(requestParams.toString());
		
		client.post(buildUrl(url), requestParams, new PostResponseHandler(callback, context,type));
	}
	
	public static <T> void get(Context context,String url,RequestParams requestParams,Class<T> type,HttpCallback<T> callback){
		client.setTimeout(timeout);
		
		client.get(buildUrl(url), requestParams, new GetResponseHandler(callback, context,type));
	}
	
	private static String buildUrl(String methodName){
		return baseUrl+methodName;
	}
	
	public static interface HttpCallback<T>{
		void onResult(T result);
	}
}
