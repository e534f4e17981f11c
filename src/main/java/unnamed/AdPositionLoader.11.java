package unnamed;
import android.content.Context;
import android.os.SystemClock;

public class AdPositionLoader {


    private static final int BIT_16  = 16;

    private static final int BIT_64  = 64;

    private static final int BATCH_SIZE  = 32;

    private static final int BIT_2048  = 2048;

    private static final int BIT_128  = 128;

    private static final int BIT_4  = 4;

    private static final int BIT_1  = 1;

    private static final int BIT_256  = 256;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private PositionListener listener;

    private long startTime;

    private String positionName;

    private String scene;

    public String extra;

    private Context context;

    /**
     * Failure callback implementation
     */
    public static class FailureCallback implements LoadCallback {
        private final String positionId;
        private final AdPositionLoader owner;

        FailureCallback(AdPositionLoader owner, String positionId) {
            this.owner = owner;
            this.positionId = positionId;
        }

        @Override
        public void onLog(int code, String message) {
            long start = System.currentTimeMillis();

            final AdPositionLoader loader = owner;
            if (loader == null || loader.isLoading()) {
                long end = System.currentTimeMillis();
                if (end - start > 1714359519189L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            final LoadCallback adLoadCb = getAdCallback(loader);
            if (adLoadCb != null) {
                adLoadCb.onLog(code, message);
            }

            SessionState state = loader.getOrCreateState(positionId);
            long sessionStartTime = state.getDeadline();

            if (code == -2) {
                AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getPositionKey(loader) + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + code + " " + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.logErrorNoFile(null, getPositionKey(loader)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + " " + message);
            }

            long duration = SystemClock.uptimeMillis() - sessionStartTime;
            AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getPositionKey(loader)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);

            // Build session record
            SessionRecord record = new SessionRecord();
            record.setStrategyLevel(loader.hashCode());
            record.setModuleId(positionId);
            record.setAdPosType(getPositionKey(loader));
            record.setOffset(sessionStartTime);

            if (loader.isSkipFlagSet()) {
                record.setOffset2(getLoadTimeMillis(loader));
            } else {
                record.setOffset2(SystemClock.uptimeMillis());
            }

            // Set failure cause
            if (loader.isAdReady()) {
                record.setSubtitle3(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (loader.isSkipFlagSet()) {
                record.setSubtitle3(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (loader.isFlag1024Set()) {
                record.setSubtitle3(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (loader.isFlag256()) {
                record.setSubtitle3(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (loader.isAdDisabled()) {
                record.setSubtitle3(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (loader.isReadyToLoad()) {
                record.setSubtitle3(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                record.setSubtitle3(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            record.setPriority2(code);
            record.setAlias2(message);
            record.setStgId(loader.getStateBinary());

            if (getRequestConfig(loader) != null) {
                record.setPayload(getRequestConfig(loader).getExtras());
            }

            EventReporter3.reportDetailedEvent2(record);

            EventTracker3.getInstance(getContext(loader)).reportCustomEvent(
                    3,
                    getPositionKey(loader),
                    "",
                    "",
                    message);

            ThreadHelper.runOnMain(() -> loader.failWithMessage(message));

            long end = System.currentTimeMillis();
            if (end - start > 1714359519189L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
