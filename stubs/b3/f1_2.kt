// Stand-in for Glance GlanceAppWidget under the short name f1_2 of another build (b3): the same base as
// app.dispatch2.g1_2.
package b3

abstract class f1_2 : app.dispatch2.g1_2()
