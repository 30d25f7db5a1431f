package app.ui

/** Decides when a hosted composition is disposed: [install] sets it up and returns the function that undoes it. */
interface CompositionDisposalStrategy {
    fun install(view: ComposeHostView): () -> Any?
}
