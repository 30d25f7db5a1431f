// Stand-in for Compose runtime State as read under the short name y2_2.
package androidx.compose.runtime;

public interface y2_2<T> extends State<T> {
}
