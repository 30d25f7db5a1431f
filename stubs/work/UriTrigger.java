// Stand-in for AndroidX WorkManager Constraints.ContentUriTrigger (as work.UriTrigger): a content URI whose changes
// start the work, and whether changes below it count too.
package work;

import android.net.Uri;

public final class UriTrigger {
    public final Uri uri;
    public final boolean forDescendants;

    public UriTrigger(boolean forDescendants, Uri uri) {
        this.uri = uri;
        this.forDescendants = forDescendants;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UriTrigger)) {
            return false;
        }
        UriTrigger other = (UriTrigger) o;
        return forDescendants == other.forDescendants && uri.equals(other.uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode() * 31 + (forDescendants ? 1 : 0);
    }
}
