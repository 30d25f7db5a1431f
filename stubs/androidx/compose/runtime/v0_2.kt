// Stand-in for Compose runtime's InvalidationResult (short name v0_2): what invalidating a recompose scope did.
package androidx.compose.runtime

enum class v0_2 {
    IGNORED,
    SCHEDULED,
    DEFERRED,
    IMMINENT,
}
