// Stand-in for AndroidX ColorUtils: alpha, compositing and luminance helpers, and HCT (hue, chroma, tone)
// conversions through the CAM16 colour model under default viewing conditions.
package androidx.core.graphics;

import android.graphics.Color;

public final class ColorUtils {
    private ColorUtils() {
    }

    public static int setAlphaComponent(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00ffffff) | (alpha << 24);
    }

    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        int a = 0xFF - (((0xFF - bgAlpha) * (0xFF - fgAlpha)) / 0xFF);
        int r = compositeComponent(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a);
        int g = compositeComponent(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a);
        int b = compositeComponent(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a);
        return Color.argb(a, r, g, b);
    }

    private static int compositeComponent(int fgC, int fgA, int bgC, int bgA, int a) {
        if (a == 0) {
            return 0;
        }
        return ((0xFF * fgC * fgA) + (bgC * bgA * (0xFF - fgA))) / (a * 0xFF);
    }

    public static int blendARGB(int color1, int color2, float ratio) {
        float inverse = 1 - ratio;
        float a = Color.alpha(color1) * inverse + Color.alpha(color2) * ratio;
        float r = Color.red(color1) * inverse + Color.red(color2) * ratio;
        float g = Color.green(color1) * inverse + Color.green(color2) * ratio;
        float b = Color.blue(color1) * inverse + Color.blue(color2) * ratio;
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    public static double calculateLuminance(int color) {
        return xyzFromArgb(color)[1] / 100;
    }

    public static double calculateContrast(int foreground, int background) {
        if (Color.alpha(background) != 255) {
            throw new IllegalArgumentException("background can not be translucent");
        }
        if (Color.alpha(foreground) < 255) {
            foreground = compositeColors(foreground, background);
        }
        double l1 = calculateLuminance(foreground) + 0.05;
        double l2 = calculateLuminance(background) + 0.05;
        return Math.max(l1, l2) / Math.min(l1, l2);
    }

    // ---- HCT ----

    public static void colorToM3HCT(int color, float[] outHct) {
        Cam cam = Cam.fromInt(color);
        outHct[0] = (float) cam.hue;
        outHct[1] = (float) cam.chroma;
        outHct[2] = (float) lstarFromY(xyzFromArgb(color)[1]);
    }

    public static int M3HCTToColor(float hue, float chroma, float lstar) {
        if (chroma < 1.0 || Math.round(lstar) <= 0 || Math.round(lstar) >= 100) {
            return argbFromLstar(lstar);
        }
        hue = hue < 0 ? 0 : Math.min(360, hue);
        float high = chroma;
        float mid = chroma;
        float low = 0;
        boolean first = true;
        Integer answer = null;
        while (Math.abs(low - high) >= 0.4f) {
            Integer possible = findByJ(hue, mid, lstar);
            if (first) {
                if (possible != null) {
                    return possible;
                }
                first = false;
                mid = low + (high - low) / 2;
                continue;
            }
            if (possible == null) {
                high = mid;
            } else {
                answer = possible;
                low = mid;
            }
            mid = low + (high - low) / 2;
        }
        return answer == null ? argbFromLstar(lstar) : answer;
    }

    private static Integer findByJ(float hue, float chroma, float lstar) {
        double low = 0;
        double high = 100;
        double bestDl = 1000;
        double bestDe = 1000;
        Integer best = null;
        while (Math.abs(low - high) > 0.01) {
            double mid = low + (high - low) / 2;
            Cam cam = Cam.fromJch(mid, chroma, hue);
            int clipped = cam.viewed();
            double clippedL = lstarFromY(xyzFromArgb(clipped)[1]);
            double dL = Math.abs(lstar - clippedL);
            if (dL < 0.2) {
                double dE = cam.distance(Cam.fromInt(clipped));
                if (dE <= 1 && dE <= bestDe) {
                    bestDl = dL;
                    bestDe = dE;
                    best = clipped;
                }
            }
            if (bestDl == 0 && bestDe == 0) {
                break;
            }
            if (clippedL < lstar) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return best;
    }

    static double lstarFromY(double y) {
        double yn = y / 100;
        double e = 216.0 / 24389.0;
        double kappa = 24389.0 / 27.0;
        double f = yn > e ? Math.cbrt(yn) : (kappa * yn + 16) / 116;
        return 116 * f - 16;
    }

    static double yFromLstar(double lstar) {
        double ft = (lstar + 16) / 116;
        double ft3 = ft * ft * ft;
        double e = 216.0 / 24389.0;
        double kappa = 24389.0 / 27.0;
        return 100 * (ft3 > e ? ft3 : (116 * ft - 16) / kappa);
    }

    private static int argbFromLstar(double lstar) {
        double y = yFromLstar(lstar) / 100;
        int c = delinearize(y * 100);
        return Color.argb(255, c, c, c);
    }

    private static double linearize(int channel) {
        double n = channel / 255.0;
        return (n <= 0.040449936 ? n / 12.92 : Math.pow((n + 0.055) / 1.055, 2.4)) * 100;
    }

    private static int delinearize(double linear) {
        double n = linear / 100;
        double d = n <= 0.0031308 ? n * 12.92 : 1.055 * Math.pow(n, 1 / 2.4) - 0.055;
        return Math.max(0, Math.min(255, (int) Math.round(d * 255)));
    }

    static double[] xyzFromArgb(int argb) {
        double r = linearize(Color.red(argb));
        double g = linearize(Color.green(argb));
        double b = linearize(Color.blue(argb));
        return new double[] {
                0.41233895 * r + 0.35762064 * g + 0.18051042 * b,
                0.2126 * r + 0.7152 * g + 0.0722 * b,
                0.01932141 * r + 0.11916382 * g + 0.95034478 * b};
    }

    static int argbFromXyz(double x, double y, double z) {
        double r = 3.2413774792388685 * x - 1.5376652402851851 * y - 0.49885366846268053 * z;
        double g = -0.9691452513005321 * x + 1.8758853451067872 * y + 0.04156585616912061 * z;
        double b = 0.05562093689691305 * x - 0.20395524564742123 * y + 1.0571799111220335 * z;
        return Color.argb(255, delinearize(r), delinearize(g), delinearize(b));
    }

    /** CAM16 appearance under the default viewing conditions (D65, background L* 50, average surround). */
    static final class Cam {
        static final double[] WHITE = {95.047, 100.0, 108.883};
        static final double N;
        static final double AW;
        static final double NBB;
        static final double NCB;
        static final double C;
        static final double NC;
        static final double[] RGB_D;
        static final double FL;
        static final double Z;

        static {
            double adaptingLuminance = (200.0 / Math.PI) * yFromLstar(50.0) / 100.0;
            double rW = WHITE[0] * 0.401288 + WHITE[1] * 0.650173 + WHITE[2] * -0.051461;
            double gW = WHITE[0] * -0.250268 + WHITE[1] * 1.204414 + WHITE[2] * 0.045854;
            double bW = WHITE[0] * -0.002079 + WHITE[1] * 0.048952 + WHITE[2] * 0.953127;
            double f = 1.0;
            C = 0.69;
            double d = f * (1.0 - (1.0 / 3.6) * Math.exp((-adaptingLuminance - 42.0) / 92.0));
            d = Math.max(0, Math.min(1, d));
            NC = f;
            RGB_D = new double[] {d * (100.0 / rW) + 1.0 - d, d * (100.0 / gW) + 1.0 - d, d * (100.0 / bW) + 1.0 - d};
            double k = 1.0 / (5.0 * adaptingLuminance + 1.0);
            double k4 = k * k * k * k;
            double k4F = 1.0 - k4;
            FL = k4 * adaptingLuminance + 0.1 * k4F * k4F * Math.cbrt(5.0 * adaptingLuminance);
            N = yFromLstar(50.0) / WHITE[1];
            Z = 1.48 + Math.sqrt(N);
            NBB = 0.725 / Math.pow(N, 0.2);
            NCB = NBB;
            double[] rgbAF = {
                    Math.pow(FL * RGB_D[0] * rW / 100.0, 0.42),
                    Math.pow(FL * RGB_D[1] * gW / 100.0, 0.42),
                    Math.pow(FL * RGB_D[2] * bW / 100.0, 0.42)};
            double[] rgbA = {
                    400.0 * rgbAF[0] / (rgbAF[0] + 27.13),
                    400.0 * rgbAF[1] / (rgbAF[1] + 27.13),
                    400.0 * rgbAF[2] / (rgbAF[2] + 27.13)};
            AW = (2.0 * rgbA[0] + rgbA[1] + 0.05 * rgbA[2]) * NBB;
        }

        final double hue;
        final double chroma;
        final double j;
        final double jstar;
        final double astar;
        final double bstar;

        private Cam(double hue, double chroma, double j) {
            this.hue = hue;
            this.chroma = chroma;
            this.j = j;
            double m = chroma * Math.pow(FL, 0.25);
            double mstar = 1.0 / 0.0228 * Math.log1p(0.0228 * m);
            this.jstar = (1.0 + 100.0 * 0.007) * j / (1.0 + 0.007 * j);
            this.astar = mstar * Math.cos(Math.toRadians(hue));
            this.bstar = mstar * Math.sin(Math.toRadians(hue));
        }

        double distance(Cam other) {
            double dJ = jstar - other.jstar;
            double dA = astar - other.astar;
            double dB = bstar - other.bstar;
            return 1.41 * Math.pow(Math.sqrt(dJ * dJ + dA * dA + dB * dB), 0.63);
        }

        static Cam fromJch(double j, double chroma, double hue) {
            return new Cam(hue, chroma, j);
        }

        static Cam fromInt(int argb) {
            double[] xyz = xyzFromArgb(argb);
            double rC = 0.401288 * xyz[0] + 0.650173 * xyz[1] - 0.051461 * xyz[2];
            double gC = -0.250268 * xyz[0] + 1.204414 * xyz[1] + 0.045854 * xyz[2];
            double bC = -0.002079 * xyz[0] + 0.048952 * xyz[1] + 0.953127 * xyz[2];
            double rA = adapt(RGB_D[0] * rC);
            double gA = adapt(RGB_D[1] * gC);
            double bA = adapt(RGB_D[2] * bC);
            double a = (11.0 * rA + -12.0 * gA + bA) / 11.0;
            double b = (rA + gA - 2.0 * bA) / 9.0;
            double u = (20.0 * rA + 20.0 * gA + 21.0 * bA) / 20.0;
            double p2 = (40.0 * rA + 20.0 * gA + bA) / 20.0;
            double hue = Math.toDegrees(Math.atan2(b, a));
            hue = hue < 0 ? hue + 360.0 : hue >= 360 ? hue - 360.0 : hue;
            double ac = p2 * NBB;
            double j = 100.0 * Math.pow(ac / AW, C * Z);
            double huePrime = hue < 20.14 ? hue + 360 : hue;
            double eHue = 0.25 * (Math.cos(Math.toRadians(huePrime) + 2.0) + 3.8);
            double p1 = 50000.0 / 13.0 * eHue * NC * NCB;
            double t = p1 * Math.hypot(a, b) / (u + 0.305);
            double alpha = Math.pow(1.64 - Math.pow(0.29, N), 0.73) * Math.pow(t, 0.9);
            double chroma = alpha * Math.sqrt(j / 100.0);
            return new Cam(hue, chroma, j);
        }

        private static double adapt(double component) {
            double af = Math.pow(FL * Math.abs(component) / 100.0, 0.42);
            return Math.signum(component) * 400.0 * af / (af + 27.13);
        }

        private static double unadapt(double adapted) {
            double base = Math.max(0, 27.13 * Math.abs(adapted) / (400.0 - Math.abs(adapted)));
            return Math.signum(adapted) * (100.0 / FL) * Math.pow(base, 1.0 / 0.42);
        }

        int viewed() {
            double alpha = (chroma == 0.0 || j == 0.0) ? 0.0 : chroma / Math.sqrt(j / 100.0);
            double t = Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, N), 0.73), 1.0 / 0.9);
            double hRad = Math.toRadians(hue);
            double eHue = 0.25 * (Math.cos(hRad + 2.0) + 3.8);
            double ac = AW * Math.pow(j / 100.0, 1.0 / C / Z);
            double p1 = eHue * (50000.0 / 13.0) * NC * NCB;
            double p2 = ac / NBB;
            double hSin = Math.sin(hRad);
            double hCos = Math.cos(hRad);
            double gamma = 23.0 * (p2 + 0.305) * t / (23.0 * p1 + 11.0 * t * hCos + 108.0 * t * hSin);
            double a = gamma * hCos;
            double b = gamma * hSin;
            double rA = (460.0 * p2 + 451.0 * a + 288.0 * b) / 1403.0;
            double gA = (460.0 * p2 - 891.0 * a - 261.0 * b) / 1403.0;
            double bA = (460.0 * p2 - 220.0 * a - 6300.0 * b) / 1403.0;
            double rF = unadapt(rA) / RGB_D[0];
            double gF = unadapt(gA) / RGB_D[1];
            double bF = unadapt(bA) / RGB_D[2];
            double x = 1.86206786 * rF - 1.01125463 * gF + 0.14918677 * bF;
            double y = 0.38752654 * rF + 0.62144744 * gF - 0.00897398 * bF;
            double z = -0.01584150 * rF - 0.03412294 * gF + 1.04996444 * bF;
            return argbFromXyz(x, y, z);
        }
    }
}
