// Stand-in for AndroidX ListUpdateCallback (short name j0_2). Library builds name its calls in two
// ways; an implementer overrides one set and the other stays a no-op: inserted a / c, removed e / k,
// moved m / t, changed o / w.
package androidx.recyclerview.widget;

public interface j0_2 {
    default void a(int position, int count) {
    }

    default void e(int position, int count) {
    }

    default void m(int fromPosition, int toPosition) {
    }

    default void o(int position, int count, Object payload) {
    }

    default void o(int position, int count) {
    }

    default void c(int position, int count) {
    }

    default void k(int position, int count) {
    }

    default void t(int fromPosition, int toPosition) {
    }

    default void w(int position, int count, Object payload) {
    }
}
