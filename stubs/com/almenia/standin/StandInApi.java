/** Stand-in for the operator API's endpoints (see StandInServer): users, phones, groups, files, messages in memory, seeded from standin-data.json. */
package com.almenia.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

class StandInApi {

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final String[] DEVICE_FIELDS = {"MobileDeviceID", "DeviceOrderID", "PhoneGUID", "MobileName", "PhysicalProperty",
            "HostComputerID", "UseState", "CreateTime", "LastUpdateTime", "HealthState", "vgpus", "RunMemory", "IP", "IPPort",
            "LocalIP", "LocalPort", "ControlPort", "AVPort", "VoicePort", "AdbPort", "xb", "WebRTCIP", "WebRTCPort", "UseWebRTC",
            "IsRoot", "width", "height", "fps", "MultiMode"};
    private static final Object NOT_FOUND = new Object();

    final JSONObject data;
    final JSONObject sysInit;
    JSONObject appVersion;
    String domainFile;
    final String uploadBase;
    long busyMillis;
    final Map<Long, JSONObject> users = new LinkedHashMap<>();
    final Map<Long, JSONObject> phones = new LinkedHashMap<>();
    final Map<String, JSONObject> tokens = new HashMap<>();
    final Map<String, JSONObject> codes = new HashMap<>();
    final Map<String, String> uploadTokens = new HashMap<>();
    final Map<String, byte[]> objects = new HashMap<>();
    final Map<String, JSONArray> patchBatches = new HashMap<>();
    final Map<String, List<JSONObject>> kept = new HashMap<>();
    final List<JSONObject> files = new ArrayList<>();
    final List<JSONObject> loginLogs = new ArrayList<>();
    final List<JSONObject> installBatches = new ArrayList<>();
    private final Random random = new Random();
    private long nextId = 900001;

