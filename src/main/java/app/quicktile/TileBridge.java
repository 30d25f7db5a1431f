package app.quicktile;

import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import java.util.Collections;
import java.util.Map;

/**
 * What a quick-settings tile shows and does: its label, icon and state, and the calls made when
 * the panel listens to it or the user taps it.
 *
 * <p>Bridges stand in two sets of names for the same things (label or title, content description
 * or description, launch intent, remote or detail views, listening, click or toggle). Each bridge
 * implements one set; the other set answers through it.
 */
public interface TileBridge {
    default boolean isSupported() {
        return isAvailable();
    }

    default int getLabelResId() {
        return getTitleResId();
    }

    default int getContentDescriptionResId() {
        return getDescriptionResId();
    }

    int getIconResId();

    /** A bridge without a summary shows none. */
    default String getSummary() {
        return null;
    }

    default boolean isLocked() {
        return false;
    }

    boolean isTurnedOn();

    default Map<?, ?> getExtras() {
        return Collections.emptyMap();
    }

    default RemoteViews getRemoteViews() {
        return getDetailViews();
    }

    default Intent createLaunchIntent() {
        return getLaunchIntent();
    }

    default void onListeningStarted() {
        startListening();
    }

    default void onListeningStopped() {
        stopListening();
    }

    default void onClick() {
        toggleState();
    }

    default int getTitleResId() {
        return getLabelResId();
    }

    default int getDescriptionResId() {
        return getContentDescriptionResId();
    }

    default String getSubtitle() {
        return null;
    }

    default boolean isAvailable() {
        return isSupported();
    }

    default Intent getLaunchIntent() {
        return createLaunchIntent();
    }

    default boolean isDetailAvailable() {
        return getDetailViews() != null;
    }

    default RemoteViews getDetailViews() {
        return getRemoteViews();
    }

    default void startListening() {
        onListeningStarted();
    }

    default void stopListening() {
        onListeningStopped();
    }

    default void toggleState() {
        onClick();
    }

    /** The settings Uris whose changes refresh the tile; a null value asks for a plain refresh. */
    default Map<Uri, Object> getObservedUris() {
        return Collections.emptyMap();
    }
}
