// Stand-in name for AndroidX LifecycleOwner as called under v3.LifecycleHost.
package v3

typealias LifecycleHost = androidx.lifecycle.LifecycleOwner