    StandInApi() {
        try (InputStream in = StandInApi.class.getResourceAsStream("/com/almenia/standin/standin-data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("standin-data.json not on the class path", e);
        }
        sysInit = data.getJSONObject("sysInit");
        JSONArray pageUrls = new JSONArray();
        for (Map.Entry<String, Object> e : data.getJSONObject("pageUrls").entrySet()) {
            pageUrls.add(obj("PageCode", Long.parseLong(e.getKey()), "OpenUrl", e.getValue()));
        }
        sysInit.put("AppOpenPageUrls", pageUrls);
        for (Object o : sysInit.getJSONArray("ParamConfigs")) {
            JSONObject p = (JSONObject) o;
            if (!(p.get("Value") instanceof String)) p.put("Value", JSON.toJSONString(p.get("Value")));
        }
        appVersion = data.getJSONObject("appVersion");
        domainFile = data.getJSONObject("domain").toJSONString();
        busyMillis = data.getLongValue("busyMillis");
        uploadBase = "http://" + data.getJSONArray("uploadHosts").getString(0) + "/";
        long now = System.currentTimeMillis();
        for (Object o : data.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            u.putIfAbsent("UploadTotalSize", data.getIntValue("uploadTotalSize"));
            users.put(u.getLong("UserID"), u);
            if (u.getString("AccessToken") != null) putToken(u, u.getString("AccessToken"));
        }
        for (Object o : data.getJSONArray("phones")) {
            JSONObject s = (JSONObject) o;
            int n = Math.max(1, s.getIntValue("Count"));
            for (int i = 0; i < n; i++) {
                JSONObject p = new JSONObject(new LinkedHashMap<String, Object>(s));
                p.remove("Count");
                p.remove("ExpireDays");
                p.put("DeviceOrderID", s.getLongValue("DeviceOrderID") + i);
                p.put("MobileDeviceID", s.getLongValue("MobileDeviceID") + i);
                p.put("AdbPort", s.getIntValue("AdbPort") + i);
                p.put("AVPort", s.getIntValue("AVPort") + i);
                p.put("WebRTCPort", String.valueOf(s.getIntValue("WebRTCPort") + i));
                if (s.containsKey("Count")) p.put("MobileName", String.format(s.getString("MobileName"), i + 1));
                p.put("ExpireAt", now + (long) (s.getDoubleValue("ExpireDays") * 86400000L));
                p.putIfAbsent("IP", "localhost");
                p.putIfAbsent("LocalIP", "localhost");
                p.putIfAbsent("WebRTCIP", "localhost");
                p.putIfAbsent("UseWebRTC", true);
                p.putIfAbsent("IsRoot", false);
                p.putIfAbsent("MultiMode", 0);
                p.putIfAbsent("fps", 60);
                p.put("PhoneGUID", UUID.nameUUIDFromBytes(("phone" + p.get("MobileDeviceID")).getBytes()).toString());
                p.put("CreateTime", now);
                phones.put(p.getLong("DeviceOrderID"), p);
            }
        }
        for (Object o : data.getJSONArray("apps")) {
            for (Object a : ((JSONObject) o).getJSONArray("Areas")) {
                JSONObject area = (JSONObject) a;
                area.put("FileMd5", md5(StandInServer.asset(area.getString("AppDownUrl").replaceFirst("^https?://[^/]+", ""))));
            }
        }
    }

    /** Answers one API call: the envelope text, or null for an unknown path. */
    synchronized String call(String path, String dataText) {
        Object r;
        int code = 0;
        String msg = "";
        try {
            JSONObject d = ci(dataText == null || dataText.isEmpty() ? null : JSON.parseObject(dataText));
            r = route(path, d);
        } catch (ApiError e) {
            r = null;
            code = e.code;
            msg = e.getMessage();
        } catch (com.alibaba.fastjson.JSONException e) {
            r = null;
            code = 1001;
            msg = "参数错误";
        }
        if (r == NOT_FOUND) return null;
        System.out.println("[StandIn] " + path + " -> Code " + code + (msg.isEmpty() ? "" : " " + msg));
        JSONObject env = obj("Code", code, "Msg", msg, "Data", r == null ? "" : JSON.toJSONString(r, SerializerFeature.DisableCircularReferenceDetect));
        return env.toJSONString();
    }

    private Object route(String path, JSONObject d) {
        switch (path) {
            case "uc/login": return login(d);
            case "uc/register": return register(d);
            case "uc/GetCode": return getCode(d);
            case "uc/ForgotPass": return forgotPass(d);
            case "uc/BindAccount": return bindAccount(d);
            case "uc/UpdateUserInfo": return updateUserInfo(d);
            case "uc/AccountCancel": return accountCancel(d);
            case "uc/LoginLog": return loginLog(d);
            case "uc/userfiles": return userFiles(d);
            case "uc/UserPhones":
            case "device/DeveiceGroups": return phoneList(user(d), d);
            case "device/GetUserDevice": return userDevice(d);
            case "uc/SaveChatData": return keep("SaveChatData", d, user(d));
            case "uc/AssignIMAccount": return imAccount(d);
            case "uc/AssignCustomerService": return customerService(d);
            case "uc/UserOnLineHeartbeat": user(d).put("LastOnline", System.currentTimeMillis()); return null;
            case "device/Groups": return groups(user(d));
            case "device/OpGroup": return opGroup(d);
            case "device/MoveDeveiceToGroup": return moveToGroup(d);
            case "device/GetPatchGUIDStatus": return patchStatus(d);
            case "device/CommandChannel": return command(d);
            case "device/GetInstallPatchPackageResult": return patchResult(d);
            case "device/ConnectPhone": return connect(d);
            case "device/SetFunction": return setFunction(d);
            case "device/GetInstallLog": return installLog(d);
            case "device/GetDeviceLibrary": user(d); return obj("DeviceLibrarys", data.get("deviceLibrary"));
            case "device/RandomDeviceLibrary": return randomDevice(d);
            case "device/GetNewPhoneScheme": return newPhoneScheme(d);
            case "device/GetCountryMobileOperator": user(d); return obj("CountryList", data.get("countries"));
            case "device/CollectData": return keep("CollectData", d, null);
            case "sys/ConfigData": return obj("StorageConfig", encode(data.getJSONObject("storage")));
            case "sys/SysInit": sysInit.put("StorageConfig", encode(data.getJSONObject("storage"))); return sysInit;
            case "sys/GetAppVersion": return appVersion;
            case "sys/Advertise": return advertise(d);
            case "sys/AppDataCollect": return keep("AppDataCollect", d, null);
            case "sys/LogCollect": return keep("LogCollect", d, user(d));
            case "sys/FeedBack": return keep("FeedBack", d, user(d));
            case "sys/MsgCenter": return messages(d);
            case "sys/CreateSignUrl":
            case "sys/NewCreateSignUrl": return signUrls(d);
            case "sys/UploadFileSucess": return uploadSuccess(d);
            case "sys/DeleteFile": return deleteFile(d);
            case "browser/GetApps": return apps(d);
            case "buy/GooglePlayResult": user(d); throw new ApiError(1006, "订单未支付");
            default: return newUserEvent(path, d);
        }
    }

    // ---- account ----

    private Object login(JSONObject d) {
        int type = d.getIntValue("LoginType");
        JSONObject u;
        String token = null;
        if (type == 6) {
            u = account(d.getString("MobilePhone"));
            if (u == null || !str(u, "Password").equals(d.getString("Password"))) throw new ApiError(1003, "账号或密码错误");
        } else if (type == 9) {
            checkCode(d.getString("MobilePhone"), 4, d.getString("Code"));
            u = account(d.getString("MobilePhone"));
            if (u == null) throw new ApiError(1003, "该手机号未注册");
        } else if (type == 4) {
            u = user(d);
            token = d.getString("AccessToken");
            putToken(u, token);
        } else {
            throw new ApiError(1001, "不支持的登录方式");
        }
        if (token == null) token = putToken(u, UUID.randomUUID().toString().replace("-", ""));
        loginLogs.add(obj("UserID", u.get("UserID"), "LoginAccount", u.getString("UserName"), "LoginSource", d.getIntValue("RequestSource"),
                "LoginTime", now(), "Province", str(d, "Province"), "City", str(d, "City")));
        return obj("UserData", userInfo(u, token));
    }

    private Object register(JSONObject d) {
        String phone = d.getString("MobilePhone");
        if (str(d, "PassWord").isEmpty()) throw new ApiError(1001, "请输入密码");
        checkCode(phone, 1, d.getString("Code"));
        if (account(phone) != null) throw new ApiError(1003, "该手机号已注册");
        long id = nextId++;
        JSONArray groups = new JSONArray();
        groups.add(obj("ID", nextId++, "Name", "默认分组"));
        JSONObject u = obj("UserID", id, "UserName", phone, "MobilePhone", phone, "Password", d.getString("PassWord"),
                "NickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "UploadTotalSize", data.getIntValue("uploadTotalSize"),
                "NewUser", true, "Groups", groups);
        users.put(id, u);
        d.put("LoginType", 6);
        d.put("Password", u.getString("Password"));
        return login(d);
    }

    private Object getCode(JSONObject d) {
        String phone = str(d, "MobilePhone");
        int type = d.getIntValue("CodeType");
        if (!phone.matches("1\\d{10}")) throw new ApiError(1001, "无效的手机号");
        JSONObject u = account(phone);
        if (type == 1 && u != null) throw new ApiError(1003, "该手机号已注册");
        if ((type == 2 || type == 4) && u == null) throw new ApiError(1003, "该手机号未注册");
        if (type == 3 && u != null && phone.equals(u.getString("MobilePhone"))) throw new ApiError(1003, "该手机号已被绑定");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, obj("Code", code, "CodeType", type, "ExpireAt", System.currentTimeMillis() + data.getLongValue("codeMinutes") * 60000));
        System.out.println("[StandIn] 验证码 " + phone + " (CodeType " + type + "): " + code);
        return null;
    }

