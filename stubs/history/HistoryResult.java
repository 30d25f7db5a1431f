// Stand-in for the Compose UI value that a composition local's default makes fresh on each read (a default
// provider's type 7): a plain value with no state.
package history;

public final class HistoryResult {
    public HistoryResult() {
    }
}
