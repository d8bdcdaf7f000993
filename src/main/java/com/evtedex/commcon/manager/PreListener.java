package com.evtedex.commcon.manager;

import com.almenia.data.bean.resp.SysInitRespInfo;

/** Called once the start-up configuration (SysInit) is at hand. */
public interface PreListener {

    void onPre(SysInitRespInfo response);
}
