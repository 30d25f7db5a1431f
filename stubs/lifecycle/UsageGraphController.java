// Stand-in for AndroidX ViewModel under a name one version of the code uses; every ViewModel is one.
package lifecycle;

public abstract class UsageGraphController {
}
