// Stand-in for the string builder helper the material side sheet reaches under a short name:
// appends two parts to a prefix and gives the whole text.
package text;

public final class StringHelper {
    private StringHelper() {}

    public static String concat(StringBuilder prefix, String first, String second) {
        return prefix.append(first).append(second).toString();
    }
}
