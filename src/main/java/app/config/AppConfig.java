package app.config;

/**
 * 程序配置
 **/


public final class AppConfig {

	/**
	 * Compile-time constants are inlined into the classes that read them, so changing one means
	 * recompiling those classes.
	 */
	public static final boolean DEBUG = false;

	public static final String LIBRARY_PACKAGE = "com.lib.base";

	public static final String BUILD_TYPE = "release";
}
