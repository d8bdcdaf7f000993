package com.evtedex.api.api;

import com.almenia.data.bean.base.BaseWrapperResInfo;

import d.a.z;

import j.r.d_2;
import j.r.e_2;
import j.r.f;
import j.r.o;
import j.r.s;

import java.util.Map;

public interface HttpApiService {


    /**
     * 登陆
     *
     * @param map 参数
     * @return
     */
    @o("uc/login")
    @e_2
    z<BaseWrapperResInfo> toLogin(@d_2 Map<String, String> map);

    /**
     * 注册
     *
     * @param map 参数
     * @return
     */
    @o("uc/register")
    @e_2
    z<BaseWrapperResInfo> toRegister(@d_2 Map<String, String> map);

    /**
     * 获取邮件验证码
     *
     * @param map 参数
     * @return
     */
    @o("uc/GetCode")
    @e_2
    z<BaseWrapperResInfo> GetEmailCode(@d_2 Map<String, String> map);

    /**
     * 找回密码
     *
     * @param map 参数
     * @return
     */
    @o("uc/ForgotPass")
    @e_2
    z<BaseWrapperResInfo> ForgotPass(@d_2 Map<String, String> map);

    /**
     * 绑定帐号
     *
     * @param map 参数
     * @return
     */
    @o("uc/BindAccount")
    @e_2
    z<BaseWrapperResInfo> toBindAccount(@d_2 Map<String, String> map);


    /**
     * 更新用户资料
     *
     * @param map 参数
     * @return
     */
    @o("uc/UpdateUserInfo")
    @e_2
    z<BaseWrapperResInfo> toUpdateUserInfo(@d_2 Map<String, String> map);

    /**
     * 账户注销
     *
     * @param map 参数
     * @return
     */
    @o("uc/AccountCancel")
    @e_2
    z<BaseWrapperResInfo> accountCancel(@d_2 Map<String, String> map);



    /**
     * 获取用户登入日志
     *
     * @param map 参数
     * @return
     */
    @o("uc/LoginLog")
    @e_2
    z<BaseWrapperResInfo> getUserLoginLog(@d_2 Map<String, String> map);

    /**
     * 获取用户创建的文件列表
     *
     * @param map 参数
     * @return
     */
    @o("uc/userfiles")
    @e_2
    z<BaseWrapperResInfo> getUserFiles(@d_2 Map<String, String> map);

    /**
     * 获取用户云机
     *
     * @param map 参数
     * @return
     */
    @o("uc/UserPhones")
    @e_2
    z<BaseWrapperResInfo> getYunPhoneList(@d_2 Map<String, String> map);

    /**
     * 保存聊天数据
     *
     * @param map 参数
     * @return
     */
    @o("uc/SaveChatData")
    @e_2
    z<BaseWrapperResInfo> toSaveChatData(@d_2 Map<String, String> map);

    /**
     * 获取IM客服ID
     *
     * @param map 参数
     * @return
     */
    @o("uc/AssignIMAccount")
    @e_2
    z<BaseWrapperResInfo> getIMAccount(@d_2 Map<String, String> map);

    /**
     * 获取指定IM客服ID
     *
     * @param map 参数
     * @return
     */
    @o("uc/AssignCustomerService")
    @e_2
    z<BaseWrapperResInfo> getAssignCustomerService(@d_2 Map<String, String> map);

    /**
     * 账户在线状态
     *
     * @param map 参数
     * @return
     */
    @o("uc/UserOnLineHeartbeat")
    @e_2
    z<BaseWrapperResInfo> UserOnLineHeartbeat(@d_2 Map<String, String> map);




    /**
     * 获取设备分组
     *
     * @param map 参数
     * @return
     */
    @o("device/Groups")
    @e_2
    z<BaseWrapperResInfo> getDeviceGroupList(@d_2 Map<String, String> map);

    /**
     * 获取分组中的设备
     *
     * @param map 参数
     * @return
     */
    @o("device/DeveiceGroups")
    @e_2
    z<BaseWrapperResInfo> getDeviceGroupPhone(@d_2 Map<String, String> map);

    /**
     * 操作分组
     *
     * @param map 参数
     * @return
     */
    @o("device/OpGroup")
    @e_2
    z<BaseWrapperResInfo> toDeviceGroupOp(@d_2 Map<String, String> map);

    /**
     * 移动设备分组
     *
     * @param map 参数
     * @return
     */
    @o("device/MoveDeveiceToGroup")
    @e_2
    z<BaseWrapperResInfo> toMoveOtherGroup(@d_2 Map<String, String> map);

    /**
     * 获取补丁状态
     *
     * @param map 参数
     * @return
     */
    @o("device/GetPatchGUIDStatus")
    @e_2
    z<BaseWrapperResInfo> toCheckPatchCode(@d_2 Map<String, String> map);


    /**
     * 获取命令通道
     *
     * @param map 参数
     * @return
     */
    @o("device/CommandChannel")
    @e_2
    z<BaseWrapperResInfo> toCommandChannel(@d_2 Map<String, String> map);

    /**
     * 获取补丁包安装结果
     *
     * @param map 参数
     * @return
     */
    @o("device/GetInstallPatchPackageResult")
    @e_2
    z<BaseWrapperResInfo> toLoopPatchStatus(@d_2 Map<String, String> map);

    /**
     * 官方配置
     *
     * @param map 参数
     * @return
     */
    @o("sys/ConfigData")
    @e_2
    z<BaseWrapperResInfo> configData(@d_2 Map<String, String> map);


