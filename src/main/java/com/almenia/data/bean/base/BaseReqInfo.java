/*
 * Base for request objects: each instance copies the client settings from ReqCfg when it is built,
 * and subclasses add public fields as parameters. Reflection collects the fields as lowercased
 * name and string value pairs, which getProperty and mapNoSign use. mapJson and mapJsonForWeb
 * instead serialize the whole object to JSON. They pair it with a random r, a timestamp, a UUID
 * request ID and a SignUtil signature.
 */
package com.almenia.data.bean.base;

import com.evtedex.utils.JsonUtil;
import com.evtedex.utils.log.MLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * 自带签名实体类，用于所有请求实体类的父类。不需要人为设置属性值；
 *
 *   只需在子类中，添加需要作为参数的字段，并且确保字段的命名和服务端属性相同即可；
 */
public class BaseReqInfo {

    /**
     * Field initializers run before this body, so RequestSource's initial 16 is replaced by
     * ReqCfg.RequestSource. If ReqCfg.init has not run yet, RequestSource becomes 0 and the string
     * fields stay null. Values are read once here, so later changes to ReqCfg do not reach objects
     * already built.
     */
    public BaseReqInfo(){
        DeviceType = ReqCfg.DeviceType;
        IMEI = ReqCfg.IMEI;
        Version = ReqCfg.Version;
        VersionName = ReqCfg.VersionName;
        ChannelName = ReqCfg.ChannelName;
        DeviceCode = ReqCfg.DeviceCode;
        PackageType = ReqCfg.PackageType;
        RequestSource = ReqCfg.RequestSource;
        Province = ReqCfg.Province;
        City = ReqCfg.City;
        DeviceID = ReqCfg.DeviceID;
    }
    /**
     * 设备类型
     */
    public int DeviceType;
    /**
     * 设备IMEI
     */
    public String IMEI;
    /**
     * 版本号
     */
    public int Version;
    /**
     * 版本名称
     */
    public String VersionName;
    /**
     * 渠道Code
     */
    public String ChannelName;
    /**
     * 登录设备码
     */
    public String DeviceCode;
    /**
     * 包信息
     */
    public String PackageType;
    /**
     * 请求来源
     */
    public int RequestSource = 16;

    /**
     * 省份
     */
    public String Province;

    /**
     * 城市
     */
    public String City;


    public String DeviceID;

    public static class ClassInfo {
        public String value;
        public String key;
    }

    /**
     * Orders ClassInfo entries by their lowercased key using String.compareTo; any other object
     * type fails the cast with ClassCastException.
     */
    public static class SortComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            ClassInfo c1 = (ClassInfo) o1;
            ClassInfo c2 = (ClassInfo) o2;
            return c1.key.compareTo(c2.key);
        }
    }


    /**
     * Collects clazz's fields, then recurses into each superclass up to Object, so subclass fields
     * come first. setAccessible allows private fields to be read, and a null value becomes the
     * string "null". Only fields declared exactly as List are skipped. A field named sign in any
     * letter case is left out.
     */
    private List<ClassInfo> getRecursion(Class clazz, List<ClassInfo> dataList) throws Exception {
        //递归获取所有字段，包括父类的字段
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }

            if (field.getType().equals(List.class)) {
                continue;
            }

            ClassInfo classInfo = new ClassInfo();
            classInfo.key = field.getName().toLowerCase();
            classInfo.value = String.valueOf(field.get(this));
            if (!classInfo.key.equals("sign")) {
                dataList.add(classInfo);
            }
        }

        if (clazz.getSuperclass() != null && clazz.getSuperclass() != Object.class) {
            return getRecursion(clazz.getSuperclass(), dataList);
        } else {
            return dataList;
        }

    }

    /**
     * Joins the values sorted by key, with no separators. For example, UserID=5 and
     * AccessToken="ab" give the keys accesstoken and userid, so "ab" comes before "5". Reflection
     * errors propagate to the caller.
     */
    public String getProperty() throws Exception {
        Class clz = this.getClass();
        StringBuffer sb = new StringBuffer();

        List<ClassInfo> list = getRecursion(clz, new ArrayList<>());
        if (list.size() > 0) {
            Collections.sort(list, new SortComparator());
        }


        for (ClassInfo classInfo : list) {
            sb.append(String.valueOf(classInfo.value));
        }
        return sb.toString();
    }


    /**
     * Builds a query string that starts with '?'. Only data is URL-encoded, and the signature
     * covers the unencoded JSON. On any exception it prints the stack trace and returns an empty
     * string.
     */
    public String mapJsonForWeb() {
        try {

            List<ClassInfo> dataList = new ArrayList<>();

            StringBuffer sb = new StringBuffer();
            List<ClassInfo> list = getRecursion(this.getClass(), dataList);

            if (list.size() > 0) {
                Collections.sort(list, new SortComparator());
            }

            for (ClassInfo classInfo : list) {
                sb.append(String.valueOf(classInfo.key));
            }
            // r is drawn from 0 to 6. The same r, timestamp and request ID go both to SignUtil and
            // into the result.
            int r = new Random().nextInt(7);
            String data = JsonUtil.toJson(this);

            String TimeStamp = String.valueOf(System.currentTimeMillis());
            String requestID = UUID.randomUUID().toString();


            String sign1 = com.evtedex.utils.SignUtil.sign(data, requestID, TimeStamp, r);
            String param = "?r=" + r
                    + "&data=" + URLEncoder.encode(data,"utf-8")
                    + "&sign=" + sign1
                    + "&TimeStamp=" + TimeStamp
                    + "&RequestID=" + requestID;
            return param;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Returns the five values under the keys r, data, TimeStamp, RequestID and sign, with data
     * unencoded. If serialization or signing throws, the map comes back empty.
     */
    public Map<String, String> mapJson() {
        Map<String, String> map = new HashMap<>();
        try {
            int r = new Random().nextInt(7);
            String data = JsonUtil.toJson(this);

            String TimeStamp = String.valueOf(System.currentTimeMillis());
            String requestID = UUID.randomUUID().toString();


            String sign = com.evtedex.utils.SignUtil.sign(data, requestID, TimeStamp, r);

            map.put("r", r + "");
            map.put("data", data);
            map.put("TimeStamp", TimeStamp);
            map.put("RequestID", requestID);
            map.put("sign", sign);
            MLog.d("r= " + r
                    + "\n     TimeStamp=  " + TimeStamp
                    + "\n        requestID=  " + requestID
                    + "\n      sign=  " + sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Maps each lowercased field name to its string value, with no JSON or signing. When names
     * collide after lowercasing, the superclass value wins because it is visited last. A
     * reflection failure leaves the map empty.
     */
    public Map<String, String> mapNoSign() {
        Map<String, String> map = new HashMap<>();
        List<ClassInfo> dataList = new ArrayList<>();
        try {
            List<ClassInfo> recursion = getRecursion(this.getClass(), dataList);
            for (ClassInfo classInfo : recursion) {
                map.put(classInfo.key, classInfo.value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * Skips copying from ReqCfg, so fields keep Java defaults and RequestSource keeps its initial
     * 16.
     */
    public BaseReqInfo(boolean isInit) {
    }

}
