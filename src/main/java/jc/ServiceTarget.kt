package jc

/** A service of another package that is started by order: its package, starter class and start action. */
interface ServiceTarget {
    fun getServicePackage(): String

    fun getStarterClassName(): String

    fun getStartAction(): String
}
