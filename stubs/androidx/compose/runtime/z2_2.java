// Stand-in for Compose runtime MutableState as read under the short name z2_2.
package androidx.compose.runtime;

public interface z2_2<T> extends MutableState<T> {
}
