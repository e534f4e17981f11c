package unnamed

object Profiler {
    private var lastTime: Long = 0

    @JvmField
    val tag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private var count: Int = 1

    // Builds a timing line for the step; the line itself is not emitted anywhere.
    fun log(v: String) {
        val now: Long = System.currentTimeMillis()
        if (lastTime == 0L) {
            lastTime = now
            val line = "${v}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            return
        }
        count++
        val line = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${count},${v}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${(now - lastTime)}"
        lastTime = now
    }
}