    /**
     * 数据收集
     *
     * @param map 参数
     * @return
     */
    @o("device/CollectData")
    @e_2
    z<BaseWrapperResInfo> collectData(@d_2 Map<String, String> map);

    /**
     * 应用数据收集
     *
     * @param map 参数
     * @return
     */
    @o("sys/AppDataCollect")
    @e_2
    z<BaseWrapperResInfo> toCollectData(@d_2 Map<String, String> map);

    /**
     * 连接设备
     *
     * @param map 参数
     * @return
     */
    @o("device/ConnectPhone")
    @e_2
    z<BaseWrapperResInfo> toConnectPhone(@d_2 Map<String, String> map);

    /**
     * 删除文件
     *
     * @param map 参数
     * @return
     */
    @o("sys/DeleteFile")
    @e_2
    z<BaseWrapperResInfo> toDeleteFile(@d_2 Map<String, String> map);

    /**
     * 上传文件成功
     *
     * @param map 参数
     * @return
     */
    @o("sys/UploadFileSucess")
    @e_2
    z<BaseWrapperResInfo> UploadFileSuccess(@d_2 Map<String, String> map);




    /**
     * 意见反馈
     *
     * @param map 参数
     * @return
     */
    @o("sys/FeedBack")
    @e_2
    z<BaseWrapperResInfo> toFeedBack(@d_2 Map<String, String> map);


    /**
     * 获取广告
     *
     * @param map 参数
     * @return
     */
    @o("sys/Advertise")
    @e_2
    z<BaseWrapperResInfo> toGetAdvertise(@d_2 Map<String, String> map);

    /**
     * 日志收集
     *
     * @param map 参数
     * @return
     */
    @o("sys/LogCollect")
    @e_2
    z<BaseWrapperResInfo> toLogCollect(@d_2 Map<String, String> map);

    /**
     * 获取系统参数配置
     *
     * @param map 参数
     * @return
     */
    @o("sys/SysInit")
    @e_2
    z<BaseWrapperResInfo> getSysInit(@d_2 Map<String, String> map);

    /**
     * 获取应用版本
     *
     * @param map 参数
     * @return
     */
    @o("sys/GetAppVersion")
    @e_2
    z<BaseWrapperResInfo> GetAppVersion(@d_2 Map<String, String> map);

    /**
     * 获取设备库
     *
     * @param map 参数
     * @return
     */
    @o("device/GetDeviceLibrary")
    @e_2
    z<BaseWrapperResInfo> GetDeviceLibrary(@d_2 Map<String, String> map);

    /**
     * 随机生成设备
     *
     * @param map 参数
     * @return
     */
    @o("device/RandomDeviceLibrary")
    @e_2
    z<BaseWrapperResInfo> RandomDeviceLibrary(@d_2 Map<String, String> map);



    /**
     * 获取国家参数配置
     *
     * @param map 参数
     * @return
     */
    @o("device/GetCountryMobileOperator")
    @e_2
    z<BaseWrapperResInfo> GetCountryMobileOperator(@d_2 Map<String, String> map);


    /**
     * 获取设备的安装日志
     *
     * @param map 参数
     * @return
     */
    @o("device/GetInstallLog")
    @e_2
    z<BaseWrapperResInfo> GetInstallLog(@d_2 Map<String, String> map);

    /**
     * 修改配置
     *
     * @param map 参数
     * @return
     */
    @o("device/SetFunction")
    @e_2
    z<BaseWrapperResInfo> toSetFunction(@d_2 Map<String, String> map);

    /**
     * 获取应用列表
     *
     * @param map 参数
     * @return
     */
    @o("browser/GetApps")
    @e_2
    z<BaseWrapperResInfo> GetApps(@d_2 Map<String, String> map);


    /**
     * 获取可以使用的域名
     *
     * @return
     */
    @f("/xydomainsetting.txt")
    z<String> loadDomain();

    /**
     * 获取外网IP
     *
     * @return
     */
    @f("/dyndns/getip")
    z<String> getOutIp();

    /**
     * 获取外网IP
     *
     * @return
     */
    @f("/")
    z<String> getOutIps();



    /**
     * 获取消息列表
     *
     * @param map 参数
     * @return
     */
    @o("sys/MsgCenter")
    @e_2
    z<BaseWrapperResInfo> getMsgList(@d_2 Map<String, String> map);

    /**
     * googleplay_支付二次校验
     *
     * @param map 参数
     * @return
     */
    @o("buy/GooglePlayResult")
    @e_2
    z<BaseWrapperResInfo> googlePlayResult(@d_2 Map<String, String> map);

    /**
     * 获取加载地址
     *
     * @param map 参数
     * @return
     */
    @o("sys/CreateSignUrl")
    @e_2
    z<BaseWrapperResInfo> getLoadUrl(@d_2 Map<String, String> map);
    /**
     * 获取加载地址
     *
     * @param map 参数
     * @return
     */
    @o("sys/NewCreateSignUrl")
    @e_2
    z<BaseWrapperResInfo> getNewLoadUrlSyn(@d_2 Map<String, String> map);

    /**
     * 请求由两段路径指定的接口
     *
     * @param map 参数
     * @return
     */
    @o("{path1}/{path2}")
    @e_2
    z<BaseWrapperResInfo> getNewUserEvent(
            @s("path1") String path1, @s("path2") String path2,
            @d_2 Map<String, String> map);


    /**
     * 获取新机型的默认配置
     *
     * @param map 参数
     * @return
     */
    @o("device/GetNewPhoneScheme")
    @e_2
    z<BaseWrapperResInfo> GetNewPhoneScheme(@d_2 Map<String, String> map);



}