    private Object forgotPass(JSONObject d) {
        String phone = d.getString("MobilePhone");
        if (str(d, "PassWord").isEmpty()) throw new ApiError(1001, "请输入密码");
        checkCode(phone, 2, d.getString("Code"));
        JSONObject u = account(phone);
        if (u == null) throw new ApiError(1003, "该手机号未注册");
        u.put("Password", d.getString("PassWord"));
        return null;
    }

    private Object bindAccount(JSONObject d) {
        JSONObject u = user(d);
        String phone = d.getString("MobilePhone");
        checkCode(phone, 3, d.getString("Code"));
        JSONObject other = account(phone);
        if (other != null && other != u) throw new ApiError(1003, "该手机号已被绑定");
        u.put("MobilePhone", phone);
        return null;
    }

    private Object updateUserInfo(JSONObject d) {
        JSONObject u = user(d);
        JSONObject infos = JSON.parseObject(str(d, "UpdateInfos").isEmpty() ? "{}" : d.getString("UpdateInfos"));
        for (String k : new String[]{"NickName", "Photo"}) {
            if (infos.getString(k) != null) u.put(k, infos.getString(k));
        }
        return null;
    }

    private Object accountCancel(JSONObject d) {
        JSONObject u = user(d);
        long id = u.getLongValue("UserID");
        users.remove(id);
        tokens.values().removeIf(t -> t.getLongValue("UserID") == id);
        files.removeIf(f -> f.getLongValue("UserID") == id);
        for (JSONObject p : owned(u)) {
            p.put("UserID", 0);
            p.put("GroupID", 0);
        }
        return null;
    }

    private Object loginLog(JSONObject d) {
        JSONObject u = user(d);
        List<Object> list = new ArrayList<>();
        for (JSONObject l : loginLogs) {
            if (l.getLongValue("UserID") == u.getLongValue("UserID")) list.add(0, l);
        }
        return page(list, d, "LoginData");
    }

    private Object imAccount(JSONObject d) {
        JSONObject u = user(d);
        String account = "user_" + u.get("UserID");
        return obj("IMInfo", obj("IMAccount", account, "IMUserSign", md5((account + ":" + d.getString("AccessToken")).getBytes())));
    }

    private Object customerService(JSONObject d) {
        JSONObject u = user(d);
        JSONArray list = sysInit.getJSONArray("IMUserSignList");
        JSONObject cs = list.getJSONObject((int) (u.getLongValue("UserID") % list.size()));
        return obj("CustomerServiceIMAccount", cs.getString("IMAccount"));
    }

    // ---- phones and groups ----

