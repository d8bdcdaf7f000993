/** Stand-in for the interface Realm's annotation processor generates for ChangeDeviceFpsRealmBean (the accessors its proxy overrides). */
package io.realm;

public interface com_almenia_data_bean_realmBean_ChangeDeviceFpsRealmBeanRealmProxyInterface {
    long realmGet$MobileDeviceID();
    void realmSet$MobileDeviceID(long mobileDeviceID);
    int realmGet$fps();
    void realmSet$fps(int fps);
}
