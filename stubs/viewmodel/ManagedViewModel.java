// Stand-in for AndroidX ViewModel under a name one version of the code uses (see ModelBase).
package viewmodel;

public abstract class ManagedViewModel extends ModelBase {
}
