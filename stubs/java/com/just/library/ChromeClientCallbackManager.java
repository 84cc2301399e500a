// Stand-in for AgentWeb's ChromeClientCallbackManager (not served): only the title callback.
package com.just.library;

import android.webkit.WebView;

public class ChromeClientCallbackManager {
    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
