// Stand-in for AndroidX DataStore Preferences.Key as called in package s2 (datastore preferences' short package):
// a preference key, equal to any key of the same name.
package s2;

public class e_2 {
    public final String name;

    public e_2(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof e_2 && ((e_2) other).name.equals(name);
    }

    @Override
    public final int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
