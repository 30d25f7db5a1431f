// Stand-in for Compose UI FontScaleConverterFactory (package w1): holds no non-linear font scale tables, so it
// has no converter for any scale and callers use the linear one.
package w1;

import v1.FontScaleConverterImpl;

public final class FontScaleConverterFactory {
    private FontScaleConverterFactory() {
    }

    public static FontScaleConverterImpl forScale(float fontScale) {
        return null;
    }
}
