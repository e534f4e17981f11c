// Stand-in for the GDT (Tencent Ads) SDK dialog listener com.qq.e.ads.dfa.GDTAppDialogClickListener.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int which);
}
