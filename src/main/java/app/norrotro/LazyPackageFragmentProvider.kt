/*
 * Supplies package fragments for a module by building one NorroTroPackageFragment per requested
 * name through a shared PackageFragmentCache. All fragments share one resolver context that uses
 * the fallback type parameter resolver, and sub-package listing goes through the same cached
 * fragment.
 */
package app.norrotro

import app.shared.MultiTaskHolder
import names.ClassId
import names.Name
import descriptors.PackageFragmentDescriptor
import app.descriptors.PackageFragmentProvider
import app.javamodel.FqNameRequest
import app.lazydescriptors.NorroTroPackageFragment
import app.storage.LockBasedStorageManager
import app.storage.PackageFragmentCache
import app.storage.PackageFragmentFactory
import app.storage.PackageRequest
import java.util.concurrent.ConcurrentHashMap

class LazyPackageFragmentProvider(components: ResolverComponents) : PackageFragmentProvider {
    private val context: MultiTaskHolder = MultiTaskHolder(components, NoTypeParameterResolver.FALLBACK, lazyOf(null))
    /**
     * The ConcurrentHashMap is created with initial capacity 3, load factor 1.0 and concurrency
     * level 2.
     */
    private val packageCache: PackageFragmentCache = PackageFragmentCache(
        components.storageManager as LockBasedStorageManager,
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2),
        PackageFragmentFactory(),
        0
    )

    override fun collectPackageFragments(fqName: ClassId, list: ArrayList<PackageFragmentDescriptor>) {
        // Exactly one fragment is added for any name; none is skipped.
        list.add(getPackageFragment(fqName))
    }

    override fun hasPackageFragment(fqName: ClassId): Boolean = false

    fun getPackageFragment(fqName: ClassId): NorroTroPackageFragment {
        val jPackage = FqNameRequest(fqName)
        val computation = { NorroTroPackageFragment(context, jPackage) }
        // The lambda travels inside the request to the cache, and the cast assumes the cache
        // returns the fragment type it builds.
        return packageCache.invoke(PackageRequest(fqName, computation)) as NorroTroPackageFragment
    }

    override fun getSubPackagesOf(fqName: ClassId, nameFilter: (Name) -> Boolean): Collection<ClassId> {
        // A null sub-package result becomes an empty list.
        val listOf = getPackageFragment(fqName).subPackages.invoke() as List<ClassId>?
        return listOf ?: emptyList()
    }

    override fun toString(): String = "NorroTroPackageFragmentProvider of module ${context.secondary.module}"
}
