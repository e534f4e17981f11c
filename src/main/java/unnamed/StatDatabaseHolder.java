/*
 * Provides one process-wide Room StatDatabase for statistics, created lazily on the first
 * getDatabase or getStatDao call with double-checked locking over a volatile instance. The
 * constructor takes its Context from the AppComponent in ComponentRegistry, so that component must
 * be registered before first use. The database file name is a decoded prefix plus the process
 * name, or the package name when the process name is null, after two regex replacements, so
 * separate processes of one app get separate files.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.talratra.guang.statistics.cache.repository.StatDatabase;

public class StatDatabaseHolder {
    /**
     * volatile makes a fully constructed holder visible to threads that skip the lock.
     */
    private static volatile StatDatabaseHolder sINSTANCE = null;
    private final StatDatabase database;

    private StatDatabaseHolder() {
        String name=null;
        AppComponent component= ComponentRegistry.getInstance(AppComponent.class);
        Context context=component.getContext();
        // The database name is derived from the process name, or the package name if unknown
        String processName=PackageUtils.getProcessName(context);
        name=processName!=null?processName:context.getPackageName();
        name=name.replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
        name=name.replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
        String dbName=StringDecoder.decode(new byte[]{},new byte[]{})+name;
        this.database = Room.databaseBuilder(context,StatDatabase.class, dbName).build();
    }

    public static StatDao getStatDao() {
        long startTime=System.currentTimeMillis();
        StatDao dao=getDatabase().statDao();
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359519445L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return dao;
    }

    public static StatDatabase getDatabase() {
        long startTime=System.currentTimeMillis();
        if (sINSTANCE == null) {
            synchronized (StatDatabaseHolder.class) {
                if (sINSTANCE == null) {
                    sINSTANCE = new StatDatabaseHolder();
                }
            }
        }
        StatDatabaseHolder holder=sINSTANCE;
        StatDatabase db=holder.database;
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359519445L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return db;
    }

}
