/** Stand-in for JsBridge's BridgeWebView (not served here): pages call registered Java handlers via WebViewJavascriptBridge.callHandler. */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String NATIVE = "WebViewJavascriptBridgeNative";
    /**
     * On the page side, init and registerHandler do nothing in this stub, so a page function is
     * never kept and Java can't call it. In JsBridge, init sets a default handler for messages
     * from Java and registerHandler makes a named page function callable from Java.
     */
    private static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},n=0,nat=window." + NATIVE + ";"
            + "window.WebViewJavascriptBridge={init:function(f){},registerHandler:function(name,f){},"
            + "callHandler:function(name,data,cb){var id='';"
            + "if(typeof cb=='function'){id='cb_'+(++n);cbs[id]=cb;}"
            + "nat.callHandler(name,typeof data=='string'?data:JSON.stringify(data),id);},"
            + "_handleResponse:function(id,data){var f=cbs[id];delete cbs[id];if(f)f(data);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), NATIVE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Calls the handler registered under handlerName, as a page's callHandler would; false if there is none. */
    public boolean dispatchHandler(String handlerName, String data, CallBackFunction function) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            return false;
        }
        handler.handler(data, function);
        return true;
    }

    void injectBridge() {
        loadUrl(BRIDGE_JS);
    }

    /** The object pages reach as window.WebViewJavascriptBridgeNative; runs handlers on the main thread. */
    public class JsInterface {
        @JavascriptInterface
        public void callHandler(final String name, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchHandler(name, data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            if (callbackId != null && !callbackId.isEmpty()) {
                                evaluateJavascript("WebViewJavascriptBridge._handleResponse("
                                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ");", null);
                            }
                        }
                    });
                }
            });
        }
    }
}
