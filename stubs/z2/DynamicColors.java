// Stand-in for Glance's default widget colors: the device's dynamic (system palette) colors.
package z2;

import android.R;

import t3.h;

final class DynamicColors {
    private DynamicColors() {
    }

    static k3.b_2 create() {
        return new k3.b_2(
                new h(R.color.system_accent1_600), new h(R.color.system_accent1_0),
                new h(R.color.system_accent1_100), new h(R.color.system_accent1_900),
                new h(R.color.system_accent2_600), new h(R.color.system_accent2_0),
                new h(R.color.system_accent2_100), new h(R.color.system_accent2_900),
                new h(R.color.system_accent3_600), new h(R.color.system_accent3_0),
                new h(R.color.system_accent3_100), new h(R.color.system_accent3_900),
                new t3.g_2(p0.m_2.b(0xFFB3261E)), new t3.g_2(p0.m_2.b(0xFFF9DEDC)),
                new t3.g_2(p0.m_2.b(0xFFFFFFFF)), new t3.g_2(p0.m_2.b(0xFF410E0B)),
                new h(R.color.system_neutral1_10), new h(R.color.system_neutral1_900),
                new h(R.color.system_neutral1_10), new h(R.color.system_neutral1_900),
                new h(R.color.system_neutral2_100), new h(R.color.system_neutral2_700),
                new h(R.color.system_neutral2_500), new h(R.color.system_neutral1_50),
                new h(R.color.system_neutral1_800), new h(R.color.system_accent1_200),
                new h(R.color.system_accent2_50));
    }
}
