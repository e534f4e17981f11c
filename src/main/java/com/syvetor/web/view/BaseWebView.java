package com.syvetor.web.view;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/** The app's web view: a dsbridge web view with JavaScript and DOM storage on. */
public class BaseWebView extends DWebView {

    public BaseWebView(Context context) {
        // Delegates so that both constructors apply the same settings.
        this(context, null);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // JavaScript must be on for the dsbridge calls between page and app.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
