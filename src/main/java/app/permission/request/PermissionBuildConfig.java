/*
 * Compile-time build constants; with DEBUG false, debug-only branches drop out.
 */
package app.permission.request;

public final class PermissionBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.evvario.permission";
    public static final String BUILD_TYPE = "release";
}
