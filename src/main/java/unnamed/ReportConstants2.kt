/*
 * Exposes one decoded store name as a Java static field.
 */
package unnamed

class ReportConstants2 {

    companion object {
        @JvmField
        val storeName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
