/*
 * Gathers device, network, app-version, locale and SIM details from Android system services as
 * plain values for callers. Every method is static and takes what it needs from the passed
 * Context. Only three pieces of state are shared: a write-once channel string and a cached tablet
 * flag with its checked marker. The MAC lookup reuses getLocalIpAddress to pick its network
 * interface. Each system service and string constant is looked up through a decoded name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo2 {

	/**
	 * Evaluated once when the class loads; true on API level 19 or later.
	 */
	public static final boolean hasKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

	/**
	 * Returns an empty string when there is no active network. A caught exception is printed and
	 * leaves the result empty, since each label is assigned last.
	 */
	public static String getNetworkType(Context context) {
		String netType = "";
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info == null) {
				return "";
			}
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				netType = StringDecoder.decode(new byte[]{},new byte[]{});
			} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				// Mobile subtypes fall into three explicit groups, each with its own label: 1, 2,
				// 4, 7 and 11; then 3, 5, 6, 8, 9, 10, 12, 14 and 15; then 13 alone. Any other
				// subtype gets a default label, so subtype 13 takes the third label and subtype 16
				// the default.
				switch (info.getSubtype()) {
					case 1:
					case 2:
					case 4:
					case 7:
					case 11:
						netType = StringDecoder.decode(new byte[]{},new byte[]{});
						break;
					case 3:
					case 5:
					case 6:
					case 8:
					case 9:
					case 10:
					case 12:
					case 14:
					case 15:
						netType = StringDecoder.decode(new byte[]{},new byte[]{});
						break;
					case 13:
						netType = StringDecoder.decode(new byte[]{},new byte[]{});
						break;
					default:
						netType = StringDecoder.decode(new byte[]{},new byte[]{});
				}
			} else {
				// Active networks that are neither Wi-Fi nor mobile get their own label.
				netType = StringDecoder.decode(new byte[]{},new byte[]{});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return netType;
	}


	/**
	 * Joins width, a decoded separator and height from the default display, for example 1080,
	 * separator, 1920. Nothing is caught, so a failing lookup throws to the caller.
	 */
	public static String getScreenResolution(Context context) {
		DisplayMetrics dm= new DisplayMetrics();
		WindowManager mWindowManager=(WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
		mWindowManager.getDefaultDisplay().getMetrics(dm);
		int width=dm.widthPixels;
		int height=dm.heightPixels;
		return (width+StringDecoder.decode(new byte[]{},new byte[]{})+height);
	}


	/**
	 * Scans interfaces and their addresses in enumeration order. It returns the first non-loopback
	 * address whose text lacks the decoded substring, and null when none matches or a
	 * SocketException occurs.
	 */
	public static InetAddress getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						if (inetAddress.getHostAddress().indexOf(StringDecoder.decode(new byte[]{},new byte[]{})) == -1) {
							return inetAddress;
						}
					}
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * No null check or exception handling; the manager's value is returned as is.
	 */
	public static String getDeviceId2(Context context) {
		TelephonyManager tm=(TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
		String m_szDevIDShort = tm.getDeviceId();
		return m_szDevIDShort;
	}

	/**
	 * False for a null context, a null manager or no connected active network. Only
	 * NoSuchFieldError is caught, so other exceptions reach the caller.
	 */
	public static boolean isNetworkConnected(Context context) {
		boolean flag = false;
		try {
			if (context == null) {
				return flag;
			}

			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
			if (connectivity == null) {
				return flag;
			}

			NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
			if ((activeNetInfo != null) && (activeNetInfo.isConnected())) {
				flag = true;
			}
		} catch (NoSuchFieldError err) {
			err.printStackTrace();
		}
		return flag;
	}


	/**
	 * Falls back to 0 when the package lookup fails.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Reads the hardware address of the interface that owns getLocalIpAddress's result. A null
	 * address or missing hardware address throws inside the try, so the result is null. Each byte
	 * is masked with 0xFF to drop sign extension and padded to two hex digits: byte -1 becomes
	 * "ff" and byte 10 becomes "0a". The pieces are colon-joined and upper-cased, as in "0A:FF".
	 */
	public static String getMacAddress() {
		String result = null;
		try {
			InetAddress ip = getLocalIpAddress();
			byte[] mac = NetworkInterface.getByInetAddress(ip).getHardwareAddress();

			StringBuffer sb = new StringBuffer("");
			for (int i = 0; i < mac.length; i++) {
				if (i != 0) {
					sb.append(':');
				}
				String s = Integer.toHexString(mac[i] & 0xFF);
				sb.append(s.length() == 1 ? 0 + s : s);
			}
			result = sb.toString().toUpperCase();
		} catch (Exception e) {
			result = null;
		}
		return result;
	}

	/**
	 * True only when the active network is connected and its type is Wi-Fi; any failure yields
	 * false.
	 */
	public static boolean isWifiConnected(Context context) {
		boolean flag = false;
		ConnectivityManager cm;
		try {
			if (context != null) {
				cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
				if (cm != null) {
					NetworkInfo info = cm.getActiveNetworkInfo();
					if (info != null && info.isConnected()) {
						if (info.getType() == ConnectivityManager.TYPE_WIFI) {
							flag = true;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return flag;
	}

	/**
	 * Null for a null context; otherwise whatever the secure settings hold under the decoded key.
	 */
	public static String getAndroidId(Context context) {
		return (context != null ? Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{},new byte[]{})) : null);
	}

	/**
	 * Stays empty when the package lookup fails.
	 */
	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();

			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);

			versionName = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

    /**
     * Prefers the SIM's country ISO and swallows any Throwable. On null or empty it falls back to
     * the default locale's country in lower case, which can itself be empty.
     */
    public static String getCountryCode(Context context) {
        String crountry = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            if (tm != null) {
                crountry = tm.getSimCountryIso();
            }
        } catch (Throwable e) {
        }
        if (crountry == null || crountry.equals("")) {
            Locale locale = Locale.getDefault();
            crountry = locale.getCountry().toLowerCase();
        }
        return crountry;
    }

    /**
     * Write-once value: setChannel stores only while channel is empty, so the first non-empty
     * value wins. Passing an empty value leaves room for a later set.
     */
    private static String channel;
	public static void setChannel(String c) {
		if (TextUtils.isEmpty(channel)) {
			channel = c;
		}
	}
    
    /**
     * The first isTablet result is cached for the life of the process, and contexts passed on
     * later calls are ignored.
     */
    private static boolean tabletChecked;
    private static boolean tablet;
    
    public static boolean isTablet(Context context) {
        if (tabletChecked) {
            return tablet;
        }
        tabletChecked = true;
        tablet = isTabletLayout(context);
        return tablet;
    }
    
    /**
     * Masks the size bits of screenLayout, so large and extra-large layouts count as tablets.
     */
    private static boolean isTabletLayout(Context context) {
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    
	/**
	 * Formats the default locale's language with the SIM country through a decoded pattern. When
	 * the SIM lookup fails or gives no country, it formats with the locale's own country instead.
	 */
	public static String getLocale(Context context) {
		String locale = null;
		Locale localObj = Locale.getDefault();

		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
			if (tm != null) {
				String country = tm.getSimCountryIso();
				if (country != null && !country.equals("")) {
					locale = String.format(StringDecoder.decode(new byte[]{},new byte[]{}), localObj
							.getLanguage().toLowerCase(), country
							.toLowerCase());
				}
			}
		} catch (Throwable e) {
		}

		if (locale == null || locale.equals("")) {
			locale = String.format(StringDecoder.decode(new byte[]{},new byte[]{}), localObj.getLanguage().toLowerCase(),
					localObj.getCountry().toLowerCase());
		}
		if (locale == null) {
			locale = StringDecoder.decode(new byte[]{},new byte[]{});
		}
		return locale;
	}


	public static int getScreenWidth(Context context)
	{
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * The context is unused; returns "" until setChannel has stored a value.
	 */
	public static String getChannel(Context context) {
		if (TextUtils.isEmpty(channel)) return "";
		return channel;
	}

	/**
	 * Returns "" only for a null context; otherwise the manager's result, which may be null.
	 */
	public static String getPhoneNumber(Context context){
		if (context != null) {
			TelephonyManager phoneMgr=(TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
			return phoneMgr.getLine1Number();
		}
		return "";
	}

	/**
	 * Starts from a decoded default that the manager's value replaces. A swallowed Throwable keeps
	 * the default.
	 */
	public static String getSimOperator4(Context context) {
		String simOperator = StringDecoder.decode(new byte[]{},new byte[]{});
		if (context != null) {
			try {
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
				simOperator = telephonyManager.getSimOperator();
			} catch (Throwable e) {

			}
		}
		return simOperator;
	}
}
