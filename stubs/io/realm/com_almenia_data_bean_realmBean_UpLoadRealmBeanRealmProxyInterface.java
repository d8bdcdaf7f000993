/** Stand-in for the interface Realm's annotation processor generates for UpLoadRealmBean (the accessors its proxy overrides). */
package io.realm;

public interface com_almenia_data_bean_realmBean_UpLoadRealmBeanRealmProxyInterface {
    String realmGet$FileType();
    long realmGet$Uid();
    String realmGet$fileMD5();
    String realmGet$fileName();
    String realmGet$filePath();
    boolean realmGet$isFail();
    boolean realmGet$isSuccess();
    String realmGet$logoBase64();
    String realmGet$packageName();
    int realmGet$progress();
    String realmGet$rUpLoadFilePath();
    String realmGet$speedStr();
    String realmGet$token();
    long realmGet$totalByte();
    String realmGet$uploadUrl();
    int realmGet$versionCode();
    void realmSet$FileType(String fileType);
    void realmSet$Uid(long uid);
    void realmSet$fileMD5(String fileMD5);
    void realmSet$fileName(String fileName);
    void realmSet$filePath(String filePath);
    void realmSet$isFail(boolean isFail);
    void realmSet$isSuccess(boolean isSuccess);
    void realmSet$logoBase64(String logoBase64);
    void realmSet$packageName(String packageName);
    void realmSet$progress(int progress);
    void realmSet$rUpLoadFilePath(String rUpLoadFilePath);
    void realmSet$speedStr(String speedStr);
    void realmSet$token(String token);
    void realmSet$totalByte(long totalByte);
    void realmSet$uploadUrl(String uploadUrl);
    void realmSet$versionCode(int versionCode);
}
