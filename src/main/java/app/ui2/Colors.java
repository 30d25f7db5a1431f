package app.ui2;

import androidx.compose.runtime.m_2;

import routine.defaults.DefaultValueProvider;

public abstract class Colors {

    public static final int DEFAULT_ID = 0;

    /** The default read by the color defaults' provider; it stays DEFAULT_ID. */
    public static int defaultValue = DEFAULT_ID;

    static {
        m_2.t(new DefaultValueProvider(25));
        m_2.t(new DefaultValueProvider(26));
    }

    // Each set bit of defaultsMask (0x2, 0x4, 0x8, 0x2000, 0x4000, 0x8000) takes the token default instead of the given color.
    public static s.a_2 create(long firstColor, long secondColor, long thirdColor, long fourthColor, long fifthColor, long sixthColor, int defaultsMask) {
        // s.a_2 takes its colors by position, and only six slots are caller-controlled. Mask bits
        // outside the six listed are ignored. Mask 0x6 replaces the first and second colors with
        // tokens and keeps the third.
        return new s.a_2(
                t.a_2.y,
                (defaultsMask & 2) != 0 ? t.a_2.j : firstColor,
                (defaultsMask & 4) != 0 ? t.a_2.z : secondColor,
                (defaultsMask & 8) != 0 ? t.a_2.k : thirdColor,
                t.a_2.e, t.a_2.D, t.a_2.m, t.a_2.E, t.a_2.n, t.a_2.Q, t.a_2.s, t.a_2.R, t.a_2.t_3,
                (defaultsMask & 0x2000) != 0 ? t.a_2.a : fourthColor,
                (defaultsMask & 0x4000) != 0 ? t.a_2.g : fifthColor,
                (defaultsMask & 0x8000) != 0 ? t.a_2.H : sixthColor,
                t.a_2.q, t.a_2.P, t.a_2.r, t.a_2.y, t.a_2.f, t.a_2.d, t.a_2.b, t.a_2.h, t.a_2.c,
                t.a_2.i, t.a_2.w, t.a_2.x, t.a_2.C, t.a_2.I, t.a_2.O, t.a_2.J, t.a_2.K, t.a_2.L,
                t.a_2.M, t.a_2.N, t.a_2.A, t.a_2.B, t.a_2.l, t.a_2.F, t.a_2.G, t.a_2.o, t.a_2.p,
                t.a_2.S, t.a_2.T, t.a_2.u, t.a_2.v);
    }
}
