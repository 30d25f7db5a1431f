// Stand-in for AndroidX LifecycleOwner under another name the code uses for an owner that observes.
package v3;

public interface AdapterObserver extends q_2 {
}
