// Stand-in for AndroidX CreationExtras under a name one version of the code uses; every CreationExtras is one
// (the line of names is DefaultExtras, ViewModelExtras, extras.ViewModelStore, z3.b_2, lifecycle.extras.CreationExtras).
package extras;

public abstract class DefaultExtras {
}
