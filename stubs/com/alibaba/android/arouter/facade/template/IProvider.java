package com.alibaba.android.arouter.facade.template;

import android.content.Context;

/** Stand-in for ARouter's IProvider (see ARouter): a service found by its route, created once and init'ed. */
public interface IProvider {
    void init(Context context);
}
