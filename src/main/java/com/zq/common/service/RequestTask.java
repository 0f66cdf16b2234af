/*
 * Runs one SOAP 1.1 call on a background thread for a RequestWebService and posts the reply text
 * to that service's handler. It builds the request from the parameter map, adds the service's SOAP
 * header, and sends it with a fixed 15 000 ms timeout, closing the connection before the result is
 * posted.
 */
package com.zq.common.service;

import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

class RequestTask implements Runnable{
	private final String namespace;
	private final String methodName;
	private final Map params;
	private final String url;
	final RequestWebService service;
	
	RequestTask(RequestWebService service,String nameSpace, String methodName, Map params, String URL) {
		this.service=service;
		this.namespace=nameSpace;
		this.methodName=methodName;
		this.params=params;
		this.url=URL;
	}

	@Override
	public void run() {
		String SOAP_ACTION = namespace + methodName;
		
		SoapObject rpc = new SoapObject(namespace, methodName);
		
		// Map entries become request properties in the map's iteration order.
		if (params != null) {
			for (Iterator<String> iter = params.keySet().iterator(); iter.hasNext();) {
				String key = iter.next();
				System.out.println("Property=" + key + ":" + params.get(key));
				rpc.addProperty(key, params.get(key));
		    }
		}

		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11) ;
		service.addSoapHeader(soapEnvelope,namespace);
	    soapEnvelope.dotNet = true;
		soapEnvelope.bodyOut = rpc;
		soapEnvelope.setOutputSoapObject(rpc);
		 

		org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(this.url, 15000);
		transport.debug = true;
		String result = "";
		org.ksoap2.transport.ServiceConnection connection = null;
		try {
			connection = transport.getServiceConnection();
			connection.connect();
			transport.call(SOAP_ACTION, soapEnvelope);
			Object soapResult = soapEnvelope.getResponse();
			// A reply without a response object becomes "" instead of throwing.
			result = soapResult == null ? "" : soapResult.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				try {
					connection.disconnect();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Reads service.type, which execute sets before it starts this thread.
		Log.i(this.service.type.getSimpleName(), methodName+"="+result);
		Message msg=new Message();
		msg.obj=result;
		// Posted after every caught failure and a method without a result too, carrying "" then.
		this.service.handler.sendMessage(msg);
	}

}
