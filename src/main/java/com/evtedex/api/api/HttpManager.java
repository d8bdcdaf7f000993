/*
 * Gathers the app's server calls in one lazily created singleton. Each public method fills a
 * request bean, usually with the current user ID and access token from UserManager. It turns the
 * bean into a map with mapJson(), passes that to the matching method of the service object held by
 * one of four helpers, and converts the raw reply with HttpResult, HttpResultStr or
 * HttpResultOutIp. init must run before any request method, because the helper fields stay null
 * until then. The bean is built when the method is called, not when the Observable is subscribed,
 * so the token sent is the one UserManager held at call time.
 */
package com.evtedex.api.api;

import com.alibaba.fastjson.JSON;

import com.evtedex.api.HttpResult;
import com.evtedex.api.HttpResultOutIp;
import com.evtedex.api.HttpResultStr;
import com.evtedex.utils.StringUtil;
import com.evtedex.utils.Util;
import com.almenia.data.bean.base.BasePageReqInfo;
import com.almenia.data.bean.base.BaseReqInfo;
import com.almenia.data.bean.base.BaseUserReqInfo;
import com.almenia.data.bean.base.BaseWrapperResInfo;
import com.almenia.data.bean.req.AppDataCollect;
import com.almenia.data.bean.req.AppMediaDataCollect;
import com.almenia.data.bean.req.BindAccountReqInfo;
import com.almenia.data.bean.req.CheckPatchCodeReqInfo;
import com.almenia.data.bean.req.CollectDataReqInfo;
import com.almenia.data.bean.req.CommandChannelReqInfo;
import com.almenia.data.bean.req.CommandInfo;
import com.almenia.data.bean.req.CreateSignUrlReqInfo;
import com.almenia.data.bean.req.DeleteFileReqInfo;
import com.almenia.data.bean.req.DeviceConnectReqInfo;
import com.almenia.data.bean.req.DeviceGroupListReqInfo;
import com.almenia.data.bean.req.DeviceGroupOpReqInfo;
import com.almenia.data.bean.req.DeviceGroupPhoneReqInfo;
import com.almenia.data.bean.req.FeedBackReqInfo;
import com.almenia.data.bean.req.ForgotPassReqInfo;
import com.almenia.data.bean.req.GetAdvertiseReqInfo;
import com.almenia.data.bean.req.GetAppsReqInfo;
import com.almenia.data.bean.req.GetEmailCodeReqInfo;
import com.almenia.data.bean.req.GetIMServiceAccountRespInfo;
import com.almenia.data.bean.req.GetInstallLogReqInfo;
import com.almenia.data.bean.req.GetNewPhoneSchemeReqInfo;
import com.almenia.data.bean.req.GetUserDeviceReqInfo;
import com.almenia.data.bean.req.GooglePayReqInfo;
import com.almenia.data.bean.req.ImChatReqInfo;
import com.almenia.data.bean.req.LoginReqInfo;
import com.almenia.data.bean.req.LoopPatchStatusReqInfo;
import com.almenia.data.bean.req.MoverOtherGroupReqInfo;
import com.almenia.data.bean.req.MsgListReqInfo;
import com.almenia.data.bean.req.RandomDeviceLibraryReqInfo;
import com.almenia.data.bean.req.RegisterReqInfo;
import com.almenia.data.bean.req.SetFunctionReqInfo;
import com.almenia.data.bean.req.UpdateUserInfoReqInfo;
import com.almenia.data.bean.req.UploadFileSuccessReqInfo;
import com.almenia.data.bean.req.UserFilesReqInfo;
import com.almenia.data.bean.req.YunPhoneListReqInfo;
import com.almenia.data.bean.resp.CheckPatchCodeRespInfo;
import com.almenia.data.bean.resp.CountryMobileOperatorRespInfo;
import com.almenia.data.bean.resp.CreateSignUrlResponse;
import com.almenia.data.bean.resp.DeleteFileRespInfo;
import com.almenia.data.bean.resp.DeviceConnectRespInfo;
import com.almenia.data.bean.resp.DeviceGroupListResponse;
import com.almenia.data.bean.resp.DeviceLibraryResponse;
import com.almenia.data.bean.resp.DomainInfo;
import com.almenia.data.bean.resp.DomainItemInfo;
import com.almenia.data.bean.resp.GetAdvertiseResponse;
import com.almenia.data.bean.resp.GetAppVersionRespInfo;
import com.almenia.data.bean.resp.GetAppsResponse;
import com.almenia.data.bean.resp.GetIMAccountRespInfo;
import com.almenia.data.bean.resp.GetInstallLogResponse;
import com.almenia.data.bean.resp.GetNewPhoneSchemeResponse;
import com.almenia.data.bean.resp.GetUserDeviceResponse;
import com.almenia.data.bean.resp.LoadingPatchRespInfo;
import com.almenia.data.bean.resp.LoginLogResponse;
import com.almenia.data.bean.resp.LoginResponse;
import com.almenia.data.bean.resp.LoopPatchStatusRespInfo;
import com.almenia.data.bean.resp.MsgListRespInfo;
import com.almenia.data.bean.resp.RandomDeviceLibraryResponse;
import com.almenia.data.bean.resp.SysInitRespInfo;
import com.almenia.data.bean.resp.UploadFileSuccessRespInfo;
import com.almenia.data.bean.resp.UserFilesResponse;
import com.almenia.data.bean.resp.YunPhoneListResponse;
import com.almenia.data.model.UserManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The constructor is private, so getInstance is the only way to get an instance, and every caller
 * shares the same four helper fields.
 */
