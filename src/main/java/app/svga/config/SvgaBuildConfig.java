/*
 * Release build constants, version 1.0; as static finals they are inlined wherever they are used.
 */
package app.svga.config;

public final class SvgaBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.opensource.svgaplayer";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
