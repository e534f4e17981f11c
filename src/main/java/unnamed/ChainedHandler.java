/*
 * Forwards shouldFilter to the wrapped AdProvider and returns its answer, or false when next is
 * null. The call is timed, and the elapsed milliseconds are printed with a decoded suffix only
 * past a fixed threshold.
 */
package unnamed;

import org.json.JSONObject;

public class ChainedHandler implements AdProvider
{

    private final AdProvider next;

    public ChainedHandler(AdProvider next)
    {
        this.next = next;
    }

    @Override
    public boolean shouldFilter(String name, JSONObject params)
    {
        long startTime = System.currentTimeMillis();
        boolean handled = (next != null) && next.shouldFilter(name, params);
        long elapsedTime = System.currentTimeMillis() -
                startTime;
        if(elapsedTime >
                1714359519446L)
        {
            System.out.println(elapsedTime +
                    StringDecoder.decode(new byte[0], new byte[0]));
        }
        return handled;
    }

}
