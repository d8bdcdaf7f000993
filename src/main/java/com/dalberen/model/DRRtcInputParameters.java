/*
 * Serializable bundle of session settings that the caller fills before connecting: ws, wss, tcp
 * and STUN server addresses, order and app identifiers, connection type, requested resolution,
 * video type and starting bitrate. It only stores values through getters and setters. No field is
 * checked, and any field left unset keeps Java's null or 0. The int codes match constants in
 * DRRtcInputConfig, and toString renders most fields as a JSON-like text block.
 */
package com.dalberen.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class DRRtcInputParameters implements Serializable {
    private String wsserveraddr;
    private String wssserveraddr;
    private String tcpserveraddr;
    private String stunserveraddr;
    private String serverMsg;
    private String orderid;
    private String apptype;
    private String expand; // 额外扩展字段可传json字符串
    private String param;
    private int ismgr;
    private int ConnType; // 底层连接方式 0 ：tcp 1 ：rtc
    private int Width;    //创建需要的分辨率宽
    private int Height;   // 创建需要的分辨率高
    private int videotype;   // 视频数据解析 0 - h264 1 - h265
    private int startbitrate; // 初始码率

    // 初始化视频类型和设备类型
    public DRRtcInputParameters(int videoType, String appType){
        // Sets only the video type and the app type; every other field stays null or 0. For
        // example, ConnType 0 equals Connection_Type_Tcp, so the connection is TCP unless
        // setConnType is called.
        this.videotype = videoType;
        this.apptype = appType;
    }

    /**
     * Leaves videotype at 0, which matches Rtc_VideoType_H264, and leaves apptype null, so a
     * caller using this constructor must set the app type explicitly.
     */
    public DRRtcInputParameters(){
        super();
    }

    public String getApptype() {
        return apptype;
    }

    public int getConnType() {
        return ConnType;
    }

    public String getExpand() {
        return expand;
    }

    public int getHeight() {
        return Height;
    }

    public int getIsmgr() {
        return ismgr;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getParam() {
        return param;
    }

    public String getServerMsg() {
        return serverMsg;
    }

    public int getStartbitrate() {
        return startbitrate;
    }

    public String getStunserveraddr() {
        return stunserveraddr;
    }

    public String getTcpserveraddr() {
        return tcpserveraddr;
    }

    public int getVideotype() {
        return videotype;
    }

    public int getWidth() {
        return Width;
    }

    public String getWsserveraddr() {
        return wsserveraddr;
    }

    public String getWssserveraddr() {
        return wssserveraddr;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    /**
     * Stores any int as given, without checking it against Connection_Type_Tcp (0) or
     * Connection_type_Rtc (1).
     */
    public void setConnType(int connType) {
        ConnType = connType;
    }

    /**
     * Keeps expand as an opaque string; nothing in this class parses it as JSON.
     */
    public void setExpand(String expand) {
        this.expand = expand;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public void setIsmgr(int ismgr) {
        this.ismgr = ismgr;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setServerMsg(String serverMsg) {
        this.serverMsg = serverMsg;
    }

    public void setStartbitrate(int startbitrate) {
        this.startbitrate = startbitrate;
    }

    public void setStunserveraddr(String stunserveraddr) {
        this.stunserveraddr = stunserveraddr;
    }

    public void setTcpserveraddr(String tcpserveraddr) {
        this.tcpserveraddr = tcpserveraddr;
    }

    /**
     * Per the Rtc_VideoType constants, 0 means H.264 and 1 means H.265; any other value is stored
     * unchanged.
     */
    public void setVideotype(int videotype) {
        this.videotype = videotype;
    }

    /**
     * Width and Height take any int, with no check for zero or negative sizes.
     */
    public void setWidth(int width) {
        Width = width;
    }

    public void setWsserveraddr(String wsserveraddr) {
        this.wsserveraddr = wsserveraddr;
    }

    public void setWssserveraddr(String wssserveraddr) {
        this.wssserveraddr = wssserveraddr;
    }

    @Override
    @NonNull
    public String toString() {
        // Each %s takes the getter's value as is, so a null field prints as the word null inside
        // quotes, for example "orderid": "null". The ismgr, conntype and videotype fields print
        // unquoted as numbers.
        return String.format("{\n\t\"wsserveraddr\": \"%s\",\n\t" +
                        "\"wssserveraddr\": \"%s\",\n\t" +
                        "\"tcpserveraddr\": \"%s\",\n\t" +
                        "\"stunserveraddr\": \"%s\",\n\t" +
                        "\"serverMsg\": \"%s\",\n\t" +
                        "\"orderid\": \"%s\",\n\t" +
                        "\"apptype\": \"%s\",\n\t" +
                        "\"expand\": \"%s\",\n\t" +
                        "\"param\": \"%s\",\n\t" +
                        "\"ismgr\": %d,\n\t" +
                        "\"conntype\":  %d,\n\t" +
                        "\"videotype\":  %d\n" +
                        "}",
                getWsserveraddr(),
                getWssserveraddr(),
                getTcpserveraddr(),
                getStunserveraddr(),
                getServerMsg(),
                getOrderid(),
                getApptype(),
                getExpand(),
                getParam(),
                getIsmgr(),
                getConnType(),
                getVideotype(),
                getStartbitrate());
    }
}
