// Stand-in for AgentWeb's settings accessor (not served).
package com.just.library;

import android.webkit.WebSettings;

public interface AgentWebSettings {
    WebSettings getWebSettings();
}