public class HttpManager {
    /**
     * Main API helper. Every request method uses it except loadDomainService, getOutIp and
     * getOutIps. upData can re-point it at another base URL after init.
     */
    private HttpApiServiceHelp loadApiServiceHelp;
    /**
     * Helper for the domain-detection endpoint. Only loadDomainService uses it to send requests;
     * upData only reads it in its null check.
     */
    private HttpApiServiceHelp loadDomainServiceHelp;
    /**
     * Uses the no-JSON helper type, because the reply is mapped by HttpResultOutIp rather than by
     * a typed HttpResult. Only getOutIp uses it.
     */
    private HttpNoJsonApiServiceHelp loadOutServiceHelp;
    /**
     * Second no-JSON helper with its own base URL. Only getOutIps uses it, and its reply also goes
     * through HttpResultOutIp.
     */
    private HttpNoJsonApiServiceHelp loadIpsServiceHelp;

    /**
     * Leaves all four helpers null. Calling a request method before init therefore fails with a
     * NullPointerException on the helper field.
     */
    private HttpManager() {
    }

    /**
     * volatile is required by the double-checked locking in getInstance. Without it, a thread
     * could see a non-null reference to an object that is not fully constructed.
     */
    private static volatile HttpManager manager;


    /**
     * 绑定域名
     */
    private String  bindDomainItem(DomainInfo info,String key){
        // When Util.isCollectionEmpty reports SpecialSet as empty, the loop is skipped and the
        // default set is used directly.
        if(!Util.isCollectionEmpty(info.SpecialSet)){
            for (DomainItemInfo info1:info.SpecialSet){
                // Returns on the first match, so any later entry with the same key is ignored.
                if(info1.key.equals(key)){
                    return info1.Protocol+"://"+info1.SLD+"."+info1.Domain;
                }
            }
        }
        return info.DefaultSet.Protocol+"://"+key+"."+info.DefaultSet.Domain;
    }
    /**
     * Double-checked locking: the synchronized block is entered only while manager is still null.
     */
    public static HttpManager getInstance() {
        if (manager == null) {
            synchronized (HttpManager.class) {
                // The second check stops two threads that both passed the outer check from each
                // creating an instance.
                if (manager == null) {
                    manager = new HttpManager();
                }
            }
        }
        return manager;
    }

    /**
     * Sends no user ID or token, because the user is not signed in at this point. ForgotType is
     * always fixed at 6 here.
     */
    public Observable<BaseWrapperResInfo> ForgotPass(String phone, String Password, String Code) {
        ForgotPassReqInfo forgotPassReqInfo = new ForgotPassReqInfo();
        forgotPassReqInfo.MobilePhone = phone;
        forgotPassReqInfo.PassWord = Password;
        forgotPassReqInfo.Code = Code;
        forgotPassReqInfo.ForgotType = 6;

        return loadApiServiceHelp.getApiService().ForgotPass(forgotPassReqInfo.mapJson()).map(new HttpResult<BaseWrapperResInfo>(BaseWrapperResInfo.class));
    }

    /**
     * 方法功能：版本更新
     */
    public Observable<GetAppVersionRespInfo> GetAppVersion() {
        BaseReqInfo baseReqInfo = new BaseUserReqInfo();
        return loadApiServiceHelp.getApiService().GetAppVersion(baseReqInfo.mapJson()).map(new HttpResult<GetAppVersionRespInfo>(GetAppVersionRespInfo.class));
    }

    /**
     * 方法功能：应用列表
     */
    public Observable<GetAppsResponse> GetApps(String KeyName) {
        GetAppsReqInfo getAppsReqInfo = new GetAppsReqInfo();
        getAppsReqInfo.AppType = 0;
        getAppsReqInfo.SearchKey = KeyName;
        getAppsReqInfo.CurrentPage = 1;
        getAppsReqInfo.PageSize = 100000;

        return loadApiServiceHelp.getApiService().GetApps(getAppsReqInfo.mapJson()).map(new HttpResult<GetAppsResponse>(GetAppsResponse.class));
    }

    /**
     * 获取国家列表和运营商列表
     */
    public Observable<CountryMobileOperatorRespInfo> GetCountryMobileOperator() {
        BaseUserReqInfo baseUserReqInfo = new BaseUserReqInfo();
        baseUserReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        baseUserReqInfo.UserID = UserManager.getInstance().getUserId();

        return loadApiServiceHelp.getApiService().GetCountryMobileOperator(baseUserReqInfo.mapJson())
                .map(new HttpResult<CountryMobileOperatorRespInfo>(CountryMobileOperatorRespInfo.class));
    }

    /**
     * 获取APP设备库
     */
    public Observable<DeviceLibraryResponse> GetDeviceLibrary() {
        BaseUserReqInfo baseUserReqInfo = new BaseUserReqInfo();
        baseUserReqInfo.UserID = UserManager.getInstance().getUserId();
        baseUserReqInfo.AccessToken = UserManager.getInstance().getAccessToken();

        return loadApiServiceHelp.getApiService().GetDeviceLibrary(baseUserReqInfo.mapJson())
                .map(new HttpResult<DeviceLibraryResponse>(DeviceLibraryResponse.class));
    }

    /**
     * 获取验证码
     */
    public Observable<BaseWrapperResInfo> GetEmailCode(String phone, int CodeType) {
        GetEmailCodeReqInfo getEmailCodeReqInfo = new GetEmailCodeReqInfo();
        getEmailCodeReqInfo.MobilePhone = phone;
        getEmailCodeReqInfo.GetCodeModel = 6;
        getEmailCodeReqInfo.CodeType = CodeType;

        return loadApiServiceHelp.getApiService().GetEmailCode(getEmailCodeReqInfo.mapJson()).map(new HttpResult<BaseWrapperResInfo>(BaseWrapperResInfo.class));
    }


