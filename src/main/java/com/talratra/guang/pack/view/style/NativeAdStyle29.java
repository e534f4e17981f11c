package com.talratra.guang.pack.view.style;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AdView2;

/**
 * Ad style 29: a self-render ad of an app, with the app's compliance line (developer, version, privacy policy and
 * permissions links) under the ad, as the network reports them.
 */
public class NativeAdStyle29 implements AdView2 {
    private final LinearLayout infoLine;
    private final TextView authorView;
    private final TextView versionView;
    private final TextView privacyView;
    private final TextView permissionsView;

    public NativeAdStyle29(Context context, ViewGroup root) {
        infoLine = new LinearLayout(context);
        infoLine.setOrientation(LinearLayout.HORIZONTAL);
        // Order is fixed: author, version, privacy link, permissions link.
        authorView = addText(context);
        versionView = addText(context);
        privacyView = addText(context);
        permissionsView = addText(context);
        // With no root, the caller must add getInfoLine itself.
        if (root != null) {
            root.addView(infoLine);
        }
    }

    private TextView addText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.DKGRAY);
        // Sizes in sp.
        text.setTextSize(10);
        // Right padding of 12 px separates the four texts on one line.
        text.setPadding(0, 0, 12, 0);
        infoLine.addView(text);
        return text;
    }

    public ViewGroup getInfoLine() {
        return infoLine;
    }

    public void setAuthorName(String authorName) {
        authorView.setText(authorName);
    }

    public void setVersionName(String versionName) {
        versionView.setText(versionName);
    }

    /** The app's privacy policy link. */
    public void setPrivacyAgreement(String url) {
        privacyView.setText(url);
    }

    /** The app's permission list link. */
    public void setPermissionsUrl(String url) {
        permissionsView.setText(url);
    }
}
