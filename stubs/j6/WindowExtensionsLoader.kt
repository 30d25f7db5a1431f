// Stand-in for AndroidX Window's extensions loader (short package j6): the class loader the extensions are looked up in.
package j6

class WindowExtensionsLoader(val classLoader: ClassLoader)
