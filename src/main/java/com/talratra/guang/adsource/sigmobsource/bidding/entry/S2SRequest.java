/*
 * Data holder for one bid request. The top-level object carries the app, the device, the
 * impression list and an SDK token, and each part is a nested static class. The fields are public
 * and hold no logic, so any field that is never set stays at Java's default (null or 0).
 */
package com.talratra.guang.adsource.sigmobsource.bidding.entry;

import java.util.List;

/** The Sigmob server-to-server bid request (OpenRTB-like), sent as JSON by S2SBidder. */
public class S2SRequest {
    public App app;
    public Device device;
    /**
     * Holds one entry per placement in the request; it stays null until a list is assigned.
     */
    public List<Imp> imp;
    public String sdkToken;

    public static class App {
        public String id;
        public String name;
        public String bundle;
        public String ver;
        public int orientation;
    }

    public static class Device {
        public String ua;
        public int devicetype;
        public String brand;
        public String make;
        public String model;
        public String os;
        public String osv;
        public int h;
        public int w;
        public String language;
        public String mccmnc;
        public int connectiontype;
        /**
         * Raw and MD5 forms sit side by side here and in the next pairs; nothing in this class
         * fills or checks either one.
         */
        public String imei;
        public String imeimd5;
        public String oaid;
        public String oaidmd5;
        public String dpid;
        public String dpidmd5;
        public int screenheight;
        /**
         * The spelling stays as it is, because a name-based JSON mapping writes the field name
         * exactly as declared.
         */
        public int scrennwidth;
    }

    public static class Imp {
        public String placementid;
        public String bidfloorcur;
        public String displaymanager;
        public String displaymanagerver;
    }
}
