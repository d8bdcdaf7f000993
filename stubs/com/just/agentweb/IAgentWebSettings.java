/** Stand-in for AgentWeb's IAgentWebSettings (not served here): applies settings to the WebView AgentWeb creates. */
package com.just.agentweb;

import android.webkit.WebView;

public interface IAgentWebSettings {

    IAgentWebSettings toSetting(WebView webView);
}
