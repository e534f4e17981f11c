/*
 * Queues file downloads through the system DownloadManager on a background thread, hands each
 * finished download to AppHelper.installApk, and can launch the package once a matching package
 * broadcast arrives. A lazily created singleton registers two broadcast receivers in its
 * constructor. doDownload records the package name per download id and in pendingNames, and also
 * in autoInstallNames when auto-install is requested. Each receiver removes the name it handled
 * and calls releaseIfIdle; once both lists are empty it unregisters both receivers, clears all
 * tracking and drops the singleton, so the next getInstance builds a fresh, re-registered helper.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper2 {

  /**
   * Passed as the directory type to getExternalFilesDir and setDestinationInExternalFilesDir, so
   * downloads land under the app-specific external files area in this subfolder.
   */
  private static final String downloadDir = Environment.DIRECTORY_DOWNLOADS + File.separator
      + StringDecoder.decode(new byte[]{}, new byte[]{});

  private DownloadManager downloadManager;
  private Context context;

  /**
   * Package names whose download has not yet been reported complete; together with
   * autoInstallNames it decides when releaseIfIdle tears the helper down.
   */
  private List<String> pendingNames;
  private List<String> autoInstallNames;
  /**
   * Maps each DownloadManager id to the package name given at enqueue time; entries are removed
   * only by the clear in unregisterReceivers.
   */
  private ConcurrentHashMap<Long, String> downloadIds;

  private BroadcastReceiver packageReceiver;
  private BroadcastReceiver downloadReceiver;

  private static volatile DownloadHelper2 instance;

  private DownloadHelper2(Context context) {
    // The application context is kept so the singleton holds no activity, and the same context
    // registers and later unregisters both receivers.
    this.context = context.getApplicationContext();
    pendingNames = Collections.synchronizedList(new ArrayList<String>());
    autoInstallNames = Collections.synchronizedList(new ArrayList<String>());
    downloadIds = new ConcurrentHashMap<>();
    registerReceivers();
  }

  /**
   * Called after each handled broadcast; a download still pending or a package still awaiting
   * launch keeps the receivers alive.
   */
  private void releaseIfIdle() {
    if (pendingNames.isEmpty() && autoInstallNames.isEmpty()) {
      unregisterReceivers();
    }
  }

  /**
   * Forces teardown regardless of pending work; afterwards instance is null, so getInstance
   * re-creates and re-registers.
   */
  public static void releaseInstance() {
    if (instance != null) {
      instance.unregisterReceivers();
    }
  }

  private void registerReceivers() {
    packageReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {//安装完成
          // The data URI carries the package name as its scheme-specific part, which is the form
          // autoInstallNames holds.
          String name = intent.getData().getSchemeSpecificPart();
          List<String> names = DownloadHelper2.this.autoInstallNames;
          // Only packages queued with autoInstall true are launched; any other package is ignored
          // and the helper stays registered.
          if (names.contains(name)) {
            AppUtils2.launchApp(context, name);
            DownloadHelper2.this.autoInstallNames.remove(name);
            releaseIfIdle();
          }
        }
      }
    };
    IntentFilter filter = new IntentFilter();
    filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
    filter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
    context.registerReceiver(packageReceiver, filter);

    downloadReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
        {
          // If the extra is missing the id is -1, the query finds no row, nothing is installed and
          // downloadIds.get returns null.
          long id = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
          DownloadManager.Query query = new DownloadManager.Query();//从应用程序的下载中请求下载信息
          query.setFilterById(id);
          Cursor cursor = null;
          String localUri = null;
          try {
            cursor = DownloadHelper2.this.downloadManager.query(query);
            // Only the first row is read because the query filters by a single id; exceptions are
            // printed and leave localUri null.
            if (cursor.moveToFirst()) {
              localUri = cursor.getString(
                  cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
          } catch (Exception e) {
              e.printStackTrace();
          }finally {
            if(null != cursor){
              cursor.close();
            }
          }
          if (null != localUri){
            //安装
            AppHelper.installApk(localUri, DownloadHelper2.this.context);
          }
          // Downloads enqueued without a package name have no map entry, so name is null and the
          // remove changes nothing, but releaseIfIdle may still tear down if both lists are empty.
          String name = DownloadHelper2.this.downloadIds.get(id);
          DownloadHelper2.this.pendingNames.remove(name);
          releaseIfIdle();
        }
      }
    };
    context.registerReceiver(downloadReceiver, new IntentFilter(
        StringDecoder.decode(new byte[]{}, new byte[]{})));
  }

  private void unregisterReceivers() {
    context.unregisterReceiver(packageReceiver);
    context.unregisterReceiver(downloadReceiver);
    pendingNames.clear();
    autoInstallNames.clear();
    downloadIds.clear();
    // Clearing instance lets the next getInstance call construct a new helper with fresh
    // receivers.
    instance = null;
  }

  public static DownloadHelper2 getInstance(Context context) {
    if (instance == null) {
      synchronized (DownloadHelper2.class) {
        if (instance == null) {
          instance = new DownloadHelper2(context);
        }
      }
    }
    return instance;
  }

  /**
   * Returns at once; enqueueing and any error toast happen on a new thread started for each call.
   */
  public void download(final String name, final String url,
      final String packageRealName, final boolean autoInstall) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        doDownload(name, url, packageRealName, autoInstall);
      }
    }).start();
  }

  private void doDownload(final String name, String url,
      String packageName, boolean autoInstall) {
    // Fetched lazily here; downloadReceiver reads this same field when it queries a finished
    // download.
    if (downloadManager == null) {
      downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    try {
      Uri url2 = Uri.parse(url);//下载链接
      DownloadManager.Request builder = new DownloadManager.Request(url2);//保存下载申请的文件
      // With no name the file name falls back to the current time in milliseconds, and the suffix
      // is appended only when missing, so a name already ending with it is not doubled.
      String del = name == null ? String.valueOf(System.currentTimeMillis()) : name;
      if (!del.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        del += StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      File file = context.getExternalFilesDir(downloadDir + File.separator + del);//删除已存在的同名路径
      if (file.exists()) {
        file.delete();
      }
      builder.setDestinationInExternalFilesDir(context, downloadDir, del);
      builder.setDescription((name != null ? name : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
      builder.setNotificationVisibility(1);//设置为可见和可管理
      builder.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));//下载文件的MIME类型
      builder.allowScanningByMediaScanner();//允许媒体扫描
      builder.setVisibleInDownloadsUi(true);//显示在下载UI中
      long downloadId = downloadManager.enqueue(builder);
      // Downloads without a package name are still enqueued and installed on completion but are
      // not tracked, so they never keep the receivers alive.
      if (!TextUtils.isEmpty(packageName)) {
        downloadIds.put(downloadId, packageName);
        pendingNames.add(packageName);
        if (autoInstall) {
          autoInstallNames.add(packageName);
        }
      }
    } catch (final Exception e) {
      // The catch runs on the worker thread, so the toast is posted to the main looper.
      new Handler(Looper.getMainLooper())
          .post(new Runnable() {
            @Override
            public void run() {
              ToastHelper2.makeText(context, name +
                  StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            }
          });
    }
  }
}
