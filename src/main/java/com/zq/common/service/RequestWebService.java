/*
 * Runs a SOAP call on a new thread through RequestTask and delivers the Gson-parsed reply to a
 * ResultCallback via ResponseHandler. execute stores the callback and result type on this object
 * for those two to read, so starting a second call before the first reply arrives makes both
 * replies use the newer values.
 */
package com.zq.common.service;

import android.content.Context;
import android.os.Handler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public class RequestWebService<T> {
	
	 Class<T> type;
	 ResultCallback<T> callback;
	 private Context context;
	 SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	 
	 public RequestWebService(Context context){
		 this.context=context;
	 }

	 /**
	  * A Handler built without a Looper binds to the constructing thread's looper, so create this
	  * object on a looper thread such as the main thread; replies are handled there.
	  */
	 Handler handler = new ResponseHandler(this);

	public void execute(String methodName,String nameSpace, String URL, Map<String, Object> map, ResultCallback<T> callback,Class<T> type) {
		 this.callback = callback;
		 this.type=type;
	    new Thread(new RequestTask(this,nameSpace, methodName, map, URL)).start();
	}
	
	final void addSoapHeader(SoapSerializationEnvelope request, String namespace)
	  {
	    Element[] headerEleList = new Element[1];
	    
	    Element soapHeader = new Element().createElement(namespace,"SoapHeader");
	    Element validInfo=new Element().createElement(namespace,"ValidInfo");
	    Element platform=new Element().createElement(namespace,"Platform");
	    try {
	    	validInfo.addChild(Node.TEXT, com.zq.common.security.TokenEncoder.encode("YOUR_APP_ID"+";"+UUID.randomUUID().toString()+";"+dateFormat.format(new Date())));
	    	platform.addChild(Node.TEXT, "Android|1");
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
	    headerEleList[0] = soapHeader;
	    headerEleList[0].addChild(Node.ELEMENT, validInfo);
	    headerEleList[0].addChild(Node.ELEMENT, platform);
	    request.headerOut = headerEleList;
	  }
}
