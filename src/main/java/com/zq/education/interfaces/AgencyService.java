/*
 * Queries the agency endpoint of the SOAP service: getAgencyList sends paging values and
 * getAgencyInfo sends an id. Each method parses the JSON reply with Gson through a TypeToken
 * subclass. Neither method catches exceptions, so failures from the call or from parsing reach the
 * caller.
 */
package com.zq.education.interfaces;

import com.google.gson.Gson;
import com.zq.common.service.SoapClient;
import com.zq.education.interfaces.result.BrandAgencyDetailsResult;
import com.zq.education.interfaces.result.BrandAgencyResult;

import java.util.HashMap;
import java.util.Map;

public class AgencyService {
    private SoapClient service = SoapClient.getInstance();
    private Gson gson = new Gson();

    public AgencyService() {

    }

    /**
     * 获取品牌代理列表
     * @param index
     * @param PageSize
     */
    public BrandAgencyResult getAgencyList(int index, int PageSize) {
        Map<String, Object> values = new HashMap<>();
        //每页显示多少条数据
        values.put("pageSize", PageSize);
        values.put("pageIndex", index);
        // Always an empty name; the method offers callers no name filter.
        values.put("agencyName", "");
        String json = service.callServiceWithParams("GetAgencyList", "http://edu-service.example/", "http://edu-platform.example/interface/Agency.asmx", values);

        return gson.fromJson(json, new AgencyListToken(this).getType());
    }

    /**
     * 获取品牌代理详情
     *
     * @param id
     */
    public BrandAgencyDetailsResult getAgencyInfo(int id) {
        Map<String, Object> values = new HashMap<>();
        // The key is "Id" with a capital I, unlike the lowercase "id" the other services send.
        values.put("Id", id);
        String json = service.callServiceWithParams("GetAgencyInfo", "http://edu-service.example/", "http://edu-platform.example/interface/Agency.asmx", values);

        return gson.fromJson(json, new AgencyDetailsToken(this).getType());
    }
}
