/*
 * Process-wide singleton that caches the signed-in user's info in memory and persists it through
 * SharedPreUtil under the key UserInfo. getUserInfo loads from storage only while the cached field
 * is null. The token, id and upload-size getters all read through it, and init must supply a
 * Context before any of them run.
 */
package com.almenia.data.model;

import android.content.Context;

import com.evtedex.utils.SharedPreUtil;
import com.evtedex.utils.StringUtil;
import com.almenia.data.bean.resp.IMInfo;
import com.almenia.data.bean.resp.UserInfo;

public class UserManager {



    private static volatile UserManager manager;

    private IMInfo imInfo;
    private UserInfo userInfo;
    private Context mContext;

    public static UserManager getInstance() {
        if (manager == null) {
            synchronized (UserManager.class) {
                if (manager == null) {
                    manager = new UserManager();
                }
            }
        }
        return manager;
    }

    public void init(Context context){

        this.mContext = context;
    }

    /**
     * Scales UploadFileSize to bytes, KB or MB, with no larger unit: 1536 gives 1.5 with KB and
     * 3145728 gives 3.0 with MB before formatting. Returns 0MB when no user info exists.
     */
    public String getAbleUseSize() {

        UserInfo userInfo = ParcelHelper.copy(getUserInfo());
        String size = "0MB";
        if (userInfo != null) {

            	/*
				一 Byte=8 Bit(1B=8b);
				一 KB=1024 Bytes(1KB=1024B);
				一 MB=1024 KB(1MB=1024KB=1024 × 1024B);
				一 GB=1024 MB(1GB=1024MB=1024 × 1024KB= 1024 × 1024 × 1024B)；
				一 TB=1024 GB(1TB=1024GB=1024 × 1024MB);
				一 PB=1024 TB(1PB=1024TB=1024 × 1024GB);
				一 EB=1024 PB(1EB=1024PB=1024 × 1024TB);
				一 ZB=1024 EB(1ZB=1024EB=1024 × 1024PB);
				一 YB=1024 ZB(1YB=1024ZB=1024 × 1024EB );
				一 BB=1024 YB(1BB=1024YB =1024 × 1024ZB);
				一 NB=1024 BB(1NB=1024BB=1024 × 1024YB);
				一 DB=1024 NB(1DB=1024NB=1024 × 1024BB);
			*/
                double tempSize = userInfo.UploadFileSize;
                String m = "MB";
                if (tempSize < 1024) {
                    m = "BYTE";
                } else if (tempSize < 1024 * 1024) {
                    tempSize = tempSize / 1024;
                    m = "KB";
                } else {
                    tempSize = tempSize / 1024 / 1024;
                }

                size = StringUtil.getPercentString2Point(tempSize) + m;
            }
        return size;
    }

    public String getAccessToken() {

        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            return userInfo.AccessToken;
        }
        // Returns an empty string, not null, when no user info is available; getUserId likewise
        // returns 0.
        return "";
    }

    /**
     * 获取用户id
     */
    public long getUserId() {
        UserInfo info = getUserInfo();
        if (info != null) {
            return info.UserID;
        }
        return 0;
    }

    public UserInfo getUserInfo() {
        if(userInfo ==null){
            this.userInfo = SharedPreUtil.jsonToClassT(mContext,"UserInfo", UserInfo.class);
        }
        return userInfo;
    }

    public void setIMInfo(IMInfo imInfo) {
        this.imInfo = imInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // A null argument clears only the in-memory field and leaves the stored copy alone.
        if(userInfo !=null){
            SharedPreUtil.saveClass(mContext,"UserInfo", userInfo);
        }
    }

    /**
     * 清除用户缓存对像
     */
    public void toClearSpUserInfo(){
        // Writes null under UserInfo but leaves the cached field set, so getUserInfo keeps
        // returning that object until setUserInfo(null) is called.
        SharedPreUtil.saveClass(mContext,"UserInfo",null);
    }

    /**
     * 设置手机号码
     */
    public void toSetMobile(String mobile){
        // Checks the field directly, so nothing is loaded from storage; with no cached info, the
        // mobile number is dropped.
        if(userInfo!=null){
            userInfo.MobilePhone = mobile;
            setUserInfo(userInfo);
        }
    }

}