    /**
     * 获取安装日志列表
     */


    public Observable<GetInstallLogResponse> GetInstallLog() {

        GetInstallLogReqInfo getInstallLogReqInfo = new GetInstallLogReqInfo();

        getInstallLogReqInfo.UserID = UserManager.getInstance().getUserId();
        getInstallLogReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        getInstallLogReqInfo.CurrentPage = 1;
        getInstallLogReqInfo.PageSize = 100;


        return loadApiServiceHelp.getApiService().GetInstallLog(getInstallLogReqInfo.mapJson()).map(new HttpResult<GetInstallLogResponse>(GetInstallLogResponse.class));
    }

    /**
     * 获取Android手机方案列表
     */

    public Observable<GetNewPhoneSchemeResponse> GetNewPhoneScheme(long Device_OrderID, int page, int pageSize) {
        GetNewPhoneSchemeReqInfo getNewPhoneSchemeReqInfo = new GetNewPhoneSchemeReqInfo();
        getNewPhoneSchemeReqInfo.DeviceOrderID = Device_OrderID;
        getNewPhoneSchemeReqInfo.UserID = UserManager.getInstance().getUserId();
        getNewPhoneSchemeReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        getNewPhoneSchemeReqInfo.CurrentPage = page;
        getNewPhoneSchemeReqInfo.PageSize = pageSize;


        return loadApiServiceHelp.getApiService().GetNewPhoneScheme(getNewPhoneSchemeReqInfo.mapJson()).map(new HttpResult<GetNewPhoneSchemeResponse>(GetNewPhoneSchemeResponse.class));
    }

    /**
     * 获取用户设备列表
     */

    public Observable<GetUserDeviceResponse> GetUserDevice(List<Long> OrderIds) {

        GetUserDeviceReqInfo getUserDeviceReqInfo = new GetUserDeviceReqInfo();
        getUserDeviceReqInfo.UserID = UserManager.getInstance().getUserId();
        getUserDeviceReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        getUserDeviceReqInfo.DeviceOrderIDs = OrderIds;

        return loadApiServiceHelp.getApiService().GetUserDevice(getUserDeviceReqInfo.mapJson()).map(new HttpResult<GetUserDeviceResponse>(GetUserDeviceResponse.class));
    }

    /**
     * 随机获取APP设备OEM库
     */
    public Observable<RandomDeviceLibraryResponse> RandomDeviceLibrary(String vendor, String PhoneModel) {

        RandomDeviceLibraryReqInfo randomDeviceLibraryReqInfo = new RandomDeviceLibraryReqInfo();

        randomDeviceLibraryReqInfo.UserID = UserManager.getInstance().getUserId();
        randomDeviceLibraryReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        randomDeviceLibraryReqInfo.Vendor = vendor;
        randomDeviceLibraryReqInfo.PhoneModel = PhoneModel;
        return loadApiServiceHelp.getApiService().RandomDeviceLibrary(randomDeviceLibraryReqInfo.mapJson()).map(new HttpResult<RandomDeviceLibraryResponse>(RandomDeviceLibraryResponse.class));
    }

    /**
     * 用户文件上传成功通知服务器
     */

    public Observable<UploadFileSuccessRespInfo> UploadFileSuccess(String FileName, String FilePath, String FileMd5, long FileSize, String FileType, int UploadChannel, String FileDesc, String PackageName, String FileVersion) {

        UploadFileSuccessReqInfo uploadFileSuccessReqInfo = new UploadFileSuccessReqInfo();

        uploadFileSuccessReqInfo.UserID = UserManager.getInstance().getUserId();
        uploadFileSuccessReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        uploadFileSuccessReqInfo.FileName = FileName;
        uploadFileSuccessReqInfo.FilePath = FilePath;
        // Keeps only the part before the first dot. For example, "a1b2.tmp" becomes "a1b2". A
        // value that starts with a dot, such as ".x", leaves an empty hash.
        if (FileMd5.contains(".")) {
            String[] mds = FileMd5.split("[.]");
            uploadFileSuccessReqInfo.FileMd5 = mds[0];
        } else {
            uploadFileSuccessReqInfo.FileMd5 = FileMd5;

        }
        uploadFileSuccessReqInfo.FileSize = FileSize;
        uploadFileSuccessReqInfo.FileType = FileType;
        uploadFileSuccessReqInfo.UploadChannel = UploadChannel;
        // The check is case-sensitive. "game.apk" and "game.xapk" give 1, while "game.APK" or
        // "photo.png" give 2.
        uploadFileSuccessReqInfo.FileClassify = (FilePath.endsWith(".apk") || FilePath.endsWith(".xapk")) ? 1 : 2;
        uploadFileSuccessReqInfo.FileDesc = FileDesc;
        uploadFileSuccessReqInfo.PackageName = PackageName;
        uploadFileSuccessReqInfo.FileVersion = FileVersion;


        return loadApiServiceHelp.getApiService().UploadFileSuccess(uploadFileSuccessReqInfo.mapJson()).map(new HttpResult<UploadFileSuccessRespInfo>(UploadFileSuccessRespInfo.class));
    }


