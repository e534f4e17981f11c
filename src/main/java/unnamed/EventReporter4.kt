/*
 * Builds small JSON analytics events and sends each one through AnalyticsHelper.trackEvent under a
 * decoded event name. Each public method formats a page or value string and passes it, with a
 * numeric type from 1 to 6, to buildEvent. Launch, resume and exit are sent at most once per
 * process, each guarded by its own flag, while combined, boolean and code reports go out on every
 * call.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

object EventReporter4 {

    /**
     * compareAndSet lets only the first caller that finds false send the event, even when calls
     * run concurrently; these flags are never reset.
     */
    private val launchSent = AtomicBoolean(false)
    private val resumeSent = AtomicBoolean(false)
    private val exitSent = AtomicBoolean(false)
    private val pageSent = AtomicBoolean(false)

    /**
     * Each event holds the page string, the type and ReportingHelper.isCachedEnabled(); on
     * JSONException the partly filled object is still returned.
     */
    private fun buildEvent(page: String, mainType: Int): JSONObject {
        val json = JSONObject()
        try {
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), page)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), mainType)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ReportingHelper.isCachedEnabled())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }

    fun reportLaunch() {
        if (launchSent.compareAndSet(false, true)) {
            val json = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
            AnalyticsHelper.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
        }
    }

    fun reportCombined(code: Int, firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean) {
        // Joins the code, a decoded separator and the three flags with underscores, so true,
        // false, true ends in true_false_true.
        val value = code.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstFlag + "_" + secondFlag + "_" + thirdFlag
        val json = buildEvent(value, 6)
        AnalyticsHelper.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
    }

    fun reportBoolean(threshold: Int, conditionMet: Boolean) {
        // conditionMet picks one of two decoded suffixes.
        val key = threshold.toString() +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                if (conditionMet) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val json = buildEvent(key, 4)
        AnalyticsHelper.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
    }

    fun reportCode(code: Int) {
        val key = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code
        val json = buildEvent(key, 5)
        AnalyticsHelper.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
    }

    fun reportExit(page: String) {
        if (exitSent.compareAndSet(false, true)) {
            val json = buildEvent(page, 3)
            AnalyticsHelper.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
        }
    }

    fun reportResume(page: String) {
        if (resumeSent.compareAndSet(false, true)) {
            val json = buildEvent(page, 2)
            AnalyticsHelper.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
        }
    }
}
