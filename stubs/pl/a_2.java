// Stand-in for Kotlin's coroutine intrinsics as called under the short name a_2 (package pl): COROUTINE_SUSPENDED is
// the marker a suspending call returns when it suspends (the standard library's own marker).
package pl;

public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a_2() {
    }
}
