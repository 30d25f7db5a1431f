// Stand-in for Glance ContentScale as called under the name LayoutDirectionHolder: how an image fills its
// bounds (0 crop, 1 fit, 2 fill bounds).
package l3;

public final class LayoutDirectionHolder {
    public final int value;

    public LayoutDirectionHolder(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LayoutDirectionHolder && ((LayoutDirectionHolder) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
