package rd

import app.powermode3.PowerModeHandler

/** The power-saving disable reason, read through the power-mode handler. */
class DisableMessageProvider : PowerModeHandler(0)
