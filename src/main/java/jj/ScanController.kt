package jj

/** Drives a security scan over the packages its [loader] collects. */
class ScanController(@JvmField val loader: PackageListLoader)
