// Stand-in for kotlin-stdlib's MapsKt.mapCapacity as called under the short name n0_2 (package ll):
// k0(expectedSize) is the hash map capacity that holds that many entries without growing.
package ll;

public final class n0_2 {
    private n0_2() {
    }

    public static int k0(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) ((expectedSize / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
