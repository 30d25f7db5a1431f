package model.apps

/**
 * One update for the app list screen: what happened ([type], 1 for a loaded list) and its data.
 */
class UiEvent(val type: Int, val data: Any?)
