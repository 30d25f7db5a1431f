/*
 * Describes one quick settings tile for the base service: its resources, states, detail view,
 * settings intent and what to observe. getExtras and getSubtitle default to null, meaning no
 * receivers and no subtitle.
 */
package app.quicktile;

import android.content.Intent;
import android.widget.RemoteViews;

import java.util.Map;

public interface TileController {
    String getDisabledMessage();

    int getIconRes();

    int getLabelRes();

    default Map getExtras() {
        return null;
    }

    default String getSubtitle() {
        return null;
    }

    boolean isAvailable();

    boolean isTurnedOn();

    Intent getSettingsIntent();

    Map getUriObservers();

    default void handleIntent(Intent intent) {
    }

    boolean hasToggleButton();

    void onTileStart();

    void refresh();

    void stopListening();

    RemoteViews getDetailView();

    int getDetailTitleRes();
}
