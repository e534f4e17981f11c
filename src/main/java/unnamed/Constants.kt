/*
 * Exposes one string, decoded once by StringDecoder.decode when the object initializes, as a Java
 * static field.
 */
package unnamed

object Constants {
    @JvmField
    val label: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
