// Stand-in for kotlinx.coroutines' MainDispatcherFactory (as core.ServiceProvider): a source of the main dispatcher,
// found through the service registry.
package core

interface ServiceProvider
