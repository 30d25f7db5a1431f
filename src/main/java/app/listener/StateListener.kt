package app.listener

/** Listens to an [app.source.AppListenerSource]. */
interface StateListener
