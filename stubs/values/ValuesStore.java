// Stand-in for Compose runtime's managed values store (as values.ValuesStore): entered once into a composition,
// and no longer entered once closed.
package values;

public class ValuesStore {
    public boolean closed;
    public boolean entered;

    public void enter() {
        entered = true;
    }
}
