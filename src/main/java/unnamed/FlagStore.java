/*
 * Keeps one boolean flag in a SharedPrefsStore that the constructor opens with the application
 * context from Bootstrap. saveFlag writes the flag and isEnabled reads it back, both under the
 * same key, and each call measures its own duration in milliseconds and prints it only when it
 * goes past a fixed limit.
 */
package unnamed;

public class FlagStore {

    /**
     * A single store is created for each FlagStore and shared by saveFlag and isEnabled, so both
     * use the same preferences file.
     */
    private final SharedPrefsStore prefs;

    /**
     * 构造函数：初始化 SharedPreferences 存储
     */
    public FlagStore() {
        // Bootstrap must be able to supply the application context before any FlagStore is
        // created.
        prefs = new SharedPrefsStore(
                Bootstrap.getApplicationContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
    }

    /**
     * 保存标志到 SharedPreferences
     *
     * @param value 要保存的标志值
     */
    public void saveFlag(boolean value) {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        prefs.putBoolean(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                value
        );
        // 计算执行时间（毫秒）
        long executionTime = System.currentTimeMillis() - startTime;

        if (executionTime > 1714359519316L) { // 仅当耗时超过阈值时打印
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取已保存的标志
     *
     * @return 标志值（默认为 true）
     */
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis(); // 记录开始时间

        // 读取 SharedPreferences 中的标志，如果未设置则默认为 true
        boolean result = prefs.getBoolean(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                true
        );

        // 计算执行时间（毫秒）
        long executionTime = System.currentTimeMillis() - startTime;

        if (executionTime > 1714359519316L) { // 仅当耗时超过阈值时打印
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // A key that was never written reads as true, so a new install counts as enabled until
        // saveFlag(false) is called.
        return result;
    }

}
