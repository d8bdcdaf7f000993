package com.evtedex.api.api;

import com.almenia.data.bean.base.BaseWrapperResInfo;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.Map;

public interface HttpApiService {


    /**
     * 登陆
     *
     * @param map 参数
     * @return
     */
    @POST("uc/login")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> toLogin(@FieldMap Map<String, String> map);

    /**
     * 注册
     *
     * @param map 参数
     * @return
     */
    @POST("uc/register")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> toRegister(@FieldMap Map<String, String> map);

    /**
     * 获取邮件验证码
     *
     * @param map 参数
     * @return
     */
    @POST("uc/GetCode")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> GetEmailCode(@FieldMap Map<String, String> map);

    /**
     * 找回密码
     *
     * @param map 参数
     * @return
     */
    @POST("uc/ForgotPass")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> ForgotPass(@FieldMap Map<String, String> map);

    /**
     * 绑定帐号
     *
     * @param map 参数
     * @return
     */
    @POST("uc/BindAccount")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> toBindAccount(@FieldMap Map<String, String> map);


    /**
     * 更新用户资料
     *
     * @param map 参数
     * @return
     */
    @POST("uc/UpdateUserInfo")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> toUpdateUserInfo(@FieldMap Map<String, String> map);

    /**
     * 账户注销
     *
     * @param map 参数
     * @return
     */
    @POST("uc/AccountCancel")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> accountCancel(@FieldMap Map<String, String> map);



    /**
     * 获取用户登入日志
     *
     * @param map 参数
     * @return
     */
    @POST("uc/LoginLog")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> getUserLoginLog(@FieldMap Map<String, String> map);

    /**
     * 获取用户创建的文件列表
     *
     * @param map 参数
     * @return
     */
    @POST("uc/userfiles")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> getUserFiles(@FieldMap Map<String, String> map);

    /**
     * 获取用户云机
     *
     * @param map 参数
     * @return
     */
    @POST("uc/UserPhones")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> getYunPhoneList(@FieldMap Map<String, String> map);

    /**
     * 保存聊天数据
     *
     * @param map 参数
     * @return
     */
    @POST("uc/SaveChatData")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> toSaveChatData(@FieldMap Map<String, String> map);

    /**
     * 获取IM客服ID
     *
     * @param map 参数
     * @return
     */
    @POST("uc/AssignIMAccount")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> getIMAccount(@FieldMap Map<String, String> map);

    /**
     * 获取指定IM客服ID
     *
     * @param map 参数
     * @return
     */
    @POST("uc/AssignCustomerService")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> getAssignCustomerService(@FieldMap Map<String, String> map);

    /**
     * 账户在线状态
     *
     * @param map 参数
     * @return
     */
    @POST("uc/UserOnLineHeartbeat")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> UserOnLineHeartbeat(@FieldMap Map<String, String> map);




    /**
     * 获取设备分组
     *
     * @param map 参数
     * @return
     */
    @POST("device/Groups")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> getDeviceGroupList(@FieldMap Map<String, String> map);

    /**
     * 获取分组中的设备
     *
     * @param map 参数
     * @return
     */
    @POST("device/DeveiceGroups")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> getDeviceGroupPhone(@FieldMap Map<String, String> map);

    /**
     * 操作分组
     *
     * @param map 参数
     * @return
     */
    @POST("device/OpGroup")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> toDeviceGroupOp(@FieldMap Map<String, String> map);

    /**
     * 移动设备分组
     *
     * @param map 参数
     * @return
     */
    @POST("device/MoveDeveiceToGroup")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> toMoveOtherGroup(@FieldMap Map<String, String> map);

    /**
     * 获取补丁状态
     *
     * @param map 参数
     * @return
     */
    @POST("device/GetPatchGUIDStatus")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> toCheckPatchCode(@FieldMap Map<String, String> map);


    /**
     * 获取命令通道
     *
     * @param map 参数
     * @return
     */
    @POST("device/CommandChannel")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> toCommandChannel(@FieldMap Map<String, String> map);

    /**
     * 获取补丁包安装结果
     *
     * @param map 参数
     * @return
     */
    @POST("device/GetInstallPatchPackageResult")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> toLoopPatchStatus(@FieldMap Map<String, String> map);

    /**
     * 官方配置
     *
     * @param map 参数
     * @return
     */
    @POST("sys/ConfigData")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> configData(@FieldMap Map<String, String> map);


    /**
     * 数据收集
     *
     * @param map 参数
     * @return
     */
    @POST("device/CollectData")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> collectData(@FieldMap Map<String, String> map);

    /**
     * 应用数据收集
     *
     * @param map 参数
     * @return
     */
    @POST("sys/AppDataCollect")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> toCollectData(@FieldMap Map<String, String> map);

