/*
 * Builds a BaseWebView as the whole screen, registers it with WebViewHelper, then loads the URL
 * carried in the launching intent; onDestroy destroys the same view.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvetor.web.view.BaseWebView;

import unnamed.StringDecoder;
import unnamed.WebViewHelper;

/** Shows the web page a web jump names, in the app's web view (registered with {@link WebViewHelper}). */
public class YGSdkWebActivity extends Activity {
    private BaseWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new BaseWebView(this);
        setContentView(webView);
        WebViewHelper.registerWebView(webView);
        // The extra's key comes from StringDecoder; the value, if any, is the page URL.
        String url = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty extra leaves the view blank rather than loading anything.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public BaseWebView getWebView() {
        return webView;
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
