/*
 * Holds a provider list that is built once, when the object initializes, and contains just a
 * DefaultServiceProvider; any failure creating it is rethrown as ServiceConfigurationError.
 */
package coroutines

import core.ServiceProvider
import platform.DefaultServiceProvider
import java.util.Arrays
import java.util.ServiceConfigurationError

object ServiceRegistry {
    @JvmField
    val services: List<ServiceProvider> = try {
        Arrays.asList<ServiceProvider>(DefaultServiceProvider()).iterator()
    } catch (e: Throwable) {
        throw ServiceConfigurationError(e.message, e)
    }.asSequence().toList()
}
