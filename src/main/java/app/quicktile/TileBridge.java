package app.quicktile;

import android.content.Intent;
import android.widget.RemoteViews;

import java.util.Map;

/**
 * What a quick-settings tile shows and does: its label, icon and state, and the calls made when
 * the panel listens to it or the user taps it.
 */
public interface TileBridge {
    boolean isSupported();

    int getLabelResId();

    int getContentDescriptionResId();

    int getIconResId();

    String getSummary();

    boolean isLocked();

    boolean isTurnedOn();

    Map<?, ?> getExtras();

    RemoteViews getRemoteViews();

    Intent createLaunchIntent();

    void onListeningStarted();

    void onListeningStopped();

    void onClick();
}
