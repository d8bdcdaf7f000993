/*
 * Sorts Android dangerous permissions into their runtime groups and uses that grouping to build
 * the list the dialog shows. filterPermissions walks the caller's beans and drops any whose
 * permission is already granted. Through mergeBean it folds each contacts, phone, calendar,
 * location, storage or SMS bean into one entry per group, joining distinct descriptions with
 * newlines. Camera, body sensor, audio and unlisted permissions pass through unchanged when not
 * granted. The other methods map a permission to a representative group member, a Chinese label or
 * a string-resource label, and join labels for messages.
 */
package c.s.a.util;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import c.s.a.bean.PermissionBean;

import com.evvario.permission.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Maps a permission to one member that stands for its group: READ_CONTACTS and GET_ACCOUNTS
     * both give WRITE_CONTACTS. Unknown names give an empty string, and a null name throws
     * NullPointerException in the string switch.
     */
    public  static String getGroupPermission(String permission){
        switch (permission) {
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
            case Manifest.permission.READ_CONTACTS:
                return Manifest.permission.WRITE_CONTACTS;
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.USE_SIP:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
                return Manifest.permission.CALL_PHONE;
            case Manifest.permission.CAMERA:
                return Manifest.permission.CAMERA;
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                return Manifest.permission.READ_CALENDAR;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return Manifest.permission.ACCESS_FINE_LOCATION;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return Manifest.permission.READ_EXTERNAL_STORAGE;
            case Manifest.permission.RECORD_AUDIO:
                return Manifest.permission.RECORD_AUDIO;
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_WAP_PUSH:
            case Manifest.permission.RECEIVE_MMS:
                return Manifest.permission.SEND_SMS;
            case Manifest.permission.BODY_SENSORS:
                return Manifest.permission.BODY_SENSORS;
            default:
                return "";
        }
    }

    /**
     * Returns the first bean in list order whose permissionName equals any of names, or null for a
     * null or empty list; a bean with a null permissionName throws.
     */
    public  static PermissionBean findBean(List<PermissionBean> permissionBeans,String[] names){
        if(permissionBeans!=null&&permissionBeans.size()>0){
            for(PermissionBean bean:permissionBeans){

                for(String name :names){
                    if(bean.permissionName.equals(name)){
                        return bean;
                    }
                }

            }
        }
        return  null;
    }

    /**
     * Folds old into the group entry already in permissionBeans, or appends a new entry holding
     * old's name if none exists. It skips old when its own permission is granted, so a granted
     * READ_CONTACTS adds nothing even while WRITE_CONTACTS is pending.
     */
    private  static void mergeBean(Context context,List<PermissionBean> permissionBeans,String[] names,PermissionBean old){
        if(PermissionChecker.isGranted(context, old.permissionName)){//已经授予过权限
            return;
        }
        PermissionBean bean = PermissionUtils.findBean(permissionBeans, names);
        boolean add = false;
        // add is true when an existing entry was found, so a bean is appended only when add is
        // false; an existing entry keeps the name of the first merged permission.
        if (bean == null) {
            add = false;
            bean = new PermissionBean();
            bean.permissionName =old.permissionName;

        }else{
            add = true;
        }
        // Descriptions accumulate, and a new text is skipped only when it equals the whole text so
        // far: "A", then "B", then "A" gives "A\nB\nA", while "A" then "A" stays "A". An empty or
        // null new description changes nothing.
        if (!TextUtils.isEmpty(old.description)) {
            if (TextUtils.isEmpty(bean.description)) {
                bean.description = old.description;
            } else {
                if (!bean.description.equals(old.description)) {
                    bean.description = bean.description + "\n" + old.description;
                }
            }
        }

        // A non-empty tip overwrites, so the last tip in a group wins.
        if (!TextUtils.isEmpty(old.tip)) {
            bean.tip = old.tip;
        }
        // needRequest follows the latest merged bean, so a later false overrides an earlier true
        // for the whole group.
        bean.needRequest=old.needRequest;
        if (!add) {
            permissionBeans.add(bean);
        }
    }

    /**
     * Chinese label for the permission's group; unknown names give an empty string.
     */
    public static String getGroupName(String permission){
        switch (permission) {
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                return "日历权限";
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
            case Manifest.permission.READ_CONTACTS:
                return "通讯录权限";
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.USE_SIP:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
                return "电话权限";
            case Manifest.permission.CAMERA:
                return "相机权限";
            case Manifest.permission.BODY_SENSORS:
                return "传感器权限";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "位置权限";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储权限";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风权限";
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_WAP_PUSH:
            case Manifest.permission.RECEIVE_MMS:
                return "短信权限";
            default:
                return "";
        }
    }


    /**
     * Joins labels with a full-width comma, with 和 before the last: [CAMERA, RECORD_AUDIO,
     * READ_SMS] gives 相机权限，麦克风权限和短信权限. One name gives its label alone and none gives an empty
     * string. Unknown permissions add empty pieces, and two names from one group repeat the label.
     */
    public static String joinGroupNames(String... permissionNames){
        String result="";
        for(int i=0;i<permissionNames.length;i++){
            if(i==0){
                result=PermissionUtils.getGroupName(permissionNames[i]);
            }else{
                if(i==permissionNames.length-1){
                    result=result+"和"+PermissionUtils.getGroupName(permissionNames[i]);
                }else{
                    result=result+"，"+PermissionUtils.getGroupName(permissionNames[i]);
                }

            }

        }
        return  result;
    }


    /**
     * Same grouping as getGroupName, but the labels come from string resources, so they follow the
     * app's locale.
     */
    public static String getGroupLabel(Context context,String permission){
        switch (permission) {
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                return context.getString(R.string.permissions_calendar);
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
            case Manifest.permission.READ_CONTACTS:
                return context.getString(R.string.permissions_contacts);
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.USE_SIP:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
                return context.getString(R.string.permissions_call);
            case Manifest.permission.CAMERA:
                return context.getString(R.string.permissions_camera);
            case Manifest.permission.BODY_SENSORS:
                return context.getString(R.string.permissions_body_sensors);
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return context.getString(R.string.permissions_location);
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return context.getString(R.string.permissions_storage);
            case Manifest.permission.RECORD_AUDIO:
                return context.getString(R.string.permissions_audio);
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_WAP_PUSH:
            case Manifest.permission.RECEIVE_MMS:
                return context.getString(R.string.permissions_sms);
            default:
                return "";
        }
    }

    /**
     * Returns a new list ordered by each group's first appearance and leaves the input list
     * unchanged. Grouped entries are fresh beans; other entries are the caller's own objects. For
     * example, [READ_EXTERNAL_STORAGE "read", WRITE_EXTERNAL_STORAGE "save", CAMERA] with none
     * granted gives [READ_EXTERNAL_STORAGE "read\nsave", CAMERA]. A null permissionName throws
     * NullPointerException.
     */
    public  static List<PermissionBean> filterPermissions(Context context,List<PermissionBean> permissionBeans) {
        List<PermissionBean> newPermissionBeans = new ArrayList<>();
        for (PermissionBean item : permissionBeans) {
            switch (item.permissionName) {
                case Manifest.permission.READ_CALENDAR:
                case Manifest.permission.WRITE_CALENDAR:
                    mergeBean(context, newPermissionBeans,calendarPermissions,item);
                    break;
                case Manifest.permission.WRITE_CONTACTS:
                case Manifest.permission.GET_ACCOUNTS:
                case Manifest.permission.READ_CONTACTS:
                    mergeBean(context, newPermissionBeans,contactsPermissions,item);
                    break;
                case Manifest.permission.READ_CALL_LOG:
                case Manifest.permission.READ_PHONE_STATE:
                case Manifest.permission.CALL_PHONE:
                case Manifest.permission.WRITE_CALL_LOG:
                case Manifest.permission.USE_SIP:
                case Manifest.permission.PROCESS_OUTGOING_CALLS:
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                    mergeBean(context, newPermissionBeans,phonePermissions,item);
                    break;
                case Manifest.permission.CAMERA:
                    if (!PermissionChecker.isGranted(context, item.permissionName)) {
                        newPermissionBeans.add(item);
                    }
                    break;
                case Manifest.permission.BODY_SENSORS:
                    if (!PermissionChecker.isGranted(context, item.permissionName)) {
                        newPermissionBeans.add(item);
                    }
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    mergeBean(context, newPermissionBeans,locationPermissions,item);
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    mergeBean(context, newPermissionBeans,storagePermissions,item);
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    if (!PermissionChecker.isGranted(context, item.permissionName)) {
                        newPermissionBeans.add(item);
                    }
                    break;
                case Manifest.permission.SEND_SMS:
                case Manifest.permission.RECEIVE_SMS:
                case Manifest.permission.READ_SMS:
                case Manifest.permission.RECEIVE_WAP_PUSH:
                case Manifest.permission.RECEIVE_MMS:
                    mergeBean(context, newPermissionBeans,smsPermissions,item);
                    break;
                // Permissions outside every listed group, including custom ones, are kept only
                // while not granted.
                default:
                    if (!PermissionChecker.isGranted(context, item.permissionName)) {
                        newPermissionBeans.add(item);
                    }
                    break;
            }
        }
        return newPermissionBeans;
    }


    /**
     * Lookup sets for findBean: membership decides which existing entry a bean merges into, so a
     * permission missing from its set starts a separate entry.
     */
    private static String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    private static String[] contactsPermissions = new String[]{
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_CONTACTS
    };

    private static String[] phonePermissions = new String[]{
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.USE_SIP,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            "com.android.voicemail.permission.ADD_VOICEMAIL",
    };

    private static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private static String[] smsPermissions = new String[]{
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH,
            Manifest.permission.RECEIVE_MMS,
    };

    private static String[] calendarPermissions = new String[]{
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
    };



    /**
     * Linear scan with TextUtils.equals, so a null name matches a null item; arrays must not be
     * null.
     */
    public static boolean containsPermission(String[] arrays,String name){
        for(String item:arrays){
            if(TextUtils.equals(item, name)){
                return  true;
            }
        }
        return  false;
    }




}
