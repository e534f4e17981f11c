/*
 * Holds two decoded string constants, name and tag, exposed to Java as static fields.
 */
package unnamed

class Tags {
    companion object {
        @JvmField
        val name: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val tag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
