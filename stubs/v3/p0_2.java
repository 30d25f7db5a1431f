// Stand-in for AndroidX ViewModel under the short package and name one version of the code uses; every
// ViewModel is one. l() clears it.
package v3;

public abstract class p0_2 extends lifecycle.UsageGraphController {
    public abstract void l();
}
