// Stand-in name: Compose runtime's Recomposer as the project's code calls it under the short name i2_2; it is the
// h2_2 recomposer stand-in. (The project's own androidx/compose/runtime/i2_2.kt is another version's class under the
// same short name, which nothing calls; it stays out of the build.)
package androidx.compose.runtime

typealias i2_2 = h2_2
