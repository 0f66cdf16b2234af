/*
 * Sends SOAP 1.1 requests with ksoap2 and returns the response as text. callSoapWithParams does
 * all the work: it builds the request from a namespace, a method name and an optional parameter
 * map, and attaches a header carrying a freshly encoded ValidInfo token. It then posts to the URL
 * with a one-minute timeout and always closes the connection. Every failure collapses to an empty
 * string, which callers must check.
 */
package com.zenleren.woshare.util;

import android.content.Context;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParserException;

public class SoapCaller {
	
	SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    public String callSoap(String methodName, String packageName,String urlString){
        return callSoapWithParams(methodName, packageName, urlString, null);
    }
    
    public String callSoapWithParams(String methodName, String packageName,String urlString,Map<String, Object> paramMap){
        String soapAction = packageName +  methodName;
        // 创建一个SoapObject请求
        SoapObject request = new SoapObject(packageName, methodName);
       
        // A null or empty map sends a request with no parameters; properties are added in the
        // map's iteration order.
        if (paramMap != null && paramMap.size() > 0) {
        	for (String key : paramMap.keySet()) {
        		System.out.println("Property=" + key);
        		request.addProperty(key, paramMap.get(key));
			}
        }

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);// 指定soap版本
        
        addSoapHeader(envelope, packageName);
        
        // Selects ksoap2's .NET-compatible encoding; the services called from this code are .asmx
        // endpoints.
        envelope.dotNet = true;
        envelope.bodyOut = request;// 直接设置request
        
        envelope.setOutputSoapObject(request);// 设置请求体
        
        // 超时设置
        HttpTransportSE ht = new HttpTransportSE(urlString,60*1000);
        ht.debug = true;// 开启调试，保留请求和响应内容
        // Declared outside the try so the finally block can disconnect it whatever happens.
        ServiceConnection es = null;
        try {
            // 通过SoapObject调用服务
            es = ht.getServiceConnection();// 获取请求连接
            es.connect();// 建立连接
            ht.call(soapAction, envelope);// 调用服务
            
            return envelope.getResponse().toString();
        }catch (SocketTimeoutException e) {
            System.out.println("sorry! the "+methodName+" method's request is timeout!!!");
        }catch (HttpResponseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }finally{
            if(es!=null){
                try {
                    es.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        return "";
    }

    /**
     * The context is not used; this simply forwards to callSoapWithParams.
     */
    public String callSoapWithContext(Context context,String methodName, String packageName,String urlString,Map<String, Object> paramMap){
        return callSoapWithParams(methodName, packageName, urlString, paramMap);
    }
    
    // 添加soap header
    private void addSoapHeader(SoapSerializationEnvelope envelope,String packageName){
    	Element[] headerArray = new Element[1];
    	Element header=new Element().createElement(packageName, "SoapHeader");
    	
    	Element validHeader=new Element().createElement(packageName,"ValidInfo");
    	
    	try{
    		// The plain token is "etui;", a random UUID, ";" and the current time to the
    		// millisecond, so each request gets a new one.
    		String validInfo="etui;"+UUID.randomUUID().toString()+";"+dateFormat.format(new Date());
			validInfo=com.zq.common.security.TokenEncoder.encode(validInfo);
			validHeader.addChild(Node.TEXT, validInfo);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	
    	header.addChild(Node.ELEMENT, validHeader);
    	headerArray[0]=header;
    	
    	envelope.headerOut = headerArray;
    }

}
