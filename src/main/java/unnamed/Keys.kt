/*
 * Holds three string constants in a companion object, each decoded by StringDecoder.decode when
 * the class initializes and exposed to Java as static fields.
 */
package unnamed

class Keys {
    companion object {
        @JvmField
        val name: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val tag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val key: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