    private Object phoneList(JSONObject u, JSONObject d) {
        long model = d.getLongValue("ModelID");
        long group = d.getLongValue("GroupID");
        String name = str(d, "MobileName");
        List<Object> list = new ArrayList<>();
        for (JSONObject p : owned(u)) {
            if (model > 0 && p.getLongValue("ModelID") != model) continue;
            if (group > 0 && p.getLongValue("GroupID") != group) continue;
            if (!name.isEmpty() && !p.getString("MobileName").contains(name) && !p.getString("DeviceOrderID").contains(name)) continue;
            list.add(userPhone(p));
        }
        JSONObject out = page(list, d, "UserPhones");
        JSONArray aggs = new JSONArray();
        for (Object o : u.getJSONArray("Groups")) {
            JSONObject g = (JSONObject) o;
            List<Long> orders = new ArrayList<>();
            List<Long> mids = new ArrayList<>();
            for (JSONObject p : owned(u)) {
                if (p.getLongValue("GroupID") == g.getLongValue("ID")) {
                    orders.add(p.getLong("DeviceOrderID"));
                    mids.add(p.getLong("MobileDeviceID"));
                }
            }
            aggs.add(obj("ID", g.get("ID"), "Name", g.get("Name"), "DeviceCount", orders.size(), "DeviceOrderIDs", orders, "MobileDeviceIDs", mids));
        }
        out.put("GroupDevices", aggs);
        return out;
    }

    private Object userDevice(JSONObject d) {
        JSONObject u = user(d);
        Set<Long> ids = ids(d, "DeviceOrderIDs", "MobileDeviceIDs");
        JSONArray list = new JSONArray();
        for (JSONObject p : owned(u)) {
            if (ids.contains(p.getLong("DeviceOrderID")) || ids.contains(p.getLong("MobileDeviceID"))) list.add(userPhone(p));
        }
        return obj("UserPhones", list);
    }

    private JSONObject groups(JSONObject u) {
        JSONArray list = new JSONArray();
        for (Object o : u.getJSONArray("Groups")) {
            JSONObject g = (JSONObject) o;
            int count = 0;
            for (JSONObject p : owned(u)) {
                if (p.getLongValue("GroupID") == g.getLongValue("ID")) count++;
            }
            list.add(obj("ID", g.get("ID"), "Name", g.get("Name"), "DeviceCount", count));
        }
        return obj("GroupDatas", list);
    }

    private Object opGroup(JSONObject d) {
        JSONObject u = user(d);
        JSONArray groups = u.getJSONArray("Groups");
        String name = str(d, "GroupName").trim();
        int op = d.getIntValue("Op");
        if (op == 1 || op == 3) {
            if (name.isEmpty()) throw new ApiError(1001, "请输入分组名称");
            for (Object o : groups) {
                if (name.equals(((JSONObject) o).getString("Name"))) throw new ApiError(1003, "分组名称已存在");
            }
        }
        if (op == 1) {
            groups.add(obj("ID", nextId++, "Name", name));
            return groups(u);
        }
        JSONObject g = group(u, d.getLongValue("GroupID"));
        if (op == 3) {
            g.put("Name", name);
        } else if (op == 2) {
            if (g == groups.get(0)) throw new ApiError(1003, "默认分组不能删除");
            for (JSONObject p : owned(u)) {
                if (p.getLongValue("GroupID") == g.getLongValue("ID")) p.put("GroupID", groups.getJSONObject(0).get("ID"));
            }
            groups.remove(g);
        } else {
            throw new ApiError(1001, "参数错误");
        }
        return groups(u);
    }

    private Object moveToGroup(JSONObject d) {
        JSONObject u = user(d);
        JSONObject to = group(u, d.getLongValue("ToGroupID"));
        Set<Long> ids = ids(d, "DeviceOrderIDs", "MobileDeviceIDs");
        for (JSONObject p : owned(u)) {
            if (ids.contains(p.getLong("DeviceOrderID")) || ids.contains(p.getLong("MobileDeviceID"))) p.put("GroupID", to.get("ID"));
        }
        return null;
    }

