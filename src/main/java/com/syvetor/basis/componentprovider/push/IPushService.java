package com.syvetor.basis.componentprovider.push;

/** The host app's push service, as registered with ComponentManager (RemoteConfigManager holds it). */
public interface IPushService {
}