    /**
     * 用户在线心跳上传
     */
    public Observable<BaseWrapperResInfo> UserOnLineHeartbeat() {

        BasePageReqInfo basePageReqInfo = new BasePageReqInfo();

        basePageReqInfo.UserID = UserManager.getInstance().getUserId();
        basePageReqInfo.AccessToken = UserManager.getInstance().getAccessToken();


        return loadApiServiceHelp.getApiService().UserOnLineHeartbeat(basePageReqInfo.mapJson()).map(new HttpResult<BaseWrapperResInfo>(BaseWrapperResInfo.class));
    }

    /**
     * 用户注销
     */
    public Observable accountCancel() {
        BaseUserReqInfo baseUserReqInfo = new BaseUserReqInfo();
        baseUserReqInfo.UserID = UserManager.getInstance().getUserId();
        baseUserReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        return loadApiServiceHelp.getApiService().accountCancel(baseUserReqInfo.mapJson()).map(new HttpResult<BaseWrapperResInfo>(BaseWrapperResInfo.class));
    }

    /**
     * APP数据收集
     */
    public Observable<String> collectData(CollectDataReqInfo collectDataReqInfo) {
        collectDataReqInfo.UserID = UserManager.getInstance().getUserId();
        collectDataReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        return loadApiServiceHelp.getApiService().collectData(collectDataReqInfo.mapJson()).map(new HttpResult<String>(String.class));
    }

    /**
     * APP配置数据获取
     */
    public Observable<String> configData() {
        BaseReqInfo baseReqInfo = new BaseReqInfo();
        return loadApiServiceHelp.getApiService().configData(baseReqInfo.mapJson()).map(new HttpResult<String>(String.class));
    }

    /**
     * 获取客服帐号
     */
    public Observable<GetIMServiceAccountRespInfo> getAssignCustomerService() {
        BaseUserReqInfo baseUserReqInfo = new BaseUserReqInfo();
        baseUserReqInfo.UserID = UserManager.getInstance().getUserId();
        baseUserReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        return loadApiServiceHelp.getApiService().getAssignCustomerService(baseUserReqInfo.mapJson()).map(new HttpResult<GetIMServiceAccountRespInfo>(GetIMServiceAccountRespInfo.class));

    }

    /**
     * 方法功能：获取分组列表
     */
    public Observable<DeviceGroupListResponse> getDeviceGroupList() {
        DeviceGroupListReqInfo deviceGroupListReqInfo = new DeviceGroupListReqInfo();
        deviceGroupListReqInfo.UserID = UserManager.getInstance().getUserId();
        deviceGroupListReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        return loadApiServiceHelp.getApiService().getDeviceGroupList(deviceGroupListReqInfo.mapJson()).map(new HttpResult<DeviceGroupListResponse>(DeviceGroupListResponse.class));
    }

    /**
     * 方法功能：分组中的云机列表
     */
    public Observable<YunPhoneListResponse> getDeviceGroupPhone(long GroupID, long ModelID, int CurrentPage) {
        DeviceGroupPhoneReqInfo deviceGroupPhoneReqInfo = new DeviceGroupPhoneReqInfo();
        deviceGroupPhoneReqInfo.UserID = UserManager.getInstance().getUserId();
        deviceGroupPhoneReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        deviceGroupPhoneReqInfo.GroupID = GroupID;
        deviceGroupPhoneReqInfo.ModelID = ModelID;
        deviceGroupPhoneReqInfo.CurrentPage = CurrentPage;
        deviceGroupPhoneReqInfo.PageSize = 12;
        return loadApiServiceHelp.getApiService().getDeviceGroupPhone(deviceGroupPhoneReqInfo.mapJson())
                .map(new HttpResult<YunPhoneListResponse>(YunPhoneListResponse.class));

    }

    //分组中的全部云机
    public Observable<YunPhoneListResponse> getDeviceGroupPhoneAll(long GroupId, long Model) {
        DeviceGroupPhoneReqInfo deviceGroupPhoneReqInfo = new DeviceGroupPhoneReqInfo();
        deviceGroupPhoneReqInfo.UserID = UserManager.getInstance().getUserId();
        deviceGroupPhoneReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        deviceGroupPhoneReqInfo.GroupID = GroupId;
        deviceGroupPhoneReqInfo.ModelID = Model;
        deviceGroupPhoneReqInfo.CurrentPage = 1;
        deviceGroupPhoneReqInfo.PageSize = 1000;
        return loadApiServiceHelp.getApiService().getDeviceGroupPhone(deviceGroupPhoneReqInfo.mapJson())
                .map(new HttpResult<YunPhoneListResponse>(YunPhoneListResponse.class));

    }

    /**
     * 方法功能：获取 im帐号
     */
    public Observable<GetIMAccountRespInfo> getIMAccount() {
        BaseUserReqInfo baseUserReqInfo = new BaseUserReqInfo();
        baseUserReqInfo.UserID = UserManager.getInstance().getUserId();
        baseUserReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        return loadApiServiceHelp.getApiService().getIMAccount(baseUserReqInfo.mapJson()).map(new HttpResult<GetIMAccountRespInfo>(GetIMAccountRespInfo.class));

    }


    /**
     * 获取单独的 上传文件的url
     */
    public Observable<CreateSignUrlResponse> getLoadUrl(List<String> FilePath, String RequestMethod, List<String> FileMd5) {

        CreateSignUrlReqInfo createSignUrlReqInfo = new CreateSignUrlReqInfo();

        createSignUrlReqInfo.FilePath = FilePath;
        createSignUrlReqInfo.RequestMethod = RequestMethod;
        createSignUrlReqInfo.FileMd5 = FileMd5;


        return loadApiServiceHelp.getApiService().getLoadUrl(createSignUrlReqInfo.mapJson()).map(new HttpResult<CreateSignUrlResponse>(CreateSignUrlResponse.class));
    }


