/** Stand-in for AgentWeb's WebChromeClient (not served here): the page-progress/title callbacks AgentWeb passes on. */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
