// Stand-in for kotlin-stdlib EnumEntriesList (package rl): the entries of an enum class as a read-only list.
package rl;

import java.util.AbstractList;

public final class EnumEntryList extends AbstractList<Enum<?>> {
    private final Enum<?>[] entries;

    public EnumEntryList(Enum<?>[] entries) {
        this.entries = entries;
    }

    @Override
    public Enum<?> get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