    /**
     * Paged message list. Both the page number and the page size come from the caller.
     */
    public Observable<MsgListRespInfo> getMsgList(int CurrentPage, int PageSize) {
        MsgListReqInfo msgListReqInfo = new MsgListReqInfo();
        msgListReqInfo.UserID = UserManager.getInstance().getUserId();
        msgListReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        msgListReqInfo.CurrentPage = CurrentPage;
        msgListReqInfo.PageSize = PageSize;
        return loadApiServiceHelp.getApiService().getMsgList(msgListReqInfo.mapJson()).map(new HttpResult<MsgListRespInfo>(MsgListRespInfo.class));
    }


    /**
     * 新用户事件获取回调事件
     */
    public Observable<BaseWrapperResInfo> getNewUserEvent(String filepath) {
        BaseUserReqInfo baseUserReqInfo = new BaseUserReqInfo();

        baseUserReqInfo.UserID = UserManager.getInstance().getUserId();
        baseUserReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        String[] args = filepath.split("[/]");
        return loadApiServiceHelp.getApiService().getNewUserEvent(args[0], args[1], baseUserReqInfo.mapJson())
                .map(new HttpResult<BaseWrapperResInfo>(BaseWrapperResInfo.class));
    }

    /**
     * 获取用户文件列表
     */

    public Observable<UserFilesResponse> getUserFiles(int fileClassify) {
        UserFilesReqInfo userFilesReqInfo = new UserFilesReqInfo();
        userFilesReqInfo.UserID = UserManager.getInstance().getUserId();
        userFilesReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        userFilesReqInfo.FileClassify = fileClassify;
        userFilesReqInfo.SearchKey = "";
        userFilesReqInfo.CurrentPage = 1;
        userFilesReqInfo.PageSize = 500;
        return loadApiServiceHelp.getApiService().getUserFiles(userFilesReqInfo.mapJson()).map(new HttpResult<UserFilesResponse>(UserFilesResponse.class));

    }


    /**
     * 获取用户登录日志
     */
    public Observable<LoginLogResponse> getUserLoginLog(int page) {


        BasePageReqInfo basePageReqInfo = new BasePageReqInfo();
        basePageReqInfo.UserID = UserManager.getInstance().getUserId();
        basePageReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        basePageReqInfo.CurrentPage = page;
        basePageReqInfo.PageSize = 50;
        return loadApiServiceHelp.getApiService().getUserLoginLog(basePageReqInfo.mapJson()).map(new HttpResult<LoginLogResponse>(LoginLogResponse.class));
    }

    /**
     * 12 phones per page, with no name filter or ModelID set here, unlike the two-argument
     * overload.
     */
    public Observable<YunPhoneListResponse> getYunPhoneList(int CurrentPage) {
        YunPhoneListReqInfo yunPhoneListReqInfo = new YunPhoneListReqInfo();

        yunPhoneListReqInfo.UserID = UserManager.getInstance().getUserId();
        yunPhoneListReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        yunPhoneListReqInfo.CurrentPage = CurrentPage;
        yunPhoneListReqInfo.PageSize = 12;


        return loadApiServiceHelp.getApiService().getYunPhoneList(yunPhoneListReqInfo.mapJson()).map(new HttpResult<YunPhoneListResponse>(YunPhoneListResponse.class));
    }

    /**
     * 谷歌支付结果反馈
     */
    public Observable<String> googlePlayResult(String orderId, String purchaseToken) {
        GooglePayReqInfo googlePayReqInfo = new GooglePayReqInfo();
        googlePayReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        googlePayReqInfo.UserID = UserManager.getInstance().getUserId();
        googlePayReqInfo.OrderID = orderId;
        googlePayReqInfo.PurchaseToken = purchaseToken;
        return loadApiServiceHelp.getApiService().googlePlayResult(googlePayReqInfo.mapJson()).map(new HttpResult<String>(String.class));

    }


    /**
     * Must be called once before any request. Each call replaces all four helpers with new
     * instances, which also undoes any earlier upData redirect.
     */
    public void init(boolean isDebug) {
        String str = "http://app.service.example/";
        loadApiServiceHelp = new HttpApiServiceHelp();
        // The main API helper and the domain helper share the same helper type, so both map
        // replies into typed beans.
        loadApiServiceHelp.init(str);
        loadDomainServiceHelp = new HttpApiServiceHelp();
        str = "http://domain.service.example/";
        loadDomainServiceHelp.init(str);
        // The two outside-IP helpers use the no-JSON helper type, because their replies are not
        // typed beans.
        loadOutServiceHelp = new HttpNoJsonApiServiceHelp();
        str = "http://www.3322.org/";
        loadOutServiceHelp.init(str);
        loadIpsServiceHelp = new HttpNoJsonApiServiceHelp();
        str = "http://2022.ip138.com/";
        loadIpsServiceHelp.init(str);
    }

    /**
     * 这里是域名侦测的接口
     */
    public Observable loadDomainService() {
        // Uses the domain helper instead of the main one and maps the reply with HttpResultStr.
        // The result is a raw Observable.
        return loadDomainServiceHelp.getApiService().loadDomain().map(new HttpResultStr());
    }


