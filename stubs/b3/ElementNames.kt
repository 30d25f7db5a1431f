// Stand-in names for Glance's emittables under the short names of package b3: AndroidRemoteViews (s0_2), circular
// progress indicator (t0_2), RemoteViewsRoot (x2_2) and size box (v0_2), the same classes as in app.dispatch2.
package b3

typealias s0_2 = app.dispatch2.t0_2
typealias t0_2 = app.dispatch2.u0_2
typealias x2_2 = app.dispatch2.z2_2
typealias v0_2 = app.dispatch2.w0_2
