/*
 * Holds one filter option: an identity pair of id and value, a display label, and a checked flag
 * that is its only mutable state.
 */
package cn.syvotia.onlinemap.widget.sifting;

import java.util.Objects;

/**
 * One filter option. Two items are equal when id and value are, whatever their label and checked
 * state.
 */
public class SiftingItem {
    private final String id;
    private final String label;
    private final String value;
    /**
     * Mutable and left out of equals and hashCode, so toggling it keeps an item findable in a
     * HashSet or as a map key.
     */
    private boolean checked;

    public SiftingItem(String id, String label, String value) {
        this.id = id;
        this.label = label;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SiftingItem)) return false;
        SiftingItem that = (SiftingItem) o;
        return Objects.equals(id, that.id) && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, and either may be null.
        return Objects.hash(id, value);
    }

    @Override
    public String toString() {
        return "SiftingItem{id=" + id + ", label=" + label + ", value=" + value + ", checked=" + checked + '}';
    }
}