    /**
     * Binds a phone number to the signed-in user. BindType is always fixed at 6, matching the
     * constants used by register and password reset.
     */
    public Observable<BaseWrapperResInfo> toBindAccount(String phone, String Code) {
        BindAccountReqInfo bindAccountReqInfo = new BindAccountReqInfo();
        bindAccountReqInfo.UserID = UserManager.getInstance().getUserId();
        bindAccountReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        bindAccountReqInfo.MobilePhone = phone;
        bindAccountReqInfo.Code = Code;
        bindAccountReqInfo.BindType = 6;

        return loadApiServiceHelp.getApiService().toBindAccount(bindAccountReqInfo.mapJson()).map(new HttpResult<BaseWrapperResInfo>(BaseWrapperResInfo.class));
    }

    /**
     * 方法功能：检查code状态
     */
    public Observable<CheckPatchCodeRespInfo> toCheckPatchCode(String code) {
        CheckPatchCodeReqInfo checkPatchCodeReqInfo = new CheckPatchCodeReqInfo();
        checkPatchCodeReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        checkPatchCodeReqInfo.UserID = UserManager.getInstance().getUserId();
        checkPatchCodeReqInfo.PatchGUIDs = new ArrayList<>();
        // Splits only on "\n". With input that has "\r\n" line ends, each code except the last
        // keeps a trailing "\r".
        String[] len = code.split("[\n]");
        for (String str : len) {
            // Lines that StringUtil.isBlank reports as blank are skipped. So "a\n\nb\n" yields
            // ["a", "b"], and input with only blank lines sends an empty list.
            if (!StringUtil.isBlank(str)) {
                checkPatchCodeReqInfo.PatchGUIDs.add(str);
            }
        }


        return loadApiServiceHelp.getApiService().toCheckPatchCode(checkPatchCodeReqInfo.mapJson()).map(new HttpResult<CheckPatchCodeRespInfo>(CheckPatchCodeRespInfo.class));
    }

    /**
     * 数据收集
     */
    public Observable<CreateSignUrlResponse> toCollectData(String DataType, String Data) {
        AppDataCollect appDataCollect = new AppDataCollect();
        appDataCollect.DataType = DataType;
        appDataCollect.Data = Data;
        return loadApiServiceHelp.getApiService().toCollectData(appDataCollect.mapJson()).map(new HttpResult<CreateSignUrlResponse>(CreateSignUrlResponse.class));
    }

    /**
     * Shares its endpoint with toCommandChannel20. The two differ only in the type the reply is
     * mapped to.
     */
    public Observable<BaseWrapperResInfo> toCommandChannel(int CommandType, com.almenia.data.bean.req.CommandInfo Command) {
        CommandChannelReqInfo commandChannelReqInfo = new CommandChannelReqInfo();
        commandChannelReqInfo.UserID = UserManager.getInstance().getUserId();
        commandChannelReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        commandChannelReqInfo.CommandType = CommandType;
        commandChannelReqInfo.Command = Command;

        return loadApiServiceHelp.getApiService().toCommandChannel(commandChannelReqInfo.mapJson()).map(new HttpResult<BaseWrapperResInfo>(BaseWrapperResInfo.class));
    }

    /**
     * 命令通道，返回补丁加载结果
     */
    public Observable<LoadingPatchRespInfo> toCommandChannel20(int CommandType, com.almenia.data.bean.req.CommandInfo Command) {
        CommandChannelReqInfo commandChannelReqInfo = new CommandChannelReqInfo();
        commandChannelReqInfo.UserID = UserManager.getInstance().getUserId();
        commandChannelReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        commandChannelReqInfo.CommandType = CommandType;
        commandChannelReqInfo.Command = Command;

        return loadApiServiceHelp.getApiService().toCommandChannel(commandChannelReqInfo.mapJson()).map(new HttpResult<LoadingPatchRespInfo>(LoadingPatchRespInfo.class));
    }

    /**
     * 手机连接交互
     */

    public Observable<DeviceConnectRespInfo> toConnectPhone(long orderId) {
        DeviceConnectReqInfo deviceConnectReqInfo = new DeviceConnectReqInfo();
        deviceConnectReqInfo.UserID = UserManager.getInstance().getUserId();
        deviceConnectReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        deviceConnectReqInfo.DeviceOrderID = orderId;

        return loadApiServiceHelp.getApiService().toConnectPhone(deviceConnectReqInfo.mapJson()).map(new HttpResult<DeviceConnectRespInfo>(DeviceConnectRespInfo.class));
    }


    /**
     * 删除用户文件
     */
    public Observable<DeleteFileRespInfo> toDeleteFile(long fileIds) {
        DeleteFileReqInfo deleteFileReqInfo = new DeleteFileReqInfo();
        deleteFileReqInfo.UserID = UserManager.getInstance().getUserId();
        deleteFileReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        deleteFileReqInfo.UserFileID = fileIds;

        return loadApiServiceHelp.getApiService().toDeleteFile(deleteFileReqInfo.mapJson()).map(new HttpResult<DeleteFileRespInfo>(DeleteFileRespInfo.class));
    }

    /**
     * 分组操作
     */
    public Observable<DeviceGroupListResponse> toDeviceGroupOp(int Op, long GroupID, String GroupName) {
        DeviceGroupOpReqInfo deviceGroupOpReqInfo = new DeviceGroupOpReqInfo();
        deviceGroupOpReqInfo.UserID = UserManager.getInstance().getUserId();
        deviceGroupOpReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        deviceGroupOpReqInfo.Op = Op;
        deviceGroupOpReqInfo.GroupID = GroupID;
        deviceGroupOpReqInfo.GroupName = GroupName;

        return loadApiServiceHelp.getApiService().toDeviceGroupOp(deviceGroupOpReqInfo.mapJson()).map(new HttpResult<DeviceGroupListResponse>(DeviceGroupListResponse.class));

    }


