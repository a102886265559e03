// Replacement for AgentWeb's WebViewClient (AgentWeb is not served): the platform client, for apps to subclass.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
