/*
 * Interface with one method, clear(), which takes and returns nothing.
 */
package compose.node;

public interface Clearable {
    public void clear();
}
