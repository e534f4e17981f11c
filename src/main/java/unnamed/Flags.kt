package unnamed

data class Flags(
    var enabled: Boolean = false,
    var visible: Boolean = false,
    var active: Boolean = false,
    var selected: Boolean = false,
    var checked: Boolean = false,
    var expanded: Boolean = false,
    var focused: Boolean = false,
    var pinned: Boolean = false,
    var hidden: Boolean = false,
    var locked: Boolean = false,
    var readOnly: Boolean = false,
    var dirty: Boolean = false,
    var saved: Boolean = false
) {
    fun enableAll() {
        enabled = true
        checked = true
        expanded = true
        focused = true
    }
}
