// Stand-in for AndroidX ViewModel under a name one version of the code uses (see v3.p0_2); l() clears it.
package viewmodel;

public abstract class ModelBase extends v3.p0_2 {
    @Override
    public void l() {
    }
}
