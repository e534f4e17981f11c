/*
 * Uploads a code through StatisticNetModel only when it is above the highest code stored so far.
 * That threshold is kept both in memory and in the default MMKV. A successful upload stores the
 * code as the new threshold, and errors leave the threshold unchanged.
 */
package unnamed

import com.android.volley.VolleyError
import com.syvetor.basis.statistics.StatisticNetModel
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object ReportThresholdManager {

    const val CODE_UNKNOWN = -2
    const val CODE_CANCELLED = -1
    const val CODE_FAILED = -4
    const val CODE_NETWORK_ERROR = -3
    @JvmField
    val storeName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val thresholdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    // -5 means the threshold has not been read from storage yet
    private var cachedThreshold = -5

    /**
     * The stored value is read only while the cache still holds -5; if storage has no value, -5
     * remains and the read repeats on the next call.
     */
    private fun loadThreshold(): Int {
        if (cachedThreshold == -5) {
            cachedThreshold = MMKV.defaultMMKV()?.getInt(thresholdKey, -5) ?: -5
        }
        return cachedThreshold
    }

    private fun onReportSuccess(code: Int, response: JSONObject) {
        val text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code
        saveThreshold(code)
    }

    private fun onReportError(code: Int, error: VolleyError) {
        val text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code
    }

    private fun saveThreshold(threshold: Int) {
        cachedThreshold = threshold
        MMKV.defaultMMKV()?.putInt(thresholdKey, threshold)
        val text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + threshold
    }

    fun reportIfNeeded(code: Int) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadThreshold()

        // Codes at or below the threshold are dropped: with a threshold of 3, code 3 returns here
        // and code 4 is uploaded.
        if (code <= loadThreshold()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }

        // uploadCode takes success and error callbacks; exceptions thrown while starting the
        // upload are caught here, so callers never see them.
        try {
            StatisticNetModel.getInstance()
                .uploadCode(code, { json -> onReportSuccess(code, json) }, { err -> onReportError(code, err) })
        } catch (e: Exception) {
            e.stackTrace
            val err = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e
        }
    }
}
