/** Stand-in for the interface Realm's annotation processor generates for ChangeDeviceQualityRealmBean (the accessors its proxy overrides). */
package io.realm;

public interface com_almenia_data_bean_realmBean_ChangeDeviceQualityRealmBeanRealmProxyInterface {
    long realmGet$MobileDeviceID();
    void realmSet$MobileDeviceID(long mobileDeviceID);
    int realmGet$quality();
    void realmSet$quality(int quality);
}
