// Stand-in for WorkManager's OnConstraintsStateChangedListener as the constraint tracking calls it under the name
// ConstraintListener (package app.solmetor): told, for a work spec, each time its constraints start or stop holding.
package app.solmetor

import androidx.work.impl.model.WorkSpec

fun interface ConstraintListener {
    fun onConstraintsStateChanged(spec: WorkSpec, met: Boolean)
}
