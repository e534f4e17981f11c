/*
 * Appends text lines to a named log file from a background IO thread. The constructor fixes the
 * file name, or uses a decoded default when none is given. Each appendLine call queues a
 * ThreadUtils IO task. That task resolves the Application through ComponentRegistry and builds the
 * path from a FileUtils2 folder plus the logger's name. It deletes the file once it has grown past
 * MAX_FILE_SIZE, then appends the line with a newline. The task's callbacks only measure time, so
 * the caller never learns whether a write succeeded.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;

@SuppressWarnings("ALL")
public class FileLogger2 {
    private static final String CONSTANT_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String fileName;
    /**
     * Size limit in bytes, 256 * 1024 * 1024. The check below is strictly greater-than, so a file
     * of exactly 268435456 bytes is kept and receives one more line.
     */
    private static final long MAX_FILE_SIZE = 268435456L;
    /**
     * TextUtils.isEmpty is true for both null and an empty string, so either one falls back to the
     * decoded default name; the chosen name is final and used for every later write.
     */
    public FileLogger2(@Nullable String logFileName) {
        if(TextUtils.isEmpty(logFileName)){
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = logFileName;
        }
    }
    /**
     * Static accessor for the final file name; the background task in appendLine reads the name
     * through it via FileLogger2.this.
     */
    public static String getFileName(FileLogger2 logger) {
        long L_args = System.currentTimeMillis();
        String retval = logger.fileName;
        long L_args1 = System.currentTimeMillis();
        if((L_args1 - L_args) > 1714359519579L){
            System.out.println((L_args1 - L_args) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retval;
    }
    // Appends the line to the log file on an IO thread, deleting the file first once it grows too large.
    public void appendLine(String logLine) {
        long L_args = System.currentTimeMillis();
        // The write runs on the ThreadUtils IO pool, so appendLine returns before the line reaches
        // the file.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long L_args_do = System.currentTimeMillis();
                // Without an Application there is no folder to write into, so the line is dropped.
                Application application =  ComponentRegistry.getInstance(AppComponent.class).getApplication();
                if(application == null)
                {
                    long L_args_do2 = System.currentTimeMillis();
                    if((L_args_do2 - L_args_do) > 1714359519579L){
                        System.out.println((L_args_do2 - L_args_do) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                File logFile = new File(FileUtils2.getExternalFilesDirOrInternal(
                        application,
                        StringDecoder.decode(new byte[]{}, new byte[]{})),
                        getFileName(FileLogger2.this));
                long fileSize = FileUtils2.getFileOrFolderSize(logFile);
                // Example: a file of 268435457 bytes is deleted here, and the append below then
                // creates a new file holding only this line.
                if (logFile.exists() && fileSize > MAX_FILE_SIZE) {
                    FileUtils2.deleteFile(logFile.getPath());
                }
                // Append mode adds to the existing file; String.format turns a null logLine into
                // the text null.
                FileIOUtils.writeFileFromString(logFile, String.format("%s\n", logLine), true);
                long L_args_do2 = System.currentTimeMillis();
                if((L_args_do2 - L_args_do) > 1714359519579L){
                    System.out.println((L_args_do2 - L_args_do) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            @Override
            public void onSuccess(Object result) {
                long L_args_succ = System.currentTimeMillis();
                long L_args_succ1 = System.currentTimeMillis();
                if((L_args_succ1 - L_args_succ) > 1714359519579L){
                    System.out.println((L_args_succ1 - L_args_succ) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onCancel() {
                long L_args_canc = System.currentTimeMillis();
                long L_args_canc1 = System.currentTimeMillis();
                if((L_args_canc1 - L_args_canc) > 1714359519579L){
                    System.out.println((L_args_canc1 - L_args_canc) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onFail(Throwable t) {
                long L_args_fail = System.currentTimeMillis();
                long L_args_fail1 = System.currentTimeMillis();
                if((L_args_fail1 - L_args_fail) > 1714359519579L){
                    System.out.println((L_args_fail1 - L_args_fail) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long L_args1 = System.currentTimeMillis();
        if((L_args1 - L_args) > 1714359519579L){
            System.out.println((L_args1 - L_args) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
