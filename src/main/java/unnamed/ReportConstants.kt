/*
 * Exposes a decoded store name and a decoded threshold key as Java static fields.
 */
package unnamed

class ReportConstants {

    companion object {
        @JvmField
        val storeName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val thresholdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
