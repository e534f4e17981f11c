/*
 * Gives EventBus a prebuilt subscriber index so it can find IdiomWebInterface's handler without
 * scanning by reflection. The static block registers one handler that takes a WebEvent and runs on
 * the main thread. getSubscriberInfo serves lookups from that map and returns null for any other
 * class.
 */
package unnamed;

import com.syvetor.idiom.web.IdiomWebInterface;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class WebEventSubscriberIndex implements SubscriberInfoIndex {

    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static {
        // The true flag tells EventBus to check IdiomWebInterface's superclasses for subscriber
        // info as well.
        putInfo(new SimpleSubscriberInfo(IdiomWebInterface.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), WebEvent.class, ThreadMode.MAIN),
        }));
    }

    private static void putInfo(SubscriberInfo info) {
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Classes not in the map yield null, which leaves their lookup to EventBus itself.
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
