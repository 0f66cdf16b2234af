/*
 * Fetches the home marquee list by calling the parameterless GetMarqueeList operation, printing
 * the raw JSON to standard output and parsing it with Gson into HomeMarqueeListResult; exceptions
 * are not caught.
 */
package com.zq.education.interfaces;

import com.google.gson.Gson;
import com.zq.common.service.SoapClient;
import com.zq.education.interfaces.result.HomeMarqueeListResult;

public class HomeService {
    private SoapClient service = SoapClient.getInstance();
    private Gson gson = new Gson();

    public HomeService() {
    }

    public HomeMarqueeListResult getMarqueeList() {
        String json = service.callService("GetMarqueeList", "http://edu-service.example/", "http://edu-platform.example/interface/index.asmx");
        System.out.println("getMarqueeList=" + json);
        return gson.fromJson(json, new MarqueeListToken(this).getType());
    }
}
