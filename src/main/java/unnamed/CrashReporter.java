/*
 * Catches uncaught exceptions for the app, writes each crash as a key=value report file holding
 * device, build and storage details plus the stack trace, and later posts saved reports over HTTP.
 * init, called from start, installs the instance as the default handler and keeps the previous
 * one. uncaughtException then runs reportException, which fills the shared properties through
 * collectDeviceInfo and writes them out through writeCrashFile and storeProperties. On a later
 * start, ReportThread runs deliverReport, which loads each pending file from the report directory,
 * posts it with uploadReport and deletes it once posted. The context must be set before start, and
 * setReportUrl must run before delivery.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

import com.syvetor.basis.crashreport.ReportingInteractionMode;
import com.syvetor.basis.utils.ProcessPhoenix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * One shared instance comes from getInstance; its properties, custom parameters and marker flags
 * are per-instance state reused by every report it writes.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler
{
    private static final int MAX_REPORT_COUNT = 5;
    /**
     * Static, so every instance posts to the same endpoint; if it is still null when uploadReport
     * runs, the toString call throws, deliverReport catches that, and the report file stays on
     * disk.
     */
    private static Uri reportUrl;
    private static CrashReporter instance;
    private static final String TAG = StringDecoder.decode( new byte[] {} , new byte[] {} );

    private static final String KEY_VERSION_NAME = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_VERSION_CODE = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_LOG_PLACEHOLDER = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_PACKAGE_NAME = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_FILES_DIR = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_MODEL = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_OS_VERSION = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_BOARD = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_BRAND = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_DEVICE = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_DISPLAY = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_FINGERPRINT = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_HOST = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_BUILD_ID = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_PRODUCT_MODEL = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_PRODUCT = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_TAGS = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_BUILD_TIME = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_BUILD_TYPE = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_BUILD_USER = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_TOTAL_STORAGE = StringDecoder.decode( new byte[] {} , new byte[] {} );

    private static final String KEY_AVAILABLE_STORAGE = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_CUSTOM_INFO = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_STACK_TRACE = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String MARKER_FIRST = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String MARKER_SECOND = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String MARKER_OTHER = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_UNIQUE_ID = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_DENSITY = StringDecoder.decode( new byte[] {} , new byte[] {} );
    private static final String KEY_MAX_MEMORY = StringDecoder.decode( new byte[] {} , new byte[] {} );
    public static final String KEY_LOG_TAG = StringDecoder.decode( new byte[] {} , new byte[] {} );
    public static final String KEY_CRASH_FLAG = StringDecoder.decode( new byte[] {} , new byte[] {} );
    public static final String PREFIX = StringDecoder.decode( new byte[] {} , new byte[] {} );
    public static final String FILE_SUFFIX = StringDecoder.decode( new byte[] {} , new byte[] {} );
    public static final String EXTRA_BLANK = StringDecoder.decode( new byte[] {} , new byte[] {} );

    /**
     * Size of the data partition in bytes, computed as block size times block count; both are
     * longs, so for example 4096 × 1,000,000 = 4,096,000,000 is computed without int overflow.
     */
    public static long getTotalStorage(){
        File dir = Environment.getDataDirectory();
        StatFs sf = new StatFs(dir.getPath());
        long blockSize = sf.getBlockSize();
        long blockCount = sf.getBlockCount();
        return blockSize * blockCount;
    }
    /**
     * Set by init or setContext; listReportFiles, reportException and uncaughtException read it,
     * so it must be non-null before a crash is handled.
     */
    private Context context;
    /**
     * Passes the report path to FileUtil.readFile and FileUtil.getFileName; deliverReport calls it
     * once, after all pending files are processed, with the thread's message, which may be null.
     */
    private  void notifyUser(Context context, String reportPath) {
        FileUtil.readFile(reportPath);
        FileUtil.getFileName(reportPath);
    }
    /**
     * Static accessor so the inner ReportThread can read the outer instance's context.
     */
    public static Context getContext(CrashReporter reporter)
    {
        return reporter.context;
    }

    /**
     * Free space on the data partition in bytes, counting only blocks available to the app, so it
     * is at most getTotalStorage.
     */
    public static long getAvailableStorage(){
        File dir = Environment.getDataDirectory();
        StatFs sf = new StatFs(dir.getPath());
        long blockSize = sf.getBlockSize();
        long blockCount = sf.getAvailableBlocks();
        return blockSize * blockCount;
    }

    /**
     * Joins customParams into one string, one key, separator and value per line; order follows
     * HashMap iteration rather than insertion, and an empty map gives the empty string.
     */
    private String buildCustomInfo()
    {
        String result = "";
        for (Map.Entry<String, String> entry : customParams.entrySet())
        {
            String key = entry.getKey();
            String value = entry.getValue();
            result += key + StringDecoder.decode( new byte[] {} , new byte[] {} ) + value + "\n";

        }
        return result;
    }
    /**
     * Shared across reports: each report overwrites the same keys, and entries put by earlier
     * calls, such as the crash flag, stay until replaced.
     */
    private Properties properties = new Properties();
    /**
     * Public and unsynchronized; filled through putCustomParam and read by buildCustomInfo when a
     * report is built.
     */
    public Map<String, String> customParams = new HashMap<String, String>();
    /**
     * The handler installed before init; uncaughtException restores it and, in silent mode, hands
     * the crash on to it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Silent by default, which makes uncaughtException pass the crash to the previous handler
     * instead of taking the logging branch.
     */
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;
    /**
     * Lazily creates one instance; synchronized so two threads calling it first cannot each create
     * one.
     */
    public static synchronized CrashReporter getInstance()
    {
        if (instance == null)
        {
            instance = new CrashReporter();
        }
        return instance;
    }
    /**
     * Returns the context it stored so callers can chain it.
     */
    public static Context setContext(CrashReporter reporter, Context context)
    {
        reporter.context = context;
        return context;
    }
    private Bundle extras = new Bundle();
    /**
     * Delivers pending reports on a new thread so the caller does not block on file reads and HTTP
     * posts.
     */
    public void startReportThread()
    {
        new ReportThread().start();
    }

    /**
     * Background thread whose run delivers every pending report of the outer instance.
     */
    public final class ReportThread extends Thread
    {
        private String path = null;
        private String message = null;
        public void setMessage(String msg)
        {
            this.message = msg;
        }
        /**
         * Sets the outer context only when none is set yet, so an existing one is never replaced.
         */
        public void initContext(Context context)
        {
            if (CrashReporter.getContext(CrashReporter.this) == null)
            {
                setContext(CrashReporter.this , context);
            }
        }
        public void setPath(String path)
        {
            this.path = path;
        }

        @Override
        public void run()
        {
            try
            {
                // message is passed as the report path that deliverReport hands to notifyUser.
                deliverReport(CrashReporter.this, CrashReporter.getContext(CrashReporter.this), message);
            }
            catch (Exception e)
            {
                // Any failure is logged and the thread ends; files not yet deleted remain for the
                // next run.
                LogUtils.error(StringDecoder.decode( new byte[] {} , new byte[] {} ) , "" , this) ;
            }
        }
    }
    /**
     * Writes a header line with the current date, then one key=value line per entry, using the
     * system line separator or \n when that property is absent. Keys and values are cast to
     * String, so a non-String entry throws ClassCastException, and they are written as stored,
     * without the escaping Properties.store applies. The writer is flushed but not closed, leaving
     * the stream to the caller; a null properties argument writes nothing.
     */
    public synchronized void storeProperties(OutputStream out, Properties properties) throws IOException
    {
        if (properties == null)
        {
            return;
        }
        String lineSeparator = System.getProperty(StringDecoder.decode( new byte[] {} , new byte[] {} ));
        if (lineSeparator == null)
        {
            lineSeparator = "\n";
        }
        // Reused for every entry and cleared after each write.
        StringBuilder builder = new StringBuilder(200);
        // The encoding name is decoded at runtime; an unsupported one makes this constructor throw
        // UnsupportedEncodingException.
        OutputStreamWriter writer = new OutputStreamWriter(out , StringDecoder.decode( new byte[] {} , new byte[] {} ));
        writer.write(StringDecoder.decode( new byte[] {} , new byte[] {} ));
        writer.write(new Date().toString());
        writer.write(lineSeparator);

        for (Map.Entry<Object, Object> entry : properties.entrySet())
        {
            // key
            String rawKey = (String) entry.getKey();
            builder.append(rawKey);
            builder.append('=');
            // value
            String rawValue = (String) entry.getValue();
            builder.append(rawValue);
            builder.append(lineSeparator);
            writer.write(builder.toString());
            builder.setLength(0);
        }
        writer.flush();
    }
    /**
     * True only if every name starts with PREFIX; an empty array yields true, and a null element
     * throws NullPointerException.
     */
    public boolean allStartWithPrefix(String[] paths)
    {
        for (String file : paths)
        {
            if (!file.startsWith(PREFIX))
            {
                return false;
            }
        }
        return true;
    }
    /**
     * Names, not paths, of files in the app's internal files directory whose names end with the
     * decoded suffix; null when the context or that directory is missing, or when listing fails.
     */
    public String[] listReportFiles() {
        if (context == null)
        {
            return null;
        }
        File filesDir = context.getFilesDir();
        if (filesDir == null)
        {
            return null;
        }
        String[] result = filesDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if (name != null) {
                    return name.endsWith(StringDecoder.decode( new byte[] {} , new byte[] {} ));
                }
                return false;
            }
        });
        return result;
    }
    public void deleteReportFiles()
    {
        String[] files = listReportFiles();
        if (files != null)
        {
            for (String file : files)
            {
                // Each name is resolved against the same files directory it was listed from; the
                // boolean result of delete is ignored, so a file that cannot be removed stays in
                // place.
                new File(context.getFilesDir(), file).delete();
            }
        }
    }
    public void setExtras(Bundle extras)
    {
        this.extras = extras;
    }
    public void setInteractionMode(ReportingInteractionMode mode)
    {
        this.interactionMode = mode;
    }
    /**
     * Uses the configured mode; uncaughtException calls this after restoring the previous handler.
     */
    public void handleException(Throwable e)
    {
        reportException(e, interactionMode);
    }
    public void putCustomParam(String key, String value)
    {
        customParams.put(key, value);
    }

    public void handleSilentException(Throwable e)
    {
        // Marks the report before building it so writeCrashFile adds PREFIX to the file name. The
        // flag stays in the shared properties afterwards, so later reports from this instance are
        // marked too.
        properties.put(KEY_CRASH_FLAG, StringDecoder.decode( new byte[] {} , new byte[] {} ));
        reportException(e, ReportingInteractionMode.SILENT);
    }

    public void init(Context context)
    {
        // 注册uncaughexception handler
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler is read before this one replaces it, so uncaughtException can later
        // restore it and delegate to it.
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context;
    }
    /**
     * Puts app version, build fields, storage sizes, memory details and screen density into the
     * shared properties. If any step throws, the exception is logged and the keys after it keep
     * their values from earlier reports or stay absent.
     */
    private void collectDeviceInfo(Context context)
    {
        try
        {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            if(null!= pi){
                // versionName can be null, so a fixed fallback is stored in that case.
                properties.put(KEY_VERSION_NAME, pi.versionName == null ? StringDecoder.decode( new byte[] {} , new byte[] {} ) : pi.versionName);
                properties.put(KEY_VERSION_CODE, "" + pi.versionCode);
            } else {
                properties.put(KEY_PACKAGE_NAME, StringDecoder.decode( new byte[] {} , new byte[] {} ));
            }
            properties.put(KEY_PACKAGE_NAME, context.getPackageName());
            properties.put(KEY_MODEL, android.os.Build.MODEL);
            properties.put(KEY_OS_VERSION, Build.VERSION.RELEASE);
            properties.put(KEY_BOARD, Build.BOARD);
            properties.put(KEY_BRAND, Build.BRAND);
            properties.put(KEY_DEVICE, Build.DEVICE);
            properties.put(KEY_DISPLAY, Build.DISPLAY);
            properties.put(KEY_FINGERPRINT, Build.FINGERPRINT);
            properties.put(KEY_HOST, Build.HOST);
            properties.put(KEY_BUILD_ID, Build.ID);
            properties.put(KEY_PRODUCT_MODEL, android.os.Build.MODEL);
            // The pid comes from ProcessUtils for this package and is appended to the product name
            // after two decoded parts.
            int pid = ProcessUtils.getPid(context, context.getPackageName());
            properties.put(KEY_PRODUCT, android.os.Build.PRODUCT + StringDecoder.decode( new byte[] {} , new byte[] {} ) + StringDecoder.decode( new byte[] {} , new byte[] {} ) + pid);
            properties.put(KEY_TAGS, android.os.Build.TAGS);
            properties.put(KEY_BUILD_TIME, "" + android.os.Build.TIME);
            properties.put(KEY_BUILD_TYPE, android.os.Build.TYPE);
            properties.put(KEY_BUILD_USER, android.os.Build.USER);
            properties.put(KEY_TOTAL_STORAGE, "" + getTotalStorage());
            properties.put(KEY_AVAILABLE_STORAGE, "" + getAvailableStorage());
            properties.put(KEY_FILES_DIR, context.getFilesDir().getAbsolutePath());

            // Uses the context field, not the parameter; both are the same object when called from
            // reportException.
            MemoryMonitor memoryMonitor = new MemoryMonitor(this.context);
            String uniqueValue = memoryMonitor.getMemoryReport();
            if (uniqueValue != null)
            {
                properties.put(KEY_UNIQUE_ID, uniqueValue);
            }
            else
            {
                properties.put(KEY_UNIQUE_ID, StringDecoder.decode( new byte[] {} , new byte[] {} ));
            }
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            properties.put(KEY_DENSITY,  String.valueOf(displayMetrics.density));
            // Heap limit in whole megabytes, for example 268,435,456 bytes / 1024 / 1024 = 256,
            // followed by a decoded unit; integer division and the int cast drop any fraction.
            properties.put(KEY_MAX_MEMORY, Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024L / 1024L))+StringDecoder.decode( new byte[] {} , new byte[] {} ));
        }
        catch (Exception e)
        {
            LogUtils.errorThrowable(TAG, StringDecoder.decode( new byte[] {} , new byte[] {} ), e);
        }
    }
    /**
     * Builds the path once from external storage, the configured package name and decoded parts,
     * creates the directory if absent, and caches the path in reportDir. Later calls return the
     * cached path even if the directory has since been removed; the result of mkdirs is not
     * checked.
     */
    private String getReportDir()
    {
        if (reportDir == null)
        {
            reportDir = Environment.getExternalStorageDirectory() + StringDecoder.decode( new byte[] {} , new byte[] {} );
            String packageName = ConfigProvider.getInstance().getConfig().getPackageName() ;
            reportDir += packageName + StringDecoder.decode( new byte[] {} , new byte[] {} );
            reportDir += StringDecoder.decode( new byte[] {} , new byte[] {} );
            File dir = new File(reportDir);
            if (!dir.exists())
            {
                dir.mkdirs();
            }
        }
        return reportDir;
    }
    public void reportException(Throwable e, ReportingInteractionMode mode)
    {
        // A null mode falls back to interactionMode, and a null throwable is replaced by a new
        // Exception so the trace step still has something to print.
        mode = (mode == null) ? interactionMode : mode;

        if (e == null)
        {
            e = new Exception(StringDecoder.decode( new byte[] {} , new byte[] {} ));
        }

        // Order matters: device details first, then custom parameters, then the stack trace, all
        // into the shared properties before writeCrashFile reads them.
        collectDeviceInfo(context);

        properties.put(KEY_CUSTOM_INFO, buildCustomInfo());

        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        // A null message is appended as the text null, as Writer.append does for a null sequence.
        printWriter.append(e.getMessage());
        e.printStackTrace(printWriter);
        LogUtils.getStackTraceString(e);
        Throwable cause = e.getCause();
        // Walks the cause chain to its end, printing each cause's trace after the top-level one.
        while (cause != null)
        {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        properties.put(KEY_STACK_TRACE, result.toString());

        printWriter.close();

        // Reset before writing because writeCrashFile sets them from the trace it scans; left over
        // from a previous report they would suppress this report's onReportSent.
        hasFirstMarker = false;
        hasOtherMarker = false;

        String crashFilePath = writeCrashFile();
        LogUtils.info(TAG, crashFilePath, this);

        // A trace containing either marker still gets its file written, but onReportSent is
        // skipped.
        if(hasFirstMarker || hasOtherMarker) return;

        // Only silent and toast modes trigger the hook here, and it receives a null path rather
        // than the file just written.
        if ((mode == ReportingInteractionMode.SILENT)
                || (mode == ReportingInteractionMode.TOAST))
        {
            onReportSent(context, null);
        }
    }

    /**
     * Empty hook; neither the class nor the method is final, so a subclass can act after a report
     * is written.
     */
    public void onReportSent(Context context, String crashFilePath)
    {

    }
    /**
     * Writes the shared properties to a new file whose path is the report directory, PREFIX when
     * the crash flag is set, a decoded part, the current time in milliseconds and FILE_SUFFIX.
     * Sets hasFirstMarker when the trace holds both the first and second markers, otherwise
     * hasOtherMarker when it holds the other one. Returns the path, or null if anything throws.
     */
    private String writeCrashFile()
    {
        try
        {
            LogUtils.debugMessage(TAG, StringDecoder.decode( new byte[] {} , new byte[] {} ));
            long timestamp = System.currentTimeMillis();
            String flag = properties.getProperty(KEY_CRASH_FLAG);
            String dir = getReportDir();
            String prefix = flag != null ? PREFIX : "";
            String crashFilePath = dir + prefix + StringDecoder.decode( new byte[] {} , new byte[] {} ) + timestamp + FILE_SUFFIX;
            File crashFile = new File(crashFilePath);
            // Opened in append mode, so a second report written in the same millisecond adds to
            // the same file.
            FileOutputStream trace = new FileOutputStream(crashFile, true);
            LogUtils.info(TAG, crashFilePath, this);

            String exceptionMsg = properties.getProperty(KEY_STACK_TRACE);
            if (exceptionMsg.contains(MARKER_FIRST)
                    && exceptionMsg.contains(MARKER_SECOND))
            {
                hasFirstMarker = true;
            }
            else if (exceptionMsg.contains(MARKER_OTHER))
            {
                hasOtherMarker = true;
            }
            // replaceAll treats its first argument as a regular expression; matches become
            // newlines, and the rewritten trace replaces the stored one before the properties are
            // written.
            String replaceExceptionMsg = exceptionMsg.replaceAll(StringDecoder.decode( new byte[] {} , new byte[] {} ), "\n");
            properties.setProperty(KEY_STACK_TRACE, replaceExceptionMsg);
            storeProperties(trace, properties);
            trace.flush();
            trace.close();
            return crashFilePath;
        }
        catch (Exception e)
        {
            LogUtils.errorThrowable(TAG, StringDecoder.decode( new byte[] {} , new byte[] {} ), e);
        }
        return null;
    }
    public void restoreDefaultHandler()
    {
        // Does nothing when init was never called, since defaultHandler is then null.
        if (defaultHandler != null)
        {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }
    /**
     * Restores the previous handler first so an exception thrown while reporting does not re-enter
     * this one, and swallows reporting exceptions so the mode branches still run. Toast mode waits
     * 4000 ms; silent mode passes the crash to the previous handler; every other mode logs a title
     * made of the app label, a decoded separator and the message, then logs the pid and calls
     * ProcessPhoenix.iilIIlIlI with the context.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e)
    {
        try
        {
            restoreDefaultHandler();
            handleException(e);
        }
        catch (Exception e1){}

        if (interactionMode == ReportingInteractionMode.TOAST)
        {
            try
            {
                Thread.sleep(4000);
            }
            catch (InterruptedException e1)
            {
                LogUtils.errorThrowable(TAG,  StringDecoder.decode( new byte[] {} , new byte[] {} ), e1);
            }
        }
        if (interactionMode == ReportingInteractionMode.SILENT)
        {
            defaultHandler.uncaughtException(t, e);
        }
        else
        {
            StringDecoder.decode( new byte[] {} , new byte[] {} );
            try
            {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
                CharSequence appname = ai.loadLabel(pm);
                String title = appname
                        + StringDecoder.decode( new byte[] {} , new byte[] {} )
                        + e.getMessage();
                LogUtils.errorThrowable(TAG, title, e);
            }
            catch (PackageManager.NameNotFoundException e1)
            {
                LogUtils.errorThrowable(TAG, StringDecoder.decode( new byte[] {} , new byte[] {} ), e1);
            }
            finally
            {
                LogUtils.info(TAG, StringDecoder.decode( new byte[] {} , new byte[] {} )+android.os.Process.myPid(), this);
                // In finally, so it runs even when the app label cannot be loaded.
                ProcessPhoenix.iilIIlIlI(context);
            }
        }
    }
    /**
     * Set by writeCrashFile and read by reportException right after it returns; reset at the start
     * of each report.
     */
    private boolean hasFirstMarker;
    private boolean hasOtherMarker;

    /** Installs the crash handler and sends, on a thread of its own, the reports that earlier crashes left. */
    public void start()
    {
        // init reads the context field, so setContext must come first or a null context is stored.
        init(context);
        startReportThread();
    }

    /** The crash report files that writeCrashFile left in the report directory. */
    private File[] pendingReports()
    {
        String dir = getReportDir();
        File base = new File(dir);
        // A path ending in the separator names a directory whose files are reports; otherwise its
        // last segment is a file-name prefix and the reports sit in its parent, matching how
        // writeCrashFile concatenates the directory and the name.
        final boolean inside = dir.endsWith(File.separator);
        final String start = inside ? "" : base.getName();
        File[] files = (inside ? base : base.getParentFile()).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File d, String name) {
                // Also requires a regular file, so a subdirectory with a matching name is skipped.
                return name.startsWith(start) && name.endsWith(FILE_SUFFIX) && new File(d, name).isFile();
            }
        });
        // listFiles returns null when the directory is missing or unreadable; the empty array lets
        // the caller's loop run zero times.
        return files == null ? new File[0] : files;
    }

    /**
     * Loads each pending report as Properties, posts it, and deletes the file only after the post
     * returns; a failure for one file is logged with its path, leaves that file for a later run
     * and moves on to the next. The reportPath argument is only passed on to notifyUser.
     */
    public static void deliverReport(CrashReporter reporter, Context context, String reportPath){
        for (File report : reporter.pendingReports()) {
            try {
                Properties saved = new Properties();
                java.io.FileInputStream in = new java.io.FileInputStream(report);
                saved.load(in);
                in.close();
                uploadReport(context, saved);
                report.delete();
            } catch (Exception e) {
                LogUtils.errorThrowable(TAG, report.getPath(), e);
            }
        }
        reporter.notifyUser(context, reportPath);
    }

    private String reportDir = null;
    /**
     * Adds three fixed entries to the loaded report, builds a URL from the static reportUrl and
     * posts the properties as a form through HttpFormPoster, so setReportUrl must have run first.
     */
    private static void uploadReport(Context context, Properties report) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException
    {
        // set log properties
        report.put(StringDecoder.decode( new byte[] {} , new byte[] {} ), StringDecoder.decode( new byte[] {} , new byte[] {} ));
        report.put( StringDecoder.decode( new byte[] {} , new byte[] {} ), "");
        report.put(StringDecoder.decode( new byte[] {} , new byte[] {} ), StringDecoder.decode( new byte[] {} , new byte[] {} ));
        URL reportURL = new URL(reportUrl.toString());
        LogUtils.debugMessage(TAG, StringDecoder.decode( new byte[] {} , new byte[] {} ) + reportURL.toString());
        HttpFormPoster.postForm(report, reportURL);
    }
    /**
     * Sets the URL that reports are posted to.
     *
     * @param reportUrl
     */
    public synchronized void setReportUrl(Uri reportUrl)
    {
        // Writes the static field, so the URL applies to every instance; the lock is taken on this
        // instance only.
        CrashReporter.reportUrl = reportUrl;
    }
}
