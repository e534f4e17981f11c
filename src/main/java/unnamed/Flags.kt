/*
 * Groups thirteen mutable boolean state flags, all false by default, with is-prefixed getters for
 * Java callers.
 */
package unnamed

/**
 * As a data class, equals, hashCode and copy compare or copy all thirteen flags.
 */
data class Flags(
    @get:JvmName("isEnabled") var enabled: Boolean = false,
    @get:JvmName("isVisible") var visible: Boolean = false,
    @get:JvmName("isActive") var active: Boolean = false,
    @get:JvmName("isSelected") var selected: Boolean = false,
    @get:JvmName("isChecked") var checked: Boolean = false,
    @get:JvmName("isExpanded") var expanded: Boolean = false,
    @get:JvmName("isFocused") var focused: Boolean = false,
    @get:JvmName("isPinned") var pinned: Boolean = false,
    @get:JvmName("isHidden") var hidden: Boolean = false,
    @get:JvmName("isLocked") var locked: Boolean = false,
    @get:JvmName("isReadOnly") var readOnly: Boolean = false,
    @get:JvmName("isDirty") var dirty: Boolean = false,
    @get:JvmName("isSaved") var saved: Boolean = false
) {
    /**
     * Sets only enabled, checked, expanded and focused to true; the other nine flags keep their
     * current values.
     */
    fun enableAll() {
        enabled = true
        checked = true
        expanded = true
        focused = true
    }
}
