/*
 * Builds a one-row debug section whose row opens the main page through the RouteProvider held by
 * ComponentManager, passing the current activity and fresh empty route parameters.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.debugtools.model.DebugModel;

import unnamed.RouteParams;

/** Debug section: open the main page through the route provider. */
public class DebugCreateRoute {
    public DebugModel getDebugModel(final Activity activity) {
        // The provider is looked up on each tap, not when the section is built.
        return DebugModel.newDebugModel(activity, "Route").appendItem(DebugItems.item("open main page",
                () -> ComponentManager.getInstance().getRouteProvider().openMainPage(activity, new RouteParams())));
    }
}
