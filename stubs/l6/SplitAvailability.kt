// Stand-in for AndroidX Window's SplitController.SplitSupportStatus (as l6.SplitAvailability).
package l6

enum class SplitAvailability {
    AVAILABLE,
    UNAVAILABLE,
    PROPERTY_MISSING
}