    private Object command(JSONObject d) {
        JSONObject u = user(d);
        int type = d.getIntValue("CommandType");
        JSONObject c = ci(d.getJSONObject("Command"));
        Set<Long> ids = ids(c, "DeviceOrderIDs", "MobileDevices", "MobileDeviceIDs", "DeviceOrderID", "MobileDeviceID");
        List<JSONObject> targets = new ArrayList<>();
        for (JSONObject p : owned(u)) {
            if (ids.contains(p.getLong("DeviceOrderID")) || ids.contains(p.getLong("MobileDeviceID"))) targets.add(p);
        }
        if (targets.isEmpty()) throw new ApiError(1001, "请选择云手机");
        keep("CommandChannel", obj("CommandType", type, "Command", c), u);
        long done = System.currentTimeMillis() + busyMillis;
        if (type == 12) {
            JSONObject f = null;
            for (JSONObject x : files) {
                if (x.getLongValue("UserID") == u.getLongValue("UserID") && x.getLongValue("UserFileID") == c.getLongValue("UserFileID")) f = x;
            }
            if (f == null) throw new ApiError(1003, "文件不存在");
            JSONArray logs = new JSONArray();
            for (JSONObject p : targets) {
                logs.add(obj("MobileDeviceID", p.get("MobileDeviceID"), "DeviceOrderID", p.get("DeviceOrderID"), "InstallState", 0, "DoneAt", done));
            }
            installBatches.add(obj("BatchID", nextId++, "UserID", u.get("UserID"), "UserFileID", f.get("UserFileID"), "FileName", f.get("FileName"),
                    "CreateTime", now(), "FilePth", f.get("FilePth"), "FileDomain", uploadBase,
                    "ICONFilePath", uploadBase + f.getString("FileMd5") + "logo.png", "BatchLosgs", logs));
            return null;
        }
        if (type == 20) {
            JSONArray error = (JSONArray) patchStatus(c).get("ErrorPatchGUIDs");
            if (c.getJSONArray("PatchGUIDs") == null || !error.isEmpty()) throw new ApiError(1003, "补丁码无效");
            String guid = UUID.randomUUID().toString();
            JSONArray results = new JSONArray();
            for (JSONObject p : targets) {
                results.add(obj("MobileDeviceID", p.get("MobileDeviceID"), "DeviceOrderID", p.get("DeviceOrderID"), "Status", 1, "DoneAt", done));
            }
            patchBatches.put(guid, results);
            return obj("BatchGUID", guid);
        }
        JSONObject res = null;
        if (type == 3 && c.getBooleanValue("IsUpdateResolution")) {
            for (Object o : sysInit.getJSONArray("Phoneresolutionconfigs")) {
                if (((JSONObject) o).getIntValue("ResolutionId") == c.getIntValue("ResolutionId")) res = (JSONObject) o;
            }
            if (res == null) throw new ApiError(1003, "分辨率不存在");
        }
        for (JSONObject p : targets) {
            switch (type) {
                case 3:
                    if (res != null) {
                        p.put("width", res.get("Width"));
                        p.put("height", res.get("Height"));
                        p.put("MultiMode", res.get("MultiMode"));
                    }
                    busy(p, 3);
                    break;
                case 4: busy(p, 6); break;
                case 8:
                    p.put("PhoneGUID", UUID.randomUUID().toString());
                    p.put("Identity", c);
                    busy(p, 9);
                    break;
                case 19:
                    p.put("IsRoot", c.getIntValue("RootStaus") == 1);
                    busy(p, 3);
                    break;
                default: throw new ApiError(1001, "不支持的命令");
            }
        }
        return null;
    }

    private JSONObject patchStatus(JSONObject d) {
        JSONArray error = new JSONArray();
        JSONArray valid = data.getJSONArray("patches");
        if (d.getJSONArray("PatchGUIDs") != null) {
            for (Object g : d.getJSONArray("PatchGUIDs")) {
                if (!valid.contains(String.valueOf(g).trim())) error.add(g);
            }
        }
        return obj("ErrorPatchGUIDs", error);
    }

    private Object patchResult(JSONObject d) {
        user(d);
        JSONArray list = new JSONArray();
        long now = System.currentTimeMillis();
        for (Object g : d.getJSONArray("BatchGUIDs") == null ? new JSONArray() : d.getJSONArray("BatchGUIDs")) {
            JSONArray results = patchBatches.get(String.valueOf(g));
            if (results == null) continue;
            for (Object o : results) {
                JSONObject r = (JSONObject) o;
                if (r.getIntValue("Status") == 1 && r.getLongValue("DoneAt") <= now) r.put("Status", 2);
                list.add(r);
            }
        }
        return obj("InstallResult", list, "InstallResult_2", list);
    }

    private Object connect(JSONObject d) {
        JSONObject u = user(d);
        JSONObject p = ownedPhone(u, d);
        JSONObject device = device(p);
        long left = expireSeconds(p);
        if (left <= 0) throw new ApiError(1005, "云手机已到期，请续费");
        if (p.getIntValue("HealthState") != 1) throw new ApiError(1004, "云手机维护中，请稍后再试");
        String tk = UUID.randomUUID().toString().replace("-", "");
        p.put("SessionToken", tk);
        return obj("MobileDeviceInfo", device, "Extendstring", p.get("MobileDeviceID") + "," + p.get("DeviceOrderID") + "," + tk,
                "ModelInfoID", p.get("ModelID"), "ModelInfoName", p.get("ModelName"), "MultiMode", p.get("MultiMode"),
                "ExpireTime", left, "ExpireCountDown", left);
    }

    private Object setFunction(JSONObject d) {
        JSONObject u = user(d);
        JSONObject p = ownedPhone(u, d);
        int func = d.getIntValue("Func");
        if (func == 1) {
            String name = str(d, "Name").trim();
            if (name.isEmpty()) throw new ApiError(1001, "请输入云手机名称");
            p.put("MobileName", name);
        } else if (func == 7) {
            p.put("MobileDeviceID", nextId++);
            p.put("PhoneGUID", UUID.randomUUID().toString());
            busy(p, 2);
        } else {
            throw new ApiError(1001, "不支持的操作");
        }
        return null;
    }