    /**
     * 添加建议
     */
    public Observable<BaseWrapperResInfo> toFeedBack(String Title, String Content, List<String> Pics) {
        FeedBackReqInfo feedBackReqInfo = new FeedBackReqInfo();
        feedBackReqInfo.UserID = UserManager.getInstance().getUserId();
        feedBackReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        feedBackReqInfo.Title = Title;
        feedBackReqInfo.Content = Content;
        feedBackReqInfo.Pics = Pics;
        return loadApiServiceHelp.getApiService().toFeedBack(feedBackReqInfo.mapJson()).map(new HttpResult<BaseWrapperResInfo>(BaseWrapperResInfo.class));
    }


    /**
     * 获取广告
     */

    public Observable<GetAdvertiseResponse> toGetAdvertise(int AdType, long UserID) {
        GetAdvertiseReqInfo getAdvertiseReqInfo = new GetAdvertiseReqInfo();
        getAdvertiseReqInfo.AdType = AdType;
        getAdvertiseReqInfo.UserID = UserID;
        return loadApiServiceHelp.getApiService().toGetAdvertise(getAdvertiseReqInfo.mapJson()).map(new HttpResult<GetAdvertiseResponse>(GetAdvertiseResponse.class));
    }

    /**
     * The Password argument serves two purposes, depending on LoginType.
     */
    public Observable<LoginResponse> toLogin(int LoginType, String phone, String Password, String AccessToken, String OpenID, String UniqueID, String Nickname, String Photo) {
        LoginReqInfo loginReqInfo = new LoginReqInfo();
        loginReqInfo.LoginType = LoginType;
        // For LoginType 9 the value goes into Code, and Password is left unset. For every other
        // type it goes into Password, and Code is left unset.
        if (LoginType != 9) {
            loginReqInfo.Password = Password;
        } else {
            loginReqInfo.Code = Password;
        }
        loginReqInfo.MobilePhone = phone;
        loginReqInfo.AccessToken = AccessToken;
        loginReqInfo.OpenID = OpenID;
        loginReqInfo.UniqueID = UniqueID;
        loginReqInfo.NickName = Nickname;
        loginReqInfo.Photo = Photo;

        return loadApiServiceHelp.getApiService().toLogin(loginReqInfo.mapJson()).map(new HttpResult<LoginResponse>(LoginResponse.class));
    }


    /**
     * 轮询获取Patch进度
     */
    public Observable<LoopPatchStatusRespInfo> toLoopPatchStatus(Set<String> BatchGUIds) {
        LoopPatchStatusReqInfo loopPatchStatusReqInfo = new LoopPatchStatusReqInfo();
        loopPatchStatusReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        loopPatchStatusReqInfo.UserID = UserManager.getInstance().getUserId();
        loopPatchStatusReqInfo.BatchGUIDs = new ArrayList<>();
        loopPatchStatusReqInfo.BatchGUIDs.addAll(BatchGUIds);

        return loadApiServiceHelp.getApiService().toLoopPatchStatus(loopPatchStatusReqInfo.mapJson())
                .map(new HttpResult<LoopPatchStatusRespInfo>(LoopPatchStatusRespInfo.class));
    }

    /**
     * Sends to the toLogCollect endpoint, not toCollectData, and unlike toCollectData it includes
     * credentials and device IDs.
     */
    public Observable<CreateSignUrlResponse> toMediaCollectData(long DeviceOrderID, long MobileDeviceID, String DataType, String Data) {
        AppMediaDataCollect appMediaDataCollect = new AppMediaDataCollect();
        appMediaDataCollect.MobileDeviceID = MobileDeviceID;
        appMediaDataCollect.DeviceOrderID = DeviceOrderID;
        appMediaDataCollect.DataType = DataType;
        appMediaDataCollect.Data = Data;
        appMediaDataCollect.UserID = UserManager.getInstance().getUserId();
        appMediaDataCollect.AccessToken = UserManager.getInstance().getAccessToken();
        return loadApiServiceHelp.getApiService().toLogCollect(appMediaDataCollect.mapJson()).map(new HttpResult<CreateSignUrlResponse>(CreateSignUrlResponse.class));
    }

    /**
     * 方法功能：移动到其他分组
     */
    public Observable<BaseWrapperResInfo> toMoveOtherGroup(long FormGroupID, long ToGroupId, List<Long> ListIds) {
        MoverOtherGroupReqInfo moverOtherGroupReqInfo = new MoverOtherGroupReqInfo();
        moverOtherGroupReqInfo.UserID = UserManager.getInstance().getUserId();
        moverOtherGroupReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        moverOtherGroupReqInfo.FromGroupID = FormGroupID;
        moverOtherGroupReqInfo.ToGroupID = ToGroupId;
        moverOtherGroupReqInfo.DeviceOrderIDs = ListIds;

        return loadApiServiceHelp.getApiService().toMoveOtherGroup(moverOtherGroupReqInfo.mapJson()).map(new HttpResult<BaseWrapperResInfo>(BaseWrapperResInfo.class));
    }


    /**
     * RegisterType is fixed at 6. The reply is parsed as LoginResponse, the same type toLogin
     * returns.
     */
    public Observable<LoginResponse> toRegister(String phone, String Password, String Code) {
        RegisterReqInfo registerReqInfo = new RegisterReqInfo();
        registerReqInfo.MobilePhone = phone;
        registerReqInfo.PassWord = Password;
        registerReqInfo.RegisterType = 6;
        registerReqInfo.Code = Code;

        return loadApiServiceHelp.getApiService().toRegister(registerReqInfo.mapJson()).map(new HttpResult<LoginResponse>(LoginResponse.class));
    }

