/*
 * Mutable settings holder; title is non-null, while the four other texts are nullable but start as
 * "".
 */
package unnamed

class Options {
    var enabled: Boolean = true
    var level: Int = 1
    var title: String = ""
    var subtitle: String? = ""
    var hint: String? = ""
    var note: String? = ""
    var footer: String? = ""
}
