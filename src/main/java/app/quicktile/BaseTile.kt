package app.quicktile

/** The quick settings tile base under the name the tile's broadcast receiver and tasks use. */
typealias BaseTile = BaseQuickTileService
