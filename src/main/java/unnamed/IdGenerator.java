/*
 * Produces random identifiers: either an MD5 hash of the Android ID, a random UUID, wall-clock
 * millis and boot-elapsed nanos, or a nine-digit random integer.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Random;
import java.util.UUID;

public final class IdGenerator {
    public static String generateUniqueId() {
        String androidOsId = "";
        try {
            // If anything here throws, such as the registry lookup, the ID part stays empty and
            // uniqueness rests on the UUID and timestamps.
            androidOsId = DeviceInfo.getAndroidId(ComponentRegistry.getInstance(AppComponent.class).getApplication());
        } catch (Exception unused) {

        }

        // 生成一个随机的UUID
        UUID uuid = UUID.randomUUID();
        // 获取当前毫秒
        long epoch = System.currentTimeMillis();

        // 获取开机以来的纳秒数，以增加唯一性
        long nanoTick = SystemClock.elapsedRealtimeNanos();

        // 生成唯一ID
        return HashUtils.md5(androidOsId + uuid.toString() + epoch + nanoTick);
    }

    public static int generateRandomCode() {
        // Seeded from nanoTime on each call, so two calls that read the same nanoTime return the
        // same code.
        Random random = new Random(System.nanoTime());
        // 生成范围在100000000到999999998之间的九位整数
        return random.nextInt(899999999) + 100000000;
    }
}
