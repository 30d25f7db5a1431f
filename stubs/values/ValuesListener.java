// Stand-in for the clear/reset hooks of a held value store (as values.ValuesListener).
package values;

public interface ValuesListener {
    void clear();

    void reset();
}
