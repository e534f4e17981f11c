/*
 * Static configuration checks: a fixed list of decoded keywords, a test of
 * AppConfig.configString42 against an array of reserved values, and the master feature switch.
 * isFeatureEnabled prefers the value from ComponentManager's config provider and falls back to the
 * app channel only when that value is absent.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * SDK配置检查
 */
public class SdkConfigChecker {

    public static List<String> getKeywordList() {
        // A new list is built on every call, so callers may modify it without affecting later
        // calls.
        ArrayList<String> keywordList = new ArrayList<>();
        keywordList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        keywordList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        keywordList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        keywordList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return keywordList;
    }

    public static boolean isTagValid() {

        String tag = AppConfig.configString42;
        // The tag is invalid when it exactly equals any entry of this array; otherwise true is
        // returned.
        for (Iterator<String> iterator = Arrays.asList(new String[]{}).iterator(); iterator.hasNext();) {
            String keyword = iterator.next();
            if (tag.equals(keyword)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{});

        return true;
    }


    /**
     * 总开关：接口下发了值则直接使用，否则按渠道判断
     *
     * @return 是否开启
     */
    public static boolean isFeatureEnabled() {
        // A delivered false disables the feature outright; only a null value falls through to the
        // channel check.
        Boolean enabled = ComponentManager.Companion.getInstance().getConfigProvider().getMainSwitch();
        if (enabled != null) {
            return enabled;
        }

        String channel = ChannelManager.getChannel(AppHelper.getApplication());
        // Calling equals on the decoded name means a null channel simply matches nothing and ends
        // in false. Any one of the five listed channels enables the feature.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        return false;
    }
}
