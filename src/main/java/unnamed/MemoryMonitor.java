/*
 * Reports the current process's memory use and offers a helper that detaches an activity's window
 * from the input method manager. The constructor looks up a system service and, by reflection, a
 * method taking an int array, and stores them with an array holding only this process's pid.
 * getMemoryInfo invokes that method, and getMemoryReport joins its result with runtime and native
 * heap sizes into one string. If a lookup fails, the constructor swallows the exception and the
 * report is null. hideKeyboard is static and uses no instance state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryMonitor {

    /**
     * Set in the constructor; null when lookup failed, which makes getMemoryInfo return null.
     */
    private Method mProcessMemInfoMeth = null;

    private android.app.ActivityManager mActivityManager = null;

    /**
     * Holds only this process's pid, so the reflected call yields a single entry.
     */
    private int[] mIDs = null;

    public MemoryMonitor(Context context) {
        try {
            mActivityManager = (android.app.ActivityManager) context.getSystemService(StringDecoder
                    .decode(new byte[]{}, new byte[]{}));

            mIDs = new int[] {
                    android.os.Process.myPid()
            };

            mProcessMemInfoMeth = Class
                    .forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            new Class[] {
                                    int[].class
                            });
        } catch (Exception e) {

        }
    }

    /**
     * Invokes the reflected method on the service with the pid array as its single argument and
     * returns the first Debug.MemoryInfo; any failure, including a wrong return type, yields null.
     */
    private Debug.MemoryInfo getMemoryInfo() {
        if (mProcessMemInfoMeth != null) {
            try {
                Object retObj = mProcessMemInfoMeth.invoke(mActivityManager, new Object[] {
                    mIDs
                });
                return ((Debug.MemoryInfo[]) retObj)[0];
            } catch (Exception e) {

            }
        }

        return null;
    }

    /**
     * Clears the input method manager's hold on the activity's window through reflection,
     * trying up to four times until the field has been reset.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }

        // i is incremented before the test, so the body runs for i = 1 to 4.
        for (int i = 0; !(++i == 5); ) {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) activity
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (inputMethodManager != null) {
                    Method hideSoft = InputMethodManager.class.getMethod(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            new Class[] {
                                    IBinder.class
                            });
                    if (hideSoft != null) {
                        // The decor view's window token is passed as the IBinder argument.
                        hideSoft.invoke(inputMethodManager, new Object[] {
                                activity.getWindow().getDecorView().getWindowToken(),
                        });
                    }

                    // A declared field of the manager is then made accessible and set to null;
                    // reaching break ends the retries, while an exception or a null manager moves
                    // on to the next attempt.
                    Field fin = InputMethodManager.class
                            .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (fin != null) {
                        fin.setAccessible(true);
                        fin.set(inputMethodManager, null);
                        break;
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns null when memory info is unavailable; otherwise appends labelled values in a fixed
     * order.
     */
    public String getMemoryReport() {
        String strMemReport = null;

        Debug.MemoryInfo memInfo = getMemoryInfo();
        if (memInfo != null) {
            strMemReport = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Debug.MemoryInfo values are in kilobytes and are appended as integers.
            strMemReport += memInfo.dalvikPss;
            strMemReport += StringDecoder.decode(new byte[]{}, new byte[]{});
            strMemReport += memInfo.dalvikSharedDirty;
            strMemReport += StringDecoder.decode(new byte[]{}, new byte[]{});
            strMemReport += memInfo.dalvikPrivateDirty;
            strMemReport += StringDecoder.decode(new byte[]{}, new byte[]{});
            strMemReport += memInfo.nativePss;
            strMemReport += StringDecoder.decode(new byte[]{}, new byte[]{});
            strMemReport += memInfo.nativeSharedDirty;
            strMemReport += StringDecoder.decode(new byte[]{}, new byte[]{});
            strMemReport += memInfo.nativePrivateDirty;
            strMemReport += StringDecoder.decode(new byte[]{}, new byte[]{});
            strMemReport += memInfo.otherPss;
            strMemReport += StringDecoder.decode(new byte[]{}, new byte[]{});
            strMemReport += memInfo.otherSharedDirty;
            strMemReport += StringDecoder.decode(new byte[]{}, new byte[]{});
            strMemReport += memInfo.otherPrivateDirty;
            strMemReport += StringDecoder.decode(new byte[]{}, new byte[]{});
            long totalSize = Runtime.getRuntime().totalMemory();
            long freeSize = Runtime.getRuntime().freeMemory();
            strMemReport += StringDecoder.decode(new byte[]{}, new byte[]{});
            // Runtime sizes are in bytes; dividing by 1024f twice gives megabytes as a float, so a
            // total of 8,388,608 bytes appends 8.0.
            strMemReport += totalSize / 1024f / 1024f;
            strMemReport += StringDecoder.decode(new byte[]{}, new byte[]{});
            strMemReport += StringDecoder.decode(new byte[]{}, new byte[]{});
            // Used heap is total minus free, in megabytes; with 2,097,152 bytes free out of
            // 8,388,608 this appends 6.0.
            strMemReport += (totalSize - freeSize) / 1024f / 1024f;
            strMemReport += StringDecoder.decode(new byte[]{}, new byte[]{});
            strMemReport += StringDecoder.decode(new byte[]{}, new byte[]{});
            // Free heap is divided only once, so it is in kilobytes: 2,097,152 bytes appends
            // 2048.0.
            strMemReport += freeSize / 1024f;
            strMemReport += StringDecoder.decode(new byte[]{}, new byte[]{});
            // Shifting right by 10 divides the native heap byte counts by 1024, giving whole
            // kilobytes; 5,242,880 bytes becomes 5120.
            long nativeHeapSize = android.os.Debug.getNativeHeapSize() >> 10;
            long nativeHeapAllocatedSize = android.os.Debug.getNativeHeapAllocatedSize() >> 10;
            long nativeHeapFreeSize = android.os.Debug.getNativeHeapFreeSize() >> 10;
            strMemReport += StringDecoder.decode(new byte[]{}, new byte[]{});
            strMemReport += nativeHeapSize;
            strMemReport += StringDecoder.decode(new byte[]{}, new byte[]{});
            strMemReport += nativeHeapAllocatedSize;
            strMemReport += StringDecoder.decode(new byte[]{}, new byte[]{});
            strMemReport += nativeHeapFreeSize;
            strMemReport += StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return strMemReport;
    }

}
