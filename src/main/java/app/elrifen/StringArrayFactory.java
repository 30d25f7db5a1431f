/*
 * Makes new String arrays of a requested length for any IntFunction<String[]> use, such as
 * Stream.toArray.
 */
package app.elrifen;

import java.util.function.IntFunction;

public final class StringArrayFactory implements IntFunction<String[]> {

    public final int kind;

    public StringArrayFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final String[] apply(int size) {
        // Every branch returns new String[size], so kind never changes the result; a negative size
        // throws.
        switch(kind) {
            case 0:
                return new String[size];
            case 1:
                return new String[size];
            case 2:
                return new String[size];
            case 3:
                return new String[size];
            default:
                return new String[size];
        }
    }
}
