// Stand-in for AndroidX CreationExtras under the package one version of the code uses (viewmodel.CreationExtras);
// every CreationExtras is one (androidx.lifecycle.viewmodel.CreationExtras extends it).
package viewmodel;

public abstract class CreationExtras extends lifecycle.extras.CreationExtras {
}
