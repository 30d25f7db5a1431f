package app.ui;

import java.util.Collection;
import java.util.function.Function;

/**
 * The mapping steps of several stream pipelines in one class; [kind] selects the step.
 * 9: a collection to the stream of its elements (for flatMap); 11: an item id to its category
 * (the id without its last digit, 910 gives 91); 10: a cached battery record to the record itself;
 * 13: a package name of a resource list to the name without surrounding blanks.
 */
public final class IndexedMapper implements Function {
    public final int kind;

    public IndexedMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 9:
                return ((Collection) value).stream();
            case 10:
                return value;
            case 11:
                return ((Integer) value) / 10;
            case 13:
                return ((String) value).trim();
            default:
                throw new UnsupportedOperationException("mapping kind " + this.kind);
        }
    }
}
