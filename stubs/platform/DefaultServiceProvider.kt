// Stand-in for kotlinx-coroutines-android's AndroidDispatcherFactory (as platform.DefaultServiceProvider): the main
// dispatcher source of an Android app.
package platform

import core.ServiceProvider

class DefaultServiceProvider : ServiceProvider
