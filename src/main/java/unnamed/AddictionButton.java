/*
 * Builds the content of an anti-addiction dialog whose title and button label are chosen by an
 * integer type. The constructor asks ButtonFactory for a ButtonSpec and keeps it. getContentText
 * and getButtonText later read that spec using the application context from Bootstrap, so
 * Bootstrap must already hold a context when the dialog asks for its text. A click runs the exit
 * task held by AppStateManager, if there is one, and then reports the click to the Sensors Data
 * tracker. The elapsed-time checks around each method body only print to standard output and never
 * change a returned value.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.StringRes;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.talratra.guang.antiaddictionsdk.R;

/**
 * Dialog content whose title and button text depend on the given type.
 */
public class AddictionButton extends AntiAddictionContentDialog {

    private static final String tagLabel = StringDecoder.decode(new byte[]{0x22,0x4f,0x63,0x2e,0x2c,0x57,0x69,0x38}, new byte[]{0x4b,0x12,0xd,0x48,0x6c,0x1e,0x44,0x7c});
    /**
     * Set once in the constructor and read by both text getters. It is never null, because
     * pickSpec returns a new instance on every path.
     */
    private ButtonSpec spec;

    public AddictionButton(int type) {
        spec = ButtonFactory.createSpec(type);

        // The listener looks up the exit task at click time, not at construction, so a task
        // registered after the dialog is built still runs. A null task is skipped and the click is
        // still tracked.
        setClickListener(v -> {
            long currentTimeMillis = System.currentTimeMillis();
            ExitTask exitTask = AppStateManager.getInstance().getExitTask();
            if (exitTask != null) {
                exitTask.execute();
            }
            // Tracking comes after the exit task, so an exception thrown by execute would skip it.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1714359518873L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * Static entry point that passes type unchanged to the constructor and returns the instance
     * typed as the base dialog class.
     */
    public static AntiAddictionContentDialog create(int type) {
        long currentTimeMillis = System.currentTimeMillis();
        AddictionButton result = new AddictionButton(type);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518873L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getContentText() {
        long currentTimeMillis = System.currentTimeMillis();
        // In each spec shown here the title is decoded from fixed arrays on every call, so the
        // passed context does not affect the text.
        String result = spec.getTitle(Bootstrap.getApplicationContext());
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518873L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getButtonText() {
        long currentTimeMillis = System.currentTimeMillis();
        // Starts from the common confirm string, so a spec that returns 0 as its resource id still
        // gets a label.
        String result = Bootstrap.getApplicationContext().getResources()
                .getString(R.string.module_anti_addiction_common_btn_confirm);

        // Android never assigns 0 to a resource, so 0 means no override here. Only
        // ConfirmAndExitButton returns a nonzero id, so type 2, for example, ends with the
        // confirm-and-exit string.
        if (spec.getButtonTextRes() != 0) {
            result = Bootstrap.getApplicationContext().getResources()
                    .getString(spec.getButtonTextRes());
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518873L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * One dialog variant: a string resource id for the button, with 0 meaning the default label is
     * kept, plus the title text.
     */
    public interface ButtonSpec {

        @StringRes
        int getButtonTextRes();

        String getTitle(Context context);
    }

    /**
     * Variant that pickSpec builds for type 0. It has no button resource and a title decoded from
     * a fixed array.
     */
    public static final class EmptyButton implements ButtonSpec {

        /**
         * Private, so instances come only from code inside AddictionButton, in practice pickSpec.
         */
        private EmptyButton() {
        }

        @Override
        public int getButtonTextRes() {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1714359518873L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        @Override
        public String getTitle(Context context) {
            long currentTimeMillis = System.currentTimeMillis();
            String result = StringDecoder.decode(new int[]{0x32,0x4f,0x48,0x3d,0x54,0x18,0xb,0x2b,0xb,0x4,0xd1}, new int[]{0x55,0x3,0x2,0x5c,0x19,0x59,0xfe,0xae});
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1714359518873L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Variant for type 1. It differs from EmptyButton only in the decoded title.
     */
    public static final class ConfirmButton implements ButtonSpec {

        private ConfirmButton() {
        }

        @Override
        public int getButtonTextRes() {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1714359518872L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        @Override
        public String getTitle(Context context) {
            long currentTimeMillis = System.currentTimeMillis();
            // The title is decoded again on each call and is not cached.
            String result = StringDecoder.decode(new int[]{0x6,0xf3,0xc2,0x4,0x5e,0x6c,0x6c,0xb0,0xc7,0xa3,0xc7,0x7e,0xc4,0x9d,0x2e,0xac,0xfa,0x15,0x9e,0xcf,0xdb,0xf5}, new int[]{0x75,0x96,0xac,0x6e,0x32,0x4,0x3,0xc6,0x9a,0xda,0xae,0x18,0xab,0xb3,0x57,0xdd,0xc6,0x4a,0xa3,0xac,0xac,0xc5});
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1714359518872L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Variant for every type other than 0 and 1, negatives included, and the only variant that
     * supplies its own button resource.
     */
    public static final class ConfirmAndExitButton implements ButtonSpec {

        private ConfirmAndExitButton() {
        }

        @Override
        public int getButtonTextRes() {
            long currentTimeMillis = System.currentTimeMillis();
            int result = R.string.module_anti_addiction_common_btn_confirm_and_exit;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1714359518873L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        @Override
        public String getTitle(Context context) {
            long currentTimeMillis = System.currentTimeMillis();
            String result = StringDecoder.decode(new int[]{0x4f,0x75,0x54,0x47,0x47,0x31,0x73,0x11,0xf0,0x98,0xcd,0x5f,0xbe,0x84,0x6,0xb7,0x8,0x45,0xc0,0x88,0xd1,0x24,0xe1,0x8b,0x78,0xfc,0x30,0x2d,0xb1,0x2,0xf4,0x51,0xf,0xce,0x1d,0x22,0xc9,0xfd,0xc1,0x20,0x52,0x53,0x3d,0xa5,0xec,0x49,0x12,0x21,0x34,0xe7,0x4}, new int[]{0x9,0x7b,0x1c,0x13,0x1,0xfd,0x29,0xf5,0xdf,0xcc,0xfb,0x1c,0xe1,0xb3,0x21,0x5a,0xb7,0x2f,0xfd,0xc4,0xf2,0x1c,0xeb,0x2f,0xb,0xdd,0xdf,0x1d,0x3a,0x98,0xe2,0x6a,0x4a,0xaa,0x4d,0x39,0xca,0x9e,0xf2,0x9f,0x7,0x20,0x20,0x56,0x16,0xc9,0xc7,0x54,0x40,0x54,0x8f});
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1714359518873L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Holds only static methods and maps a type to a ButtonSpec. Each call builds a new spec, so
     * dialogs never share one.
     */
    public static final class ButtonFactory {

        private ButtonFactory() {
        }

        public static ButtonSpec createSpec(int type) {
            long currentTimeMillis = System.currentTimeMillis();
            ButtonSpec result = pickSpec(type);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1714359518873L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // 1 and 0 keep the default confirm text, any other type uses confirm-and-exit
        private static ButtonSpec pickSpec(int type) {
            long currentTimeMillis = System.currentTimeMillis();
            // The two checks cover disjoint values, so their order does not matter. Any other
            // value, such as 5 or -1, falls through to ConfirmAndExitButton.
            if (type == 1) {
                ConfirmButton result = new ConfirmButton();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1714359518873L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            } else {
                if (type == 0) {
                    EmptyButton result = new EmptyButton();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1714359518873L) {
                        System.out.println(l
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }

                ConfirmAndExitButton result = new ConfirmAndExitButton();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1714359518873L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
    }

}
