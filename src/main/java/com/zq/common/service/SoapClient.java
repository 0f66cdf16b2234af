/*
 * Performs blocking SOAP 1.1 calls through one shared instance and returns the response as a
 * string. Each call builds the request from a parameter map, attaches a header holding an encoded
 * token and a platform string with the configured version, sends it with the configured timeout,
 * and closes the connection afterwards. Exceptions raised while sending or reading are caught and
 * logged, so failures come back as an empty string. version and timeout are static, and setConfig
 * changes them for every later call.
 */
package com.zq.common.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParserException;

public class SoapClient {
	 private static int version=1;
	 private static int timeout = 60 * 1000;
	 private static SoapClient instance = new SoapClient();
	 @SuppressLint("SimpleDateFormat")
	 SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	 
	private SoapClient() {
		
	}

	public static SoapClient getInstance() {
		return instance;
	}
	
	/**
	 * Settings shared by every caller: version appears in each later header as "Android|" +
	 * version, and timeout is handed to the transport in milliseconds.
	 */
	public static void setConfig(int version,int timeout){
		SoapClient.version=version;
		SoapClient.timeout=timeout;
	}

	/**
	 *  调用WebService方法
	 * @param methodName 方法名
	 * @param namespace 命名空间
	 * @param url 路径
	 * @return 返回字符串
	 */
	public String callService(String methodName, String namespace, String url){
		// A null map sends the request without parameters.
		return callServiceWithParams(methodName, namespace, url, null);
	}
	
	/**
	 *  调用WebService方法
	 * @param methodName 方法名
	 * @param nameSpace 命名空间
	 * @param URL 路径
	 * @param map 参数对应
	 * @return 返回字符串
	 */
	public String callServiceWithParams(String methodName, String nameSpace, String URL, Map<String, Object> map) {
		// 方法地址
		String SOAP_ACTION = nameSpace + methodName;
		// 方法
		SoapObject rpc = new SoapObject(nameSpace, methodName);
		// 给方法添加参数
		if (map != null && map.size() > 0) {
			Iterator<String> iter = map.keySet().iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				System.out.println("Property=" + key + ":" + map.get(key));
				// The map's iteration order sets the order of parameter elements in the request
				// body.
				rpc.addProperty(key, map.get(key));
			}
		}

		// 实例化序列化对象，参数为webService使用的版本号
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		addSoapHeader(soapEnvelope,nameSpace);
	    soapEnvelope.dotNet = true;
		soapEnvelope.bodyOut = rpc;
		soapEnvelope.setOutputSoapObject(rpc);
		 

		org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(URL, timeout);
		transport.debug = true;

		String result = "";
		org.ksoap2.transport.ServiceConnection service = null;
		// Any failure inside this block, including a null response whose toString throws, leaves
		// result at "", so callers cannot tell an error from an empty reply.
		try {
			service = transport.getServiceConnection();

			// 连接webService
			service.connect();
			// 发送SOAP请求
			transport.call(SOAP_ACTION, soapEnvelope);
			// 得到返回的Object
			Object soapResult = soapEnvelope.getResponse();
			// 将结果转为字符串
			result = soapResult.toString();
		} catch (SocketTimeoutException et) {
			// SocketTimeoutException extends IOException, so this clause must stay ahead of the
			// IOException clause; the catches run from narrow to broad.
			System.out.println("sorry! the " + methodName + " method's request is timeout!!!");
		} catch (HttpResponseException h) {
			h.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (org.xmlpull.v1.XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// service is still null if transport.getServiceConnection() threw, so there is nothing to close.
			if (service != null) {
				try {
					// 关闭连接
					service.disconnect();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}
	
	public String callServiceWithContext(Context context,String methodName, String namespace, String url, Map<String, Object> map){
		return callServiceWithParams(methodName, namespace, url, map);
	}
	
	private void addSoapHeader(SoapSerializationEnvelope request, String namespace)
	  {
	    Element[] headerEleList = new Element[1];
	    
	    Element soapHeader = new Element().createElement(namespace,"SoapHeader");
	    Element validInfo=new Element().createElement(namespace,"ValidInfo");
	    Element platform=new Element().createElement(namespace,"Platform");
	    try {
	    	// If encoding throws, ValidInfo and Platform both stay empty, yet the header is still
	    	// attached below; otherwise the UUID and millisecond timestamp make the token differ
	    	// on each call.
	    	validInfo.addChild(Node.TEXT, com.zq.common.security.TokenEncoder.encode("YOUR_APP_ID"+";"+UUID.randomUUID().toString()+";"+dateFormat.format(new Date())));
	    	platform.addChild(Node.TEXT, "Android|"+version);
	    	Log.i(SoapClient.class.getSimpleName(), "当前版本号:"+version);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
	    headerEleList[0] = soapHeader;
	    headerEleList[0].addChild(Node.ELEMENT, validInfo);
	    headerEleList[0].addChild(Node.ELEMENT, platform);
	    request.headerOut = headerEleList;
	  }
}
