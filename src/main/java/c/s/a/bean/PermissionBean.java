/*
 * Mutable holder for one permission entry: its name, texts and request flag.
 */
package c.s.a.bean;

public class PermissionBean {

    public  String permissionName;//权限名称
    public  String tip;
    public  String description;//权限描述
    public boolean needRequest;//是否需要询问权限
}
