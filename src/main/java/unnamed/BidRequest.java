/*
 * Models a bid request as plain public fields that fastjson serializes and parses, with each
 * @JSONField annotation fixing the wire key apart from the Java name. The top level holds an id, a
 * list of impressions, the publisher app, the device, an extension object and an optional currency
 * list. Nested static classes describe each part. Fields marked @Nullable may be left null, while
 * primitive int fields fall back to 0 when their key is absent.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {


    @JSONField(name = "id")
    public String id;
    @JSONField(name = "imp")
    public List<Impression> imp;
    @JSONField(name = "app")
    public Publisher app;
    @JSONField(name = "device")
    public Device device;
    /**
     * The ext key carries the App class, whose fields are a buyer id and capability flags rather
     * than publisher data.
     */
    @JSONField(name = "ext")
    public App ext;
    //货币单位列表
    @JSONField(name = "cur")
    @Nullable
    public List<String> cur;

    public static class Impression {

        //广告位唯一标示
        @JSONField(name = "id")
        public String id;
        //广告位技术标签
        @JSONField(name = "tagid")
        public String tagId;
        /**
         * Floor currency code for this impression; unlike cur at the top level, it is a single
         * string.
         */
        @JSONField(name = "bidfloorcur")
        public String bidFloorCur;

        /**
         * 视频信息描述
         */
        @JSONField(name = "video")
        @Nullable public Video video;

        /**
         * Width and height are primitives and read as 0 when absent. The duration bounds are
         * boxed, so a missing bound stays null instead of becoming 0.
         */
        public static class Video {

            //视频宽度
            @JSONField(name = "w")
            public int w;
            //视频高度
            @JSONField(name = "h")
            public int h;
            //视频的最小时长
            @JSONField(name = "minduration")
            @Nullable
            public Integer minDuration;
            //视频的最大时长
            @JSONField(name = "maxduration")
            @Nullable
            public Integer maxDuration;
        }
    }

    /**
     * Serialized under the top-level app key, and it identifies the media app by id, optional name
     * and bundle.
     */
    public static class Publisher {

        //媒体应用唯一标示
        @JSONField(name = "id")
        public String id;
        //媒体应用名称
        @JSONField(name = "name")
        @Nullable
        public String name;
        //媒体应用包名
        @JSONField(name = "bundle")
        public String bundle;
    }

    /**
     * os starts with a decoded default string that a parsed payload replaces when it supplies the
     * key. Screen w/h and connectionType are ints and become 0 when absent.
     */
    public static class Device {

        //设备制造商
        @JSONField(name = "make")
        @Nullable
        public String make;
        //设备型号
        @JSONField(name = "model")
        @Nullable
        public String model;
        //操作系统信息
        @JSONField(name = "os")
        @Nullable
        public String os = StringDecoder.decode(new byte[]{},
                new byte[]{});
        //操作系统版本
        @JSONField(name = "osv")
        @Nullable
        public String osv;
        //屏幕宽度
        @JSONField(name = "w")
        public int w;
        //屏幕高度
        @JSONField(name = "h")
        public int h;
        //当前被选定的语言
        @JSONField(name = "language")
        @Nullable
        public String language;
        //设备标识符的MD5值
        @JSONField(name = "didmd5")
        public String didMd5;
        //广告ID
        @JSONField(name = "ifa")
        public String ifa;
        //IPv4
        @JSONField(name = "ip")
        public String ip;
        //IPv6
        @JSONField(name = "ipv6")
        public String ipv6;
        //设备类型
        @JSONField(name = "devicetype")
        @Nullable
        public String deviceType;
        //UA
        @JSONField(name = "ua")
        public String ua;
        //连接类型标识
        @JSONField(name = "connectiontype")
        public int connectionType;
        //设备地理位置
        @JSONField(name = "geo")
        @Nullable
        public Geo geo;
        /**
         * Device-level extension object, serialized under its own ext key and separate from the
         * request-level ext.
         */
        @JSONField(name = "ext")
        public DeviceExt ext;

        /**
         * Coordinates are kept as strings. The longitude field is named lon because long is a Java
         * keyword, while the annotation keeps the wire key long.
         */
        public static class Geo {

            //设备纬度
            @JSONField(name = "lat")
            public String lat;
            //设备经度
            @JSONField(name = "long")
            public String lon;
            //国家/地区代码
            @JSONField(name = "country")
            public String country;
        }

        /**
         * Extra device identifiers plus an optional time zone; of these three fields, only
         * timeZone is marked nullable.
         */
        public static class DeviceExt {

            //开放匿名设备标识符
            @JSONField(name = "oaid")
            public String oaid;
            //Android ID
            @JSONField(name = "android_id")
            public String androidId;
            //用户所在地时区
            @JSONField(name = "time_zone")
            @Nullable
            public String timeZone;
        }
    }

    /**
     * Capability flags use Boolean rather than boolean, so null (unset) can be told apart from
     * false.
     */
    public static class App {

        //buyerid
        @JSONField(name = "buyer_id")
        public String buyerId;
        //openSDKVersion
        @JSONField(name = "opensdk_ver")
        @Nullable
        public String openSdkVer;
        //是否微信安装
        @JSONField(name = "wx_installed")
        @Nullable
        public Boolean wxInstalled;
        //是否支持h265
        @JSONField(name = "support_h265")
        @Nullable
        public Boolean supportH265;
        //是否支持开屏缩小
        @JSONField(name = "support_splash_zoomout")
        @Nullable
        public Boolean supportSplashZoomout;
    }
}
