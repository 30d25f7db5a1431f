package app.ui

/** The helper object a disposal strategy exposes; it holds no state. */
class StrategyHelper