    /**
     * 连接设备
     *
     * @param map 参数
     * @return
     */
    @POST("device/ConnectPhone")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> toConnectPhone(@FieldMap Map<String, String> map);

    /**
     * 删除文件
     *
     * @param map 参数
     * @return
     */
    @POST("sys/DeleteFile")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> toDeleteFile(@FieldMap Map<String, String> map);

    /**
     * 上传文件成功
     *
     * @param map 参数
     * @return
     */
    @POST("sys/UploadFileSucess")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> UploadFileSuccess(@FieldMap Map<String, String> map);




    /**
     * 意见反馈
     *
     * @param map 参数
     * @return
     */
    @POST("sys/FeedBack")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> toFeedBack(@FieldMap Map<String, String> map);


    /**
     * 获取广告
     *
     * @param map 参数
     * @return
     */
    @POST("sys/Advertise")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> toGetAdvertise(@FieldMap Map<String, String> map);

    /**
     * 日志收集
     *
     * @param map 参数
     * @return
     */
    @POST("sys/LogCollect")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> toLogCollect(@FieldMap Map<String, String> map);

    /**
     * 获取系统参数配置
     *
     * @param map 参数
     * @return
     */
    @POST("sys/SysInit")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> getSysInit(@FieldMap Map<String, String> map);

    /**
     * 获取应用版本
     *
     * @param map 参数
     * @return
     */
    @POST("sys/GetAppVersion")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> GetAppVersion(@FieldMap Map<String, String> map);

    /**
     * 获取设备库
     *
     * @param map 参数
     * @return
     */
    @POST("device/GetDeviceLibrary")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> GetDeviceLibrary(@FieldMap Map<String, String> map);

    /**
     * 随机生成设备
     *
     * @param map 参数
     * @return
     */
    @POST("device/RandomDeviceLibrary")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> RandomDeviceLibrary(@FieldMap Map<String, String> map);



    /**
     * 获取国家参数配置
     *
     * @param map 参数
     * @return
     */
    @POST("device/GetCountryMobileOperator")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> GetCountryMobileOperator(@FieldMap Map<String, String> map);


    /**
     * 获取设备的安装日志
     *
     * @param map 参数
     * @return
     */
    @POST("device/GetInstallLog")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> GetInstallLog(@FieldMap Map<String, String> map);

    /**
     * 修改配置
     *
     * @param map 参数
     * @return
     */
    @POST("device/SetFunction")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> toSetFunction(@FieldMap Map<String, String> map);

    /**
     * 获取应用列表
     *
     * @param map 参数
     * @return
     */
    @POST("browser/GetApps")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> GetApps(@FieldMap Map<String, String> map);


    /**
     * 获取可以使用的域名
     *
     * @return
     */
    @GET("/xydomainsetting.txt")
    Observable<String> loadDomain();

    /**
     * 获取外网IP
     *
     * @return
     */
    @GET("/dyndns/getip")
    Observable<String> getOutIp();

    /**
     * 获取外网IP
     *
     * @return
     */
    @GET("/")
    Observable<String> getOutIps();



    /**
     * 获取消息列表
     *
     * @param map 参数
     * @return
     */
    @POST("sys/MsgCenter")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> getMsgList(@FieldMap Map<String, String> map);

    /**
     * googleplay_支付二次校验
     *
     * @param map 参数
     * @return
     */
    @POST("buy/GooglePlayResult")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> googlePlayResult(@FieldMap Map<String, String> map);

    /**
     * 获取加载地址
     *
     * @param map 参数
     * @return
     */
    @POST("sys/CreateSignUrl")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> getLoadUrl(@FieldMap Map<String, String> map);
    /**
     * 获取加载地址
     *
     * @param map 参数
     * @return
     */
    @POST("sys/NewCreateSignUrl")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> getNewLoadUrlSyn(@FieldMap Map<String, String> map);

    /**
     * 请求由两段路径指定的接口
     *
     * @param map 参数
     * @return
     */
    @POST("{path1}/{path2}")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> getNewUserEvent(
            @Path("path1") String path1, @Path("path2") String path2,
            @FieldMap Map<String, String> map);


    /**
     * 获取新机型的默认配置
     *
     * @param map 参数
     * @return
     */
    @POST("device/GetNewPhoneScheme")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> GetNewPhoneScheme(@FieldMap Map<String, String> map);

    /**
     * 获取用户设备状态
     */
    @POST("device/GetUserDevice")
    @FormUrlEncoded
    Observable<BaseWrapperResInfo> GetUserDevice(@FieldMap Map<String, String> map);



}
