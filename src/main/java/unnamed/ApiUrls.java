/*
 * Builds in-app route strings and web addresses, and starts some navigations directly. Most
 * builders take the host returned by DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()), add
 * one of the decoded constant segments and any caller values, URL-encode that whole address, and
 * put a decoded leading string in front of it. Five builders add a second encoded copy after a
 * decoded label, and a few hand the route to NavigationHelper or ARouter instead of returning it.
 * The fields are decoded once, but the inline StringDecoder.decode calls run on every call. The
 * only state is fixed after class initialisation, so the methods need no call order.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * All members are static, so callers use the builders without creating an instance.
 */
public class ApiUrls {

    /**
     * Like every field below, this is decoded once when the class is initialised. An exception
     * thrown by StringDecoder.decode here therefore surfaces as an ExceptionInInitializerError on
     * the first use of ApiUrls.
     */
    public static final String basePath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String hostPathSegment = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String pathSegmentOne = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String pathDetail = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String pathSegmentTwo = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String pathSegmentThree = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String pathSegmentFour = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String pathSegmentFive = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String pathSegmentSix = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String queryPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Appended to the channel host by hostSuffix, which buildEncodedPath then encodes.
     */
    private static final String queryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Appended to the channel host only in buildEncodedUrl, the one builder that names its charset
     * explicitly.
     */
    private static final String queryValue = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String pathSegmentSeven = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Shared by buildParamUrl and buildRangeUrl, so changing it changes both address shapes.
     */
    private static final String paramNameOne = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String paramNameTwo = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String paramNameThree = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String pathSegmentEight = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String pathSegmentNine = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String pathSegmentTen = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String pathSegmentEleven = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String pathSegmentTwelve = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String pathSegmentThirteen = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String pathSegmentFourteen = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String pathSegmentFifteen = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String pathSegmentSixteen = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String pathSegmentSeventeen = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Placed between the channel host and the labelled parameters in buildFlaggedUrl, before the
     * whole string is encoded.
     */
    public static final String paramSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String pathSegmentEighteen = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String pathSegmentNineteen = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String pathSegmentTwenty = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String pathSegmentTwentyOne = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String pathSegmentTwentyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String pathSegmentTwentyThree = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String pathSegmentTwentyFour = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Read both by buildPathUrlThirteen to build an address and by containsMarker to recognise
     * one, so an edit here affects both.
     */
    public static final String pathSegmentTwentyFive = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String pathSegmentTwentySix = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String pathSegmentTwentySeven = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String pathSegmentTwentyEight = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String pathSegmentTwentyNine = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String pathSegmentThirty = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String pathSegmentThirtyOne = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String pathSegmentThirtyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The channel string is the receiver of equals, so a null channel throws NullPointerException
     * instead of choosing the second name. Otherwise a channel equal to the decoded constant gets
     * the first decoded name and every other channel gets the second.
     */
    public static String getEnvironmentName() {
        return DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()).equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * navigation() is called with no context or callback, so the route starts right away. The two
     * ints travel as extras under decoded keys, in argument order.
     */
    public static void navigateWithIds(int anInt, int anInt2) {
        ARouter.getInstance()
            .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), anInt)
            .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), anInt2).navigation();
    }

    /**
     * The boolean is turned into a number before encoding. For example, aInt = 7 and flag = false
     * put 7 and 0 after their decoded labels. The one-argument URLEncoder.encode uses the platform
     * default charset.
     */
    public static String buildFlaggedUrl(int aInt, boolean flag) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + paramSeparator + StringDecoder.decode(new byte[]{}, new byte[]{}) + aInt + StringDecoder.decode(new byte[]{}, new byte[]{}) + (flag ? 1 : 0));
    }

    /**
     * This is the simplest shape of the pattern most builders share: prefix + encode(channel host
     * + segment), with no arguments.
     */
    public static String buildBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentThirty);
    }

    /**
     * If the decoded charset name is not supported, the exception is printed and encodeUrl stays
     * null. String concatenation then returns the prefix followed by the text "null".
     */
    public static String buildEncodedUrl() {
        String prefixStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodeUrl = null;
        try {
            encodeUrl = URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + queryValue, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return prefixStr + encodeUrl;
    }

    /**
     * Same shape as buildBaseUrl, using pathSegmentEighteen.
     */
    public static String buildPathUrlOne() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentEighteen);
    }

    public static String buildPathUrlTwo() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentTen);
    }

    /**
     * The int is appended in decimal after queryPrefix and a decoded label. For example, i = 3
     * gives ...3, and encoding then escapes any separators inside the label.
     */
    public static String buildIndexedUrl(int i) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + queryPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
    }

    /**
     * No prefix and no encoding are applied, so value goes in verbatim. A null value becomes the
     * text "null".
     */
    public static String buildSimpleUrl(String value) {
        return DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentThirtyOne + value;
    }

    public static String buildPathUrlThree() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentNineteen);
    }

    public static String buildPathUrlFour() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentFive);
    }

    public static String buildPathUrlFive() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentNine);
    }

    public static String buildPathUrlSix() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + paramNameTwo);
    }

    /**
     * The arguments are placed in reverse order: s1 comes before s, each after its own decoded
     * label.
     */
    public static String buildPairUrl(String s, String s1) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentTwentyNine + StringDecoder.decode(new byte[]{}, new byte[]{}) + s1 + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
    }

    public static String buildPathUrlSeven() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentFifteen);
    }

    /**
     * The host and segment come from hostSuffix, so this result changes whenever hostSuffix does.
     */
    public static String buildEncodedPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(hostSuffix());
    }

    /**
     * The values are appended in the order value, flag, anInt2, aFlag. Unlike buildFlaggedUrl, the
     * boolean is written as true/false rather than 1/0, and the whole inner string is encoded
     * once.
     */
    public static String buildParamUrl(String value, int flag, int anInt2, boolean aFlag) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(URLEncoder.encode(new StringBuffer(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled())).append(paramNameOne).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(value).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(flag).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(anInt2).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(aFlag).toString()))
            .toString();
    }

    public static String buildPathUrlEight() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentEight);
    }

    public static String buildPathUrlNine() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentTwentySix);
    }

    /**
     * Uri.encode is used instead of URLEncoder, so spaces become %20 rather than +. String.format
     * fills the decoded pattern with channel, segment, s, s1 and time in that order. If the
     * pattern has more specifiers than these five, it throws MissingFormatArgumentException.
     */
    public static String buildFormattedUri(String s, String s1, long time) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()), pathSegmentThirtyTwo, s, s1, time));
    }

    /**
     * This method skips getChannel and chooses between two fixed decoded addresses, based only on
     * DeviceInfoHelper.isDefaultChannel().
     */
    public static String buildHostUrl() {
        String prefixStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (DeviceInfoHelper.isDefaultChannel()) {
            return prefixStr + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            return prefixStr + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String buildPathUrlTen() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentSeventeen);
    }

    public static String buildPathUrlEleven() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathDetail);
    }

    /**
     * The route is the channel host plus a decoded path, and no parameters are passed.
     */
    public static void sendDefaultEvent() {
        NavigationHelper.navigateWithParams(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * TextUtils.isEmpty(null) is true, so buildOptionalUrl takes its branch without a label or
     * value.
     */
    public static String buildDefaultUrl() {
        return buildOptionalUrl(null);
    }

    /**
     * The address is built from the host, pathSegmentSeven and AppConfig.configString42, read at
     * call time, all joined before encoding.
     */
    public static String buildPathUrlTwelve() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentSeven + AppConfig.configString42);
    }

    /**
     * Uses the same segment as buildPathUrlTen but adds a decoded label and the name.
     */
    public static String buildNamedUrl(String name) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentSeventeen + StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
    }

    /**
     * No channel host is used here; configString42 sits between two decoded strings inside the
     * encoded part.
     */
    public static String buildTrailerUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppConfig.configString42 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String buildPathUrlThirteen() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentTwentyFive);
    }

    /**
     * The int follows the segment with no separator, so i = 12 appends 12 directly to it.
     */
    public static String buildCodedUrl(int i) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentTwenty + i);
    }

    public static String buildPathUrlFourteen() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentThirteen);
    }

    /**
     * Returned unencoded; callers that need it inside a URL must encode it, as buildEncodedPath
     * does.
     */
    public static String hostSuffix() {
        return DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + queryKey;
    }

    /**
     * The result is prefix + encode(address) + label + encode(prefix + address). The tail
     * therefore carries the full prefixed address, encoded once, while the middle part holds only
     * the address.
     */
    public static String buildSignedUrl() {
        String prefixStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        String appendPrefixStr = DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentTwentyEight;
        String signature = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefixStr + appendPrefixStr);
        String encode = URLEncoder.encode(appendPrefixStr);
        return prefixStr + encode + signature;
    }

    public static String buildPathUrlFifteen() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentEleven);
    }

    /**
     * Throws NullPointerException for a null s. It matches the raw segment text, so in output from
     * buildPathUrlThirteen it finds the segment only if encoding left its characters unchanged.
     */
    public static boolean containsMarker(String s) {
        return s.contains(pathSegmentTwentyFive);
    }

    public static String buildPathUrlSixteen() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentSixteen);
    }

    /**
     * value is appended straight after the segment, with no label.
     */
    public static String buildSuffixUrl(String value) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentTwentyOne + value);
    }

    /**
     * The three boolean extras are always true, false, true, under their decoded keys. Only the
     * string extra varies with the caller.
     */
    public static void navigateWithFlags(String actionName) {
        ARouter.getInstance()
            .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
            .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
            .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
            .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), actionName)
            .navigation();
    }

    /**
     * Same shape as sendDefaultEvent, with its own decoded path.
     */
    public static void sendDefaultEventTwo() {
        NavigationHelper.navigateWithParams(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * Same layout as buildSignedUrl, but the index follows pathSegmentSix and a decoded label. For
     * example, i = 5 ends the address with 5 both in the middle part and inside the encoded tail.
     */
    public static String buildSignedIndexUrl(int i) {
        String prefixStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        String appendPrefixStr = DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentSix + StringDecoder.decode(new byte[]{}, new byte[]{}) + i;
        String signature = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefixStr + appendPrefixStr);
        String encode = URLEncoder.encode(appendPrefixStr);
        return prefixStr + encode + signature;
    }

    /**
     * Same shape as sendDefaultEvent, with a third decoded path.
     */
    public static void sendDefaultEventThree() {
        NavigationHelper.navigateWithParams(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * The double is written with Java's default conversion. For example, 1.5 gives 1.5, 1.0E7
     * stays in exponent form, and NaN gives NaN.
     */
    public static String buildDoubleUrl(double v) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + paramNameThree + v);
    }

    public static String buildPathUrlSeventeen() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentFourteen);
    }

    public static String buildPathUrlEighteen() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentTwelve);
    }

    /**
     * The full URL is logged at error level under a decoded tag, after a decoded message. The
     * return value equals the logged text without that message.
     */
    public static String logAndBuildUrl() {
        String prefixStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        String appendPrefixStr = DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + logTag;
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + prefixStr + URLEncoder.encode(appendPrefixStr));
        String encode = URLEncoder.encode(appendPrefixStr);
        return prefixStr + encode;
    }

    public static String buildPathUrlNineteen() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentTwo);
    }

    public static String buildStringUrl(String s) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentTwelve + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
    }

    /**
     * Same layout as buildParamUrl, but with two doubles. For example, v = 2.0 appends 2.0, not 2.
     */
    public static String buildRangeUrl(String s, double v, double v1, boolean b) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled())).append(paramNameOne).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(s).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(v).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(v1).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(b).toString())).toString();
    }

    /**
     * Same structure and segment as buildSignedIndexUrl; the two differ only in their inline
     * decoded strings.
     */
    public static String buildSignedIndexUrlTwo(int i) {
        String prefixStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        String appendPrefixStr = DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentSix + StringDecoder.decode(new byte[]{}, new byte[]{}) + i;
        String signature = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefixStr + appendPrefixStr);
        String encode = URLEncoder.encode(appendPrefixStr);
        return prefixStr + encode + signature;
    }

    /**
     * A null or empty value leaves out both the label and the value. The encoded address is placed
     * into a decoded format, and the formatted result is encoded again for the tail. For example,
     * a / becomes %2F in the first part and %252F in the tail.
     */
    public static String buildOptionalUrl(String value) {
        String encode;
        if (TextUtils.isEmpty(value)) {
            encode = URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentTwentyFour);
        } else {
            encode = URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentTwentyFour + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        }
        encode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), encode);
        String signature = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(encode);
        return encode + signature;
    }

    /**
     * s is appended raw between the decoded prefix and two decoded strings. Only the channel host,
     * segment and anInt that follow are encoded.
     */
    public static String buildIndexedPair(String s, int anInt) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(s)
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentFour + anInt)).toString();
    }

    /**
     * Chooses between two decoded names based only on isDefaultChannel, without reading the
     * channel string.
     */
    public static String getNetworkName() {
        if (DeviceInfoHelper.isDefaultChannel()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static String buildPathUrlTwenty() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentThree);
    }

    public static String buildPathUrlTwentyOne(String value) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentTwentyTwo + value);
    }

    public static String buildPathUrlTwentyTwo() {
        // Produces the same string as buildPathUrlEleven whenever both calls decode the same
        // leading text.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathDetail);
    }

    /**
     * Same layout as buildSignedUrl, using pathSegmentTwentySeven.
     */
    public static String buildSignedPath() {
        String prefixStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        String appendPrefixStr = DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + pathSegmentTwentySeven;
        String signature = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefixStr + appendPrefixStr);
        String encode = URLEncoder.encode(appendPrefixStr);
        return prefixStr + encode + signature;
    }

    /**
     * Unlike the other path builders, this one decodes its segment inline instead of reading a
     * field.
     */
    public static String buildPathUrlTwentyThree() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
