// Stand-in for a settings repository (short package rg): the settings of the given context.
package rg

import android.content.Context

class SettingsRepository(val context: Context)
