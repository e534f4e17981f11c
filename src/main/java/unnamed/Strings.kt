/*
 * Holds one decoded string; without @JvmField, Java reaches it only through the companion's
 * getter.
 */
package unnamed

class Strings {
    companion object {
        val label: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
