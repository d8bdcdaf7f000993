/*
 * Adds nothing to BaseUserReqInfo; toCollectUserData fills it and sends it as JSON.
 */
package com.base.statistics.bean;

import com.almenia.data.bean.base.BaseUserReqInfo;

public class StatisticsReqInfo extends BaseUserReqInfo {

    public StatisticsReqInfo(){

    }

}
