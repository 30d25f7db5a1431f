package app.solmetor

import app.flow.ConstraintController

/**
 * Passes on the first state that differs from [Item.fallback], or [Item.fallback] when all states match it.
 */
suspend fun ConstraintController.checkConstraints(states: Array<InteractiveGuideStateManager>) {
    // An empty array also yields the fallback; only one state is ever checked.
    checkConstraint(states.firstOrNull { it != Item.fallback } ?: Item.fallback)
}
