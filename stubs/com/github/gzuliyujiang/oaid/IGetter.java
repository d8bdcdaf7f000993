/** Stand-in for Android_CN_OAID's IGetter (not served here): receives the advertising id or the reason it failed. */
package com.github.gzuliyujiang.oaid;

public interface IGetter {

    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
