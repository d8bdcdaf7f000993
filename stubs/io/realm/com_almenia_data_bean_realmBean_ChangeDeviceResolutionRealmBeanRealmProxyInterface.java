/** Stand-in for the interface Realm's annotation processor generates for ChangeDeviceResolutionRealmBean (the accessors its proxy overrides). */
package io.realm;

public interface com_almenia_data_bean_realmBean_ChangeDeviceResolutionRealmBeanRealmProxyInterface {
    long realmGet$MobileDeviceID();
    void realmSet$MobileDeviceID(long mobileDeviceID);
    int realmGet$resolution();
    void realmSet$resolution(int resolution);
}
