/*
 * Queries the information endpoint of the SOAP service for courses, typed information lists and
 * detail records. List methods call GetInfoList with a fixed set of seven keys (pageSize,
 * pageIndex, isHot, isRecom, title, infoType, AgencyId) and differ only in the constant values
 * they fill in. Detail methods call GetInformation with an id and an infoType, and two methods use
 * GetInfoListHotOrRecom with a single flag. Each reply is parsed by the shared Gson instance
 * through a TypeToken subclass, and several of these subclasses resolve to the same CourseResult
 * type. Only some methods catch exceptions, and those return null.
 */
package com.zq.education.interfaces;

import com.google.gson.Gson;
import com.zq.common.service.SoapClient;
import com.zq.education.interfaces.result.ActivitySketchDetailsResult;
import com.zq.education.interfaces.result.CourseDetailsResult;
import com.zq.education.interfaces.result.CourseResult;
import com.zq.education.interfaces.result.InformationDetailsResult;
import com.zq.education.interfaces.result.InformationResult;
import com.zq.education.interfaces.result.PlatformResult;

import java.util.HashMap;
import java.util.Map;

public class InformationService {
    private SoapClient service = SoapClient.getInstance();
    private Gson gson = new Gson();

    /**
     * Takes no parameters and catches nothing, so a failed call or malformed JSON throws to the
     * caller.
     */
    public PlatformResult getPlatformOverview() {
        String json = service.callService("GetPlatformOverview", "http://edu-service.example/", "http://edu-platform.example/interface/Information.asmx");
        return gson.fromJson(json, new PlatformOverviewToken(this).getType());
    }

