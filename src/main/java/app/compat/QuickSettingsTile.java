/*
 * Abstract base that extends the platform TileService without adding members.
 */
package app.compat;

import android.service.quicksettings.TileService;

public abstract class QuickSettingsTile extends TileService {
}
