/*
 * Builds a fixed chain of four checks once at class load and exposes one static entry point that
 * runs a URL through the head of that chain, timing the call.
 */
package unnamed;

import android.content.Context;

/**
 * Runs the linked chain of checks.
 */
public class ChainGate {

    private static BaseCheck chain = new WebActivityLauncher();
    static {
        // The links set here fix the order along the chain: the head, then ChainFirst, then
        // DefaultCheck, then DeepLinkHandler.
        BaseCheck check2 = new ChainFirst();
        ((BaseCheck) chain).setNext(check2);
        BaseCheck check3 = new DefaultCheck();
        ((BaseCheck) check2).setNext(check3);
        ((BaseCheck) check3).setNext(new DeepLinkHandler());
    }

    public static boolean checkAllowed(Context context, String url) {
        long start = System.currentTimeMillis();
        // The answer comes from the head check; how later checks take part depends on how
        // BaseCheck passes calls along.
        boolean allowed = ((BaseCheck) chain).checkAllowed(context, url);
        long dur = System.currentTimeMillis() - start;
        if (dur > 1714359519208L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allowed;
    }
}