    private Object installLog(JSONObject d) {
        JSONObject u = user(d);
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        for (JSONObject b : installBatches) {
            if (b.getLongValue("UserID") != u.getLongValue("UserID")) continue;
            for (Object o : b.getJSONArray("BatchLosgs")) {
                JSONObject l = (JSONObject) o;
                if (l.getIntValue("InstallState") == 0 && l.getLongValue("DoneAt") <= now) l.put("InstallState", 1);
            }
            list.add(0, b);
        }
        JSONObject out = page(list, d, "InstallBatchInfos");
        JSONObject pg = out.getJSONObject("Page");
        out.put("Page", obj("pc", pg.get("PageCount"), "pi", pg.get("CurrentPage"), "ps", pg.get("PageSize"), "dc", pg.get("DataCount"), "ilp", pg.get("IsLastPage")));
        return out;
    }

    private Object randomDevice(JSONObject d) {
        user(d);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : phoneParams()) {
            if (!str(d, "Vendor").isEmpty() && !str(d, "Vendor").equals(p.getString("Vendor"))) continue;
            if (!str(d, "PhoneModel").isEmpty() && !str(d, "PhoneModel").equals(p.getString("PhoneModel"))) continue;
            list.add(p);
        }
        if (list.isEmpty()) throw new ApiError(1003, "没有可用的机型");
        JSONObject p = new JSONObject(new LinkedHashMap<String, Object>(list.get(random.nextInt(list.size()))));
        p.put("IMEI", "86" + digits(13));
        p.put("IMSI", "46000" + digits(10));
        p.put("ICCID", "8986" + digits(16));
        p.put("SerialNumber", hex(12).toUpperCase());
        p.put("AndroidID", hex(16));
        p.put("WIFIMAC", hex(12).replaceAll("(..)(?!$)", "$1:"));
        p.put("OAID", UUID.randomUUID().toString());
        p.put("CreateTime", now());
        return obj("PhoneParamInfo", p);
    }

    private Object newPhoneScheme(JSONObject d) {
        ownedPhone(user(d), d);
        return page(new ArrayList<Object>(phoneParams()), d, "NewPhoneSchemes");
    }

    // ---- files, ads, messages, catalogue ----

    private Object userFiles(JSONObject d) {
        JSONObject u = user(d);
        int classify = d.getIntValue("FileClassify");
        String key = str(d, "SearchKey");
        List<Object> list = new ArrayList<>();
        for (JSONObject f : files) {
            if (f.getLongValue("UserID") != u.getLongValue("UserID")) continue;
            if (classify > 0 && f.getIntValue("FileClassify") != classify) continue;
            if (!key.isEmpty() && !f.getString("FileName").contains(key)) continue;
            list.add(0, f);
        }
        return page(list, d, "FileDatas");
    }

    private Object uploadSuccess(JSONObject d) {
        JSONObject u = user(d);
        long id = u.getLongValue("UserID");
        files.removeIf(f -> f.getLongValue("UserID") == id && f.getString("FilePth").equals(d.getString("FilePath")));
        // bytes the host already holds under their MD5 (an upload the app skipped) are copied to the path registered
        String name = str(d, "FileName");
        byte[] held = objects.get(str(d, "FileMd5") + name.substring(Math.max(0, name.lastIndexOf('.'))));
        if (held != null) objects.putIfAbsent(d.getString("FilePath"), held);
        if (used(u) + d.getDoubleValue("FileSize") > u.getDoubleValue("UploadTotalSize") * 1073741824) throw new ApiError(1003, "云空间不足");
        files.add(obj("UserFileID", nextId++, "UserID", id, "FileName", d.get("FileName"), "FilePth", d.get("FilePath"), "FileDomain", uploadBase,
                "FileMd5", d.get("FileMd5"), "FileSize", d.getDoubleValue("FileSize"), "FileType", d.get("FileType"), "FileDesc", d.get("FileDesc"),
                "FileClassify", d.getIntValue("FileClassify"), "IsInstall", false, "FileExtendJson", d.get("FileExtendJson"), "MobileDeviceID", 0,
                "UploadChannel", d.getIntValue("UploadChannel"), "PackageName", d.get("PackageName"), "FileVersion", d.get("FileVersion")));
        return obj("UploadFileSize", used(u));
    }

    private Object deleteFile(JSONObject d) {
        JSONObject u = user(d);
        boolean removed = files.removeIf(f -> f.getLongValue("UserID") == u.getLongValue("UserID") && f.getLongValue("UserFileID") == d.getLongValue("UserFileID"));
        if (!removed) throw new ApiError(1003, "文件不存在");
        return obj("UploadFileSize", used(u));
    }

    private Object signUrls(JSONObject d) {
        boolean put = "Put".equalsIgnoreCase(d.getString("RequestMethod"));
        JSONArray list = new JSONArray();
        for (Object k : d.getJSONArray("FilePath") == null ? new JSONArray() : d.getJSONArray("FilePath")) {
            String key = String.valueOf(k);
            String path;
            if (put) {
                path = "up-" + UUID.randomUUID();
                uploadTokens.put(path, key);
            } else {
                path = uploadBase + key + "?e=" + (System.currentTimeMillis() / 1000 + 3600);
            }
            list.add(obj("Key", key, "FilePath", path, "FileExists", objects.containsKey(key), "ExpireSecond", 3600));
        }
        return obj("SignFilePaths", list);
    }

    /** The upload host's form upload: keeps the bytes by key; null for a token it never issued. */
    synchronized String upload(String token, String key, byte[] bytes) {
        String issued = uploadTokens.get(token);
        if (issued == null || bytes == null) return null;
        if (key == null || key.isEmpty()) key = issued;
        objects.put(key, bytes);
        System.out.println("[StandIn] upload " + key + " (" + bytes.length + " bytes)");
        return obj("key", key, "hash", md5(bytes)).toJSONString();
    }

    private Object advertise(JSONObject d) {
        JSONObject u = users.get(d.getLongValue("UserID"));
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONArray("ads")) {
            JSONObject ad = (JSONObject) o;
            if (ad.getIntValue("Req") != d.getIntValue("AdType")) continue;
            if ("newUser".equals(ad.getString("When")) && (u == null || !u.getBooleanValue("NewUser"))) continue;
            if ("expiring".equals(ad.getString("When")) && (u == null || !expiring(u))) continue;
            list.add(ad);
        }
        return obj("AdList", list);
    }

    private Object newUserEvent(String path, JSONObject d) {
        JSONObject ad = null;
        for (Object o : data.getJSONArray("ads")) {
            if (path.equals(((JSONObject) o).getString("JumpUrl")) && "newUser".equals(((JSONObject) o).getString("When"))) ad = (JSONObject) o;
        }
        if (ad == null) return NOT_FOUND;
        JSONObject u = user(d);
        if (!u.getBooleanValue("NewUser")) throw new ApiError(1003, "您已领取过新人福利");
        for (JSONObject p : phones.values()) {
            if (p.getLongValue("UserID") == 0 && p.getIntValue("HealthState") == 1) {
                p.put("UserID", u.get("UserID"));
                p.put("GroupID", u.getJSONArray("Groups").getJSONObject(0).get("ID"));
                p.put("ExpireAt", System.currentTimeMillis() + (long) (ad.getDoubleValue("GrantDays") * 86400000L));
                u.put("NewUser", false);
                return null;
            }
        }
        throw new ApiError(1003, "体验云手机已领完");
    }

    private Object messages(JSONObject d) {
        JSONObject u = user(d);
        List<Object> list = new ArrayList<>();
        for (Object o : data.getJSONArray("messages")) {
            long to = ((JSONObject) o).getLongValue("UserID");
            if (to == 0 || to == u.getLongValue("UserID")) list.add(0, o);
        }
        return page(list, d, "MsgData");
    }

    private Object apps(JSONObject d) {
        String key = str(d, "SearchKey");
        int type = d.getIntValue("AppType");
        List<Object> list = new ArrayList<>();
        for (Object o : data.getJSONArray("apps")) {
            JSONObject a = (JSONObject) o;
            if ((type <= 0 || a.getIntValue("AppType") == type) && a.getString("Name").contains(key)) list.add(a);
        }
        return page(list, d, "AppInfos");
    }

    private JSONObject keep(String kind, JSONObject d, JSONObject u) {
        JSONObject rec = new JSONObject(new LinkedHashMap<String, Object>(d));
        if (u != null) rec.put("UserID", u.get("UserID"));
        kept.computeIfAbsent(kind, k -> new ArrayList<>()).add(rec);
        return null;
    }

    // ---- helpers ----

    JSONObject user(JSONObject d) {
        JSONObject t = tokens.get(d.getString("AccessToken"));
        if (t == null || t.getLongValue("ExpireAt") < System.currentTimeMillis() || !users.containsKey(t.getLong("UserID"))
                || (d.getLongValue("UserID") != 0 && d.getLongValue("UserID") != t.getLongValue("UserID"))) {
            throw new ApiError(1002, "登录已过期，请重新登录");
        }
        return users.get(t.getLong("UserID"));
    }

    private String putToken(JSONObject u, String token) {
        tokens.put(token, obj("UserID", u.get("UserID"), "ExpireAt", System.currentTimeMillis() + data.getLongValue("tokenDays") * 86400000L));
        u.put("AccessToken", token);
        return token;
    }

    private JSONObject account(String name) {
        for (JSONObject u : users.values()) {
            if (name != null && !name.isEmpty() && (name.equals(u.getString("UserName")) || name.equals(u.getString("MobilePhone")))) return u;
        }
        return null;
    }

    private void checkCode(String phone, int type, String code) {
        JSONObject c = phone == null ? null : codes.get(phone);
        if (c == null || c.getLongValue("ExpireAt") < System.currentTimeMillis() || c.getIntValue("CodeType") != type || !c.getString("Code").equals(code)) {
            throw new ApiError(1003, "验证码错误或已过期");
        }
        codes.remove(phone);
    }

    private JSONObject userInfo(JSONObject u, String token) {
        return obj("UserID", u.get("UserID"), "AccessToken", token, "UserName", u.get("UserName"), "NickName", u.get("NickName"),
                "Photo", str(u, "Photo"), "MobilePhone", str(u, "MobilePhone"), "EmailAccount", str(u, "EmailAccount"),
                "UploadFileSize", used(u), "UploadTotalSize", u.getIntValue("UploadTotalSize"));
    }

    private double used(JSONObject u) {
        double sum = 0;
        for (JSONObject f : files) {
            if (f.getLongValue("UserID") == u.getLongValue("UserID")) sum += f.getDoubleValue("FileSize");
        }
        return sum;
    }

    private List<JSONObject> owned(JSONObject u) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : phones.values()) {
            if (p.getLongValue("UserID") == u.getLongValue("UserID")) list.add(p);
        }
        return list;
    }

    private JSONObject ownedPhone(JSONObject u, JSONObject d) {
        for (JSONObject p : owned(u)) {
            if (p.getLongValue("DeviceOrderID") == d.getLongValue("DeviceOrderID")
                    || (d.getLongValue("DeviceOrderID") == 0 && p.getLongValue("MobileDeviceID") == d.getLongValue("MobileDeviceID"))) return p;
        }
        throw new ApiError(1003, "云手机不存在");
    }

    private JSONObject group(JSONObject u, long id) {
        for (Object o : u.getJSONArray("Groups")) {
            if (((JSONObject) o).getLongValue("ID") == id) return (JSONObject) o;
        }
        throw new ApiError(1003, "分组不存在");
    }

    private boolean expiring(JSONObject u) {
        for (JSONObject p : owned(u)) {
            long left = expireSeconds(p);
            if (left > 0 && left < 3 * 86400) return true;
        }
        return false;
    }

    long expireSeconds(JSONObject p) {
        return Math.max(0, (p.getLongValue("ExpireAt") - System.currentTimeMillis()) / 1000);
    }

    void busy(JSONObject p, int state) {
        p.put("HealthState", state);
        p.put("BusyUntil", System.currentTimeMillis() + busyMillis);
    }

    JSONObject device(JSONObject p) {
        if (p.getLongValue("BusyUntil") > 0 && p.getLongValue("BusyUntil") <= System.currentTimeMillis()) {
            p.remove("BusyUntil");
            p.put("HealthState", 1);
        }
        JSONObject m = new JSONObject(new LinkedHashMap<String, Object>());
        for (String k : DEVICE_FIELDS) {
            if (p.containsKey(k)) m.put(k, p.get(k));
        }
        return m;
    }

    private JSONObject userPhone(JSONObject p) {
        return obj("DeviceOrderID", p.get("DeviceOrderID"), "ModelID", p.get("ModelID"), "ModelName", p.get("ModelName"),
                "ExpireTime", expireSeconds(p), "MobileDeviceInfo", device(p));
    }

    private List<JSONObject> phoneParams() {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : data.getJSONArray("deviceLibrary")) {
            for (Object p : ((JSONObject) o).getJSONArray("PhoneParams")) list.add((JSONObject) p);
        }
        return list;
    }

    private static JSONObject page(List<Object> all, JSONObject d, String key) {
        int cur = Math.max(1, d.getIntValue("CurrentPage"));
        int size = d.getIntValue("PageSize") > 0 ? d.getIntValue("PageSize") : Math.max(1, all.size());
        int from = Math.min(all.size(), (cur - 1) * size);
        int to = Math.min(all.size(), from + size);
        JSONObject pg = obj("PageCount", (all.size() + size - 1) / size, "CurrentPage", cur, "PageSize", size,
                "DataCount", all.size(), "IsLastPage", to >= all.size());
        return obj(key, new JSONArray(new ArrayList<Object>(all.subList(from, to))), "Page", pg);
    }

    private static Set<Long> ids(JSONObject d, String... keys) {
        Set<Long> ids = new HashSet<>();
        for (String k : keys) {
            Object v = d.get(k);
            if (v instanceof List) {
                for (Object o : (List<?>) v) ids.add(Long.parseLong(String.valueOf(o)));
            } else if (v != null && d.getLongValue(k) != 0) {
                ids.add(d.getLongValue(k));
            }
        }
        return ids;
    }

    static JSONObject ci(JSONObject o) {
        JSONObject r = new JSONObject(new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER));
        if (o != null) r.putAll(o);
        return r;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(new LinkedHashMap<String, Object>());
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static String str(JSONObject d, String k) {
        return d.getString(k) == null ? "" : d.getString(k);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private String hex(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(JSONObject storage) {
        try {
            return com.evtedex.utils.DesUtil.encode(storage.toJSONString());
        } catch (Exception | LinkageError e) {
            return "";
        }
    }
}
