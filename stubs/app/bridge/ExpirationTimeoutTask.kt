// Stand-in name: the analytics SDK's configuration as the tracker facade takes it.
package app.bridge

typealias ExpirationTimeoutTask = SaConfiguration
