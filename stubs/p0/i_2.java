// Stand-in for Compose UI graphics Color constants (short name i_2), packed as in m_2.
package p0;

public final class i_2 {
    public static final long a = m_2.b(0xFF000000);
    public static final long b = m_2.b(0xFF444444);
    public static final long c = m_2.b(0xFF888888);
    public static final long d = m_2.b(0xFFCCCCCC);
    public static final long e = m_2.b(0xFFFFFFFF);
    public static final long f = m_2.b(0xFFFF0000);
    public static final long g = m_2.b(0xFF00FF00);
    public static final long h = m_2.b(0xFF0000FF);
    public static final long i = m_2.b(0xFFFFFF00);
    public static final long j = m_2.b(0xFF00FFFF);
    public static final long k = m_2.b(0xFFFF00FF);
    public static final long l = m_2.b(0x00000000);

    private i_2() {
    }
}
