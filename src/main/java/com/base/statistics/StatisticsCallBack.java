/*
 * Declares the one hook that takes a statistics event type and its string payload.
 */
package com.base.statistics;

public interface StatisticsCallBack {
    //服务器统计数据
    void statisticsData(String DataType, String data);


}