    /*
    * 聊天调用
    * **/
    public Observable<BaseWrapperResInfo> toSaveChatData(String toIMAccount, String ChatContent, String ImagePath, long MobileDeviceId, long DeviceOrderID) {
        ImChatReqInfo imChatReqInfo = new ImChatReqInfo();
        imChatReqInfo.UserID = UserManager.getInstance().getUserId();
        imChatReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        imChatReqInfo.ToIMAccount = toIMAccount;
        imChatReqInfo.ImagePath = ImagePath;
        imChatReqInfo.ChatContent = ChatContent;
        imChatReqInfo.MobileDeviceID = MobileDeviceId;
        imChatReqInfo.DeviceOrderID = DeviceOrderID;

        return loadApiServiceHelp.getApiService().toSaveChatData(imChatReqInfo.mapJson()).map(new HttpResult<BaseWrapperResInfo>(BaseWrapperResInfo.class));
    }

    /**
     * 方法功能：设置功能
     */
    public Observable<BaseWrapperResInfo> toSetFunction(long MobileID, long DeviceOrderID, int Function, String ShortCut, int State) {
        SetFunctionReqInfo setFunctionReqInfo = new SetFunctionReqInfo();
        setFunctionReqInfo.UserID = UserManager.getInstance().getUserId();
        setFunctionReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        setFunctionReqInfo.MobileDeviceID = MobileID;
        setFunctionReqInfo.DeviceOrderID = DeviceOrderID;
        setFunctionReqInfo.Func = Function;
        setFunctionReqInfo.Name = ShortCut;
        setFunctionReqInfo.State = State;

        return loadApiServiceHelp.getApiService().toSetFunction(setFunctionReqInfo.mapJson()).map(new HttpResult<BaseWrapperResInfo>(BaseWrapperResInfo.class));

    }

    /**
     * 方法功能：修改昵称的
     */
    public Observable<BaseWrapperResInfo> toUpdateUserInfo(String nickName) {
        UpdateUserInfoReqInfo updateUserInfoReqInfo = new UpdateUserInfoReqInfo();
        updateUserInfoReqInfo.UserID = UserManager.getInstance().getUserId();
        updateUserInfoReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        // For nickname "Tom", fastjson serialises this map to {"NickName":"Tom"}, and that text
        // becomes UpdateInfos.
        Map<String, String> doubleMap = new HashMap<>();
        doubleMap.put("NickName",nickName);
        updateUserInfoReqInfo.UpdateInfos=JSON.toJSONString(doubleMap);

        return loadApiServiceHelp.getApiService().toUpdateUserInfo(updateUserInfoReqInfo.mapJson()).map(new HttpResult<BaseWrapperResInfo>(BaseWrapperResInfo.class));
    }


    /**
     * 获取外网Ip
     */
    public Observable getOutIp() {
        return loadOutServiceHelp.getApiService().getOutIp().map(new HttpResultOutIp());
    }

    /**
     * 获取外网Ip
     */
    public Observable getOutIps() {
        return loadIpsServiceHelp.getApiService().getOutIps().map(new HttpResultOutIp());
    }


    /**
     * 获取系统初始化配置
     */
    public Observable<SysInitRespInfo> getSysInit() {
        BaseReqInfo baseReqInfo = new BaseUserReqInfo();
        return loadApiServiceHelp.getApiService().getSysInit(baseReqInfo.mapJson()).map(new HttpResult<SysInitRespInfo>(SysInitRespInfo.class));
    }


/*更新域名*/

    public void upData(DomainInfo domainInfo) {
        if (loadDomainServiceHelp == null) {
            loadApiServiceHelp = new HttpApiServiceHelp();
        }
        String rul=bindDomainItem(domainInfo,"app");
        loadApiServiceHelp.init(rul);
    }

    /**
     * 方法功能：获取单独的服务器的上传url
     */
    public Observable<CreateSignUrlResponse> getLoadUrl(List<String> FilePath, String RequestMethod, List<String> FileMd5, List<Integer> fileType) {
        CreateSignUrlReqInfo createSignUrlReqInfo = new CreateSignUrlReqInfo();

        createSignUrlReqInfo.FilePath = FilePath;
        createSignUrlReqInfo.RequestMethod = RequestMethod;
        createSignUrlReqInfo.FileMd5 = FileMd5;
        createSignUrlReqInfo.FileType = fileType;
        return loadApiServiceHelp.getApiService().getLoadUrl(createSignUrlReqInfo.mapJson()).map(new HttpResult<CreateSignUrlResponse>(CreateSignUrlResponse.class));
    }

    /**
     * 方法功能：云机列表
     */
    public Observable<YunPhoneListResponse> getYunPhoneList(int CurrentPage, String MobileName) {
        YunPhoneListReqInfo yunPhoneListReqInfo = new YunPhoneListReqInfo();
        yunPhoneListReqInfo.MobileName = MobileName;
        yunPhoneListReqInfo.ModelID = 3;
        yunPhoneListReqInfo.UserID = UserManager.getInstance().getUserId();
        yunPhoneListReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        yunPhoneListReqInfo.CurrentPage = CurrentPage;
        yunPhoneListReqInfo.PageSize = 12;
        return loadApiServiceHelp.getApiService().getYunPhoneList(yunPhoneListReqInfo.mapJson()).map(new HttpResult<YunPhoneListResponse>(YunPhoneListResponse.class));

    }

}
