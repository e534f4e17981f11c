package com.blankj.utilcode.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Stand-in for utilcode's PhoneUtils (see Utils): SIM facts from TelephonyManager. */
public final class PhoneUtils {
    private PhoneUtils() {
    }

    private static TelephonyManager tm() {
        return (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static boolean isSimCardReady() {
        TelephonyManager tm = tm();
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static String getSimOperatorByMnc() {
        TelephonyManager tm = tm();
        String operator = tm != null ? tm.getSimOperator() : null;
        if (operator == null) {
            return "";
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46007":
            case "46020":
                return "中国移动";
            case "46001":
            case "46006":
            case "46009":
                return "中国联通";
            case "46003":
            case "46005":
            case "46011":
                return "中国电信";
            default:
                return operator;
        }
    }
}
