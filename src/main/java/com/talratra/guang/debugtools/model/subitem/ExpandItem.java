package com.talratra.guang.debugtools.model.subitem;

/** One choice in an expandable debug item: a label and the value it stands for. */
public class ExpandItem {
    private final String label;
    private final String value;

    /**
     * Immutable: the label and value never change after construction.
     */
    public ExpandItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