    /**
     * Hot course list: isHot 1 and isRecom -1, with infoType 4, AgencyId -1 and an empty title.
     * getRecomInfoList sends the same query with the isHot and isRecom values swapped. Example:
     * getHotInfoList(1, 10) sends pageSize 10 and pageIndex 1 along with these constants.
     */
    public CourseResult getHotInfoList(int index, int PageSize) {
        CourseResult result = null;
        // The try covers the remote call as well as parsing, so any exception leaves result null.
        try {
            Map<String, Object> values = new HashMap<>();
            //每页显示多少条数据
            values.put("pageSize", PageSize);
            values.put("pageIndex", index);
            values.put("isHot", 1);
            values.put("isRecom", -1);
            values.put("title", "");
            // 4 is the infoType that every course list and getCourseDetails send.
            values.put("infoType", 4);
            values.put("AgencyId", -1);
            String json = service.callServiceWithParams("GetInfoList", "http://edu-service.example/", "http://edu-platform.example/interface/Information.asmx", values);
            // fromJson returns null for a null or empty reply, so result can be null even without
            // an exception.
            result = gson.fromJson(json, new CourseTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * HotOrRecom 0 hot
     */
    public CourseResult getHotOrRecomList() {
        // No paging keys are sent, so every item the server returns for the flag comes back in one
        // result; any exception yields null.
        CourseResult result = null;
        try {
            Map<String, Object> values = new HashMap<>();
            values.put("HotOrRecom", 0);
            String json = service.callServiceWithParams("GetInfoListHotOrRecom", "http://edu-service.example/", "http://edu-platform.example/interface/Information.asmx", values);
            result = gson.fromJson(json, new CourseItemTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * HotOrRecom 1 recom
     */
    public CourseResult getRecomOrRecomHotList() {
        CourseResult result = null;
        try {
            Map<String, Object> values = new HashMap<>();
            // Same operation as getHotOrRecomList with the flag set to 1; only the flag and the
            // token class differ, and both end in CourseResult.
            values.put("HotOrRecom", 1);
            String json = service.callServiceWithParams("GetInfoListHotOrRecom", "http://edu-service.example/", "http://edu-platform.example/interface/Information.asmx", values);
            result = gson.fromJson(json, new RecomCourseListToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Per-agency course list: isHot and isRecom 0, infoType 4 and the caller's AgencyId.
     * getType9ListByAgency, getType10ListByAgency and getType11ListByAgency repeat this request
     * with infoType 9, 10 and 11. None of the four catch exceptions.
     */
    public CourseResult getCourseListByAgency(int AgencyId, int index, int PageSize) {
        Map<String, Object> values = new HashMap<>();
        //每页显示多少条数据
        values.put("pageSize", PageSize);
        values.put("pageIndex", index);
        values.put("isHot", 0);
        values.put("isRecom", 0);
        values.put("title", "");
        values.put("infoType", 4);
        // The only filter the caller controls besides paging; the hot and recommended lists fix it
        // at -1.
        values.put("AgencyId", AgencyId);
        String json = service.callServiceWithParams("GetInfoList", "http://edu-service.example/", "http://edu-platform.example/interface/Information.asmx", values);

        return gson.fromJson(json, new AgencyCourseListToken(this).getType());
    }

    /**
     * Same request as getCourseListByAgency with infoType 9; the reply is parsed into CourseResult
     * through its own token class.
     */
    public CourseResult getType9ListByAgency(int AgencyId, int index, int PageSize) {
        Map<String, Object> values = new HashMap<>();
        //每页显示多少条数据
        values.put("pageSize", PageSize);
        values.put("pageIndex", index);
        values.put("isHot", 0);
        values.put("isRecom", 0);
        values.put("title", "");
        values.put("infoType", 9);
        values.put("AgencyId", AgencyId);
        String json = service.callServiceWithParams("GetInfoList", "http://edu-service.example/", "http://edu-platform.example/interface/Information.asmx", values);

        return gson.fromJson(json, new AgencyCourseType9Token(this).getType());
    }

    /**
     * Same as getType9ListByAgency but with infoType 10.
     */
    public CourseResult getType10ListByAgency(int AgencyId, int index, int PageSize) {
        Map<String, Object> values = new HashMap<>();
        //每页显示多少条数据
        values.put("pageSize", PageSize);
        values.put("pageIndex", index);
        values.put("isHot", 0);
        values.put("isRecom", 0);
        values.put("title", "");
        values.put("infoType", 10);
        values.put("AgencyId", AgencyId);
        String json = service.callServiceWithParams("GetInfoList", "http://edu-service.example/", "http://edu-platform.example/interface/Information.asmx", values);

        return gson.fromJson(json, new AgencyCourseType10Token(this).getType());
    }

    /**
     * Same as getType9ListByAgency but with infoType 11.
     */
    public CourseResult getType11ListByAgency(int AgencyId, int index, int PageSize) {
        Map<String, Object> values = new HashMap<>();
        //每页显示多少条数据
        values.put("pageSize", PageSize);
        values.put("pageIndex", index);
        values.put("isHot", 0);
        values.put("isRecom", 0);
        values.put("title", "");
        values.put("infoType", 11);
        values.put("AgencyId", AgencyId);
        String json = service.callServiceWithParams("GetInfoList", "http://edu-service.example/", "http://edu-platform.example/interface/Information.asmx", values);

        return gson.fromJson(json, new AgencyCourseType11Token(this).getType());
    }

    /**
     * 获取课程信息详情
     *
     * @param id
     */
    public CourseDetailsResult getCourseDetails(int id) {
        // GetInformation request with infoType fixed at 4; the reply is parsed into
        // CourseDetailsResult instead of InformationDetailsResult, and exceptions are not caught.
        Map<String, Object> values = new HashMap<>();
        values.put("infoType", 4);
        values.put("id", id);
        String json = service.callServiceWithParams("GetInformation", "http://edu-service.example/", "http://edu-platform.example/interface/Information.asmx", values);

        return gson.fromJson(json, new CourseDetailsTypeToken(this).getType());
    }

    /**
     * 获取信息详情
     *
     * @param id
     * @param infoType
     */
    public InformationDetailsResult getInformationDetails(int id, int infoType) {
        // The infoType argument goes to the server as given, while the reply is always returned as
        // InformationDetailsResult. getType6Details calls this with 6.
        Map<String, Object> values = new HashMap<>();
        values.put("infoType", infoType);
        values.put("id", id);
        String json = service.callServiceWithParams("GetInformation", "http://edu-service.example/", "http://edu-platform.example/interface/Information.asmx", values);

        return gson.fromJson(json, new InformationDetailsTypeToken(this).getType());
    }

    public CourseResult getRecomInfoList(int index, int PageSize) {
        Map<String, Object> values = new HashMap<>();
        //每页显示多少条数据
        values.put("pageSize", PageSize);
        values.put("pageIndex", index);
        values.put("isHot", -1);
        values.put("isRecom", 1);
        values.put("title", "");
        values.put("infoType", 4);
        values.put("AgencyId", -1);
        // The call runs before the try, so only a parse failure is caught and turned into null; a
        // failing call throws.
        String json = service.callServiceWithParams("GetInfoList", "http://edu-service.example/", "http://edu-platform.example/interface/Information.asmx", values);
        CourseResult result = null;
        try {
            result = gson.fromJson(json, new CourseListTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取活动概述详情
     *
     * @param id activity sketch id
     */
    public ActivitySketchDetailsResult getActivitySketchDetails(int id) {
        // Asks GetInformation for the record with infoType 7 and the given sketch id; exceptions
        // reach the caller.
        Map<String, Object> values = new HashMap<>();
        values.put("id", id);
        values.put("infoType", 7);
        String json = service.callServiceWithParams("GetInformation", "http://edu-service.example/", "http://edu-platform.example/interface/Information.asmx", values);

        return gson.fromJson(json, new ActivitySketchDetailsTypeToken(this).getType());
    }

    /**
     * @param id
     */
    public InformationDetailsResult getType10Details(int id) {
        // Builds the same request that getInformationDetails(id, 10) would, but parses with its
        // own token class; getType11Details and getType9Details follow this pattern with 11 and 9.
        Map<String, Object> values = new HashMap<>();
        values.put("infoType", 10);
        values.put("id", id);
        String json = service.callServiceWithParams("GetInformation", "http://edu-service.example/", "http://edu-platform.example/interface/Information.asmx", values);

        return gson.fromJson(json, new InformationType10DetailsToken(this).getType());
    }

    /**
     * @param id
     */
    public InformationDetailsResult getType11Details(int id) {
        Map<String, Object> values = new HashMap<>();
        values.put("infoType", 11);
        values.put("id", id);
        String json = service.callServiceWithParams("GetInformation", "http://edu-service.example/", "http://edu-platform.example/interface/Information.asmx", values);

        return gson.fromJson(json, new InformationType11DetailsToken(this).getType());
    }

    /**
     * @param id
     */
    public InformationDetailsResult getType6Details(int id) {
        // Delegates instead of building the request inline, so the reply goes through
        // getInformationDetails's token class.
        return getInformationDetails(id, 6);
    }

    /**
     * @param id
     */
    public InformationDetailsResult getType9Details(int id) {
        Map<String, Object> values = new HashMap<>();
        values.put("infoType", 9);
        values.put("id", id);
        String json = service.callServiceWithParams("GetInformation", "http://edu-service.example/", "http://edu-platform.example/interface/Information.asmx", values);

        return gson.fromJson(json, new InformationType9DetailsToken(this).getType());
    }

    /**
     * 获取资讯列表
     *
     * @param index
     * @param PageSize
     */
    public InformationResult getNewsList(int index, int PageSize) {
        // News list: infoType 1 with isHot, isRecom and AgencyId all 0, where the course lists
        // send -1 or an agency id. getType2List, getType3List and getType6List send this same
        // query with infoType 2, 3 and 6. Example: getNewsList(2, 20) sends pageIndex 2 and
        // pageSize 20.
        Map<String, Object> values = new HashMap<>();
        //每页显示多少条数据
        values.put("pageSize", PageSize);
        values.put("pageIndex", index);
        values.put("isHot", 0);
        values.put("isRecom", 0);
        values.put("title", "");
        values.put("infoType", 1);
        values.put("AgencyId", 0);
        String json = service.callServiceWithParams("GetInfoList", "http://edu-service.example/", "http://edu-platform.example/interface/Information.asmx", values);

        return gson.fromJson(json, new InformationTypeToken(this).getType());
    }

    /**
     * @param index
     * @param PageSize
     */
    public InformationResult getType2List(int index, int PageSize) {
        // Same query as getNewsList with infoType 2; exceptions reach the caller.
        Map<String, Object> values = new HashMap<>();
        //每页显示多少条数据
        values.put("pageSize", PageSize);
        values.put("pageIndex", index);
        values.put("isHot", 0);
        values.put("isRecom", 0);
        values.put("title", "");
        values.put("infoType", 2);
        values.put("AgencyId", 0);
        String json = service.callServiceWithParams("GetInfoList", "http://edu-service.example/", "http://edu-platform.example/interface/Information.asmx", values);

        return gson.fromJson(json, new InformationListTypeToken(this).getType());
    }

    /**
     * @param index
     * @param PageSize
     */
    public InformationResult getType3List(int index, int PageSize) {
        // Same query as getNewsList with infoType 3.
        Map<String, Object> values = new HashMap<>();
        //每页显示多少条数据
        values.put("pageSize", PageSize);
        values.put("pageIndex", index);
        values.put("isHot", 0);
        values.put("isRecom", 0);
        values.put("title", "");
        values.put("infoType", 3);
        values.put("AgencyId", 0);
        String json = service.callServiceWithParams("GetInfoList", "http://edu-service.example/", "http://edu-platform.example/interface/Information.asmx", values);

        return gson.fromJson(json, new InformationPageTypeToken(this).getType());
    }

    /**
     * @param index
     * @param PageSize
     */
    public InformationResult getType6List(int index, int PageSize) {
        // Same query as getNewsList with infoType 6; getType6Details fetches a single record of
        // this type.
        Map<String, Object> values = new HashMap<>();
        //每页显示多少条数据
        values.put("pageSize", PageSize);
        values.put("pageIndex", index);
        values.put("isHot", 0);
        values.put("isRecom", 0);
        values.put("title", "");
        values.put("infoType", 6);
        values.put("AgencyId", 0);
        String json = service.callServiceWithParams("GetInfoList", "http://edu-service.example/", "http://edu-platform.example/interface/Information.asmx", values);

        return gson.fromJson(json, new InformationItemTypeToken(this).getType());
    }

}
