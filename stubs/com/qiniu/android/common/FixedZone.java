/** Stand-in for Qiniu's FixedZone (Qiniu 8.x not served here): the upload hosts to post files to. */
package com.qiniu.android.common;

public class FixedZone {
    private final String[] mUpDomains;

    public FixedZone(String[] upDomains) {
        if (upDomains == null || upDomains.length == 0) throw new IllegalArgumentException("no upload domain");
        mUpDomains = upDomains.clone();
    }

    public String[] getUpDomains() {
        return mUpDomains.clone();
    }
}
