/*
 * Classifies the running app and device by comparing fixed strings, each produced by
 * StringDecoder.decode, with the channel from ChannelManager.getChannel and with Build.BRAND or
 * Build.MANUFACTURER. Single checks such as the hasPackageGroup methods return booleans, and
 * isSuspicious and isSuspiciousEnvironment combine them. getDeviceCode and getBrandName instead
 * map a brand to a returned string, with a fallback. All state is static: three name constants and
 * a list of blocked channels, filled once when the class loads. Nothing is cached between calls,
 * so every check reads the channel and decodes its strings again.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceCheck {

    /**
     * Used by matchesDefaultPackage for equality with the channel, and appended as the second
     * element by getDefaultNames.
     */
    public static final String defaultName = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * Read only by matchesPrimaryPackage.
     */
    public static final String primaryName = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * Read only by matchesSecondaryPackage.
     */
    public static final String secondaryName = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * Filled once by the static initializer below. isSuspicious tests membership with contains,
     * which compares with String.equals, so a match must be exact and case-sensitive, and a
     * duplicate entry changes nothing.
     */
    private static final List<String> blockedPackages = new ArrayList<>();

    static {
        // Twelve entries are added. Their order does not matter, because the list is only searched
        // with contains.
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds a new two-element list on each call, with the brand code first and defaultName
     * second, so callers may change it without affecting later calls.
     */
    public static List<String> getDefaultNames() {
        List<String> names = new ArrayList<>();
        // getDeviceCode reads only Build.BRAND, so the application passed in here has no effect on
        // the result.
        names.add(getDeviceCode(AppHelper.getApplication()));
        names.add(defaultName);
        return names;
    }

    // True if the channel is blocked outright or belongs to any of the channel groups.
    public static boolean isSuspicious(Context context) {
        // The checks run in this order and return at the first hit, so later groups are not
        // evaluated once one matches. Each helper fetches the channel again, so a true result can
        // take up to six lookups. If the channel were null, contains would just return false, but
        // the first helper's channel.equals call would throw a NullPointerException.
        if (blockedPackages.contains(ChannelManager.getChannel(context)))
            return true;
        if (hasPackageGroupFive(context))
            return true;
        if (hasPackageGroupOne(context))
            return true;
        if (hasPackageGroupThree(context))
            return true;
        if (hasPackageGroupTwo(context))
            return true;
        if (hasPackageGroupFour(context))
            return true;
        return false;
    }

    /**
     * The decoded constant is the receiver of equals, so a null Build.MANUFACTURER gives false
     * rather than an exception. The comparison is case-sensitive.
     */
    public static boolean isSpecificVendor() {
        String manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{});
        return manufacturer.equals(Build.MANUFACTURER);
    }

    /**
     * Four exact comparisons with Build.BRAND, and any match returns true. Because equals is
     * called on the decoded strings, a null brand falls through to false.
     */
    public static boolean isSpecialModel() {
        String brandName = android.os.Build.BRAND;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName))
            return true;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName))
            return true;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName))
            return true;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName))
            return true;
        return false;
    }

    /**
     * Delegates to the ComponentManager singleton's config service on each call, so the answer
     * follows whatever that service reports at the time.
     */
    public static boolean isComponentEnabled() {
        return ComponentManager.Companion.getInstance().getConfigService().isEnabled();
    }

    /**
     * The constant is the receiver of equals, so a null channel yields false here instead of
     * throwing.
     */
    public static boolean matchesPrimaryPackage(Context context) {
        String name = primaryName;
        return name.equals(ChannelManager.getChannel(context));
    }

    /**
     * Maps the brand to a code through seven candidate and value pairs, tested in order; the first
     * equal candidate returns its paired value. For example, if Build.BRAND equals the third
     * candidate, two comparisons fail and the third pair's value is returned. The context
     * parameter is not read.
     */
    public static String getDeviceCode(Context context) {
        String brandName = android.os.Build.BRAND;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        // Fallback for any brand that matches none of the seven candidates, including a null
        // Build.BRAND, since equals is never called on the brand itself.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Same shape as matchesPrimaryPackage, with secondaryName; a null channel gives false.
     */
    public static boolean matchesSecondaryPackage(Context context) {
        String name = secondaryName;
        return name.equals(ChannelManager.getChannel(context));
    }

    /**
     * Same structure as getDeviceCode, with its own seven pairs and fallback. It reads only
     * Build.BRAND, so it can be called without a Context.
     */
    public static String getBrandName() {
        String brandName = android.os.Build.BRAND;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Eight candidates joined with ||, which stops at the first equal one. Equals is called on the
     * channel, so a null channel throws here, unlike the matches methods.
     */
    public static boolean hasPackageGroupThree(Context context) {
        String channel = ChannelManager.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String desc = StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = desc + channel;
            return true;
        }
        return false;
    }

    /**
     * Same pattern as hasPackageGroupThree, with its own eight candidates. It returns true on the
     * first exact match.
     */
    public static boolean hasPackageGroupTwo(Context context) {
        String channel = ChannelManager.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String desc = StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = desc + channel;
            return true;
        }
        return false;
    }

    /**
     * Same pattern again, with a separate set of eight candidates. isSuspicious checks this group
     * last.
     */
    public static boolean hasPackageGroupFour(Context context) {
        String channel = ChannelManager.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String desc = StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = desc + channel;
            return true;
        }
        return false;
    }

    /**
     * Unlike matchesPrimaryPackage, equals is called on the channel, so a null channel throws
     * instead of returning false.
     */
    public static boolean matchesDefaultPackage(Context context) {
        String defaultPackage = ChannelManager.getChannel(context);
        return defaultPackage.equals(defaultName);
    }

    /**
     * Checks a single candidate. It is not part of isSuspicious, so a match here does not by
     * itself make that method return true.
     */
    public static boolean isSpecialPackage(Context context) {
        String channel = ChannelManager.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String desc = StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = desc + channel;
            return true;
        }
        return false;
    }

    /**
     * The first group that isSuspicious checks after the blocked list. Eight exact candidates are
     * joined with ||.
     */
    public static boolean hasPackageGroupFive(Context context) {
        String channel = ChannelManager.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String desc = StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = desc + channel;
            return true;
        }
        return false;
    }

    // True only when the model, the saved flag, the channel group and the vendor all match.
    public static boolean isSuspiciousEnvironment(Context context) {
        // Read once, before the other checks. A stored flag that is not set makes the method
        // return false whatever the device and channel are.
        boolean allowSensitive = AppConfig.getInstance().isSavedFlagSet();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String result = StringDecoder.decode(new byte[]{}, new byte[]{})
                + isSpecialModel() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + allowSensitive + StringDecoder.decode(new byte[]{},
                new byte[]{}) + hasPackageGroupOne(context) + StringDecoder.decode(new byte[]{},
                new byte[]{}) + isSpecificVendor();
        // The && chain stops at the first false. For example, on a brand outside isSpecialModel's
        // four candidates, the flag, the channel group and the vendor are not evaluated in this
        // expression.
        return isSpecialModel() && allowSensitive && hasPackageGroupOne(context) && isSpecificVendor();
    }

    /**
     * The one group used by both isSuspicious and isSuspiciousEnvironment. Changing its candidates
     * therefore affects both results.
     */
    public static boolean hasPackageGroupOne(Context context) {
        String channel = ChannelManager.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String desc = StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = desc + channel;
            return true;
        }
        return false;
    }

}
