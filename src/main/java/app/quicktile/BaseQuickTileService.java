/*
 * Runs a quick settings tile whose behavior comes from a TileController, by default one built
 * lazily from the tile's bridge. While the tile is listening, the service registers the
 * controller's content observers and broadcast receivers and keeps the tile's icon, state, label
 * and subtitle in sync. When listening stops, it unregisters them. Clicks and the vendor toggle go
 * through handleClick, which either changes the state, after unlock if the device is locked, or
 * reports why it cannot. Each event goes to logcat and to a timestamped in-memory buffer that dump
 * prints.
 */
package app.quicktile;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.service.quicksettings.Tile;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.samsung.android.sm.common.dialog.ComponentDispatchReceiver;
import com.samsung.android.util.SemLog;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.performance.BoundedList;
import app.powermode3.PowerModeHandler;
import app.compat.QuickSettingsTile;
import app.util.SmUtils;
import app.dispatch.DispatchRunnable2;
import app.care.background.TaskRunnable;
import com.samsung.android.compat.SemTileService;

public abstract class BaseQuickTileService extends QuickSettingsTile {
    /**
     * Set to the application context in onCreate; registration and dump records use it, so they
     * need onCreate to have run first.
     */
    public Context context;
    /**
     * Maps each observed Uri to its registered ContentObserver so onStopListening can unregister
     * it; the map is concurrent so entries can be removed while iterating.
     */
    public final ConcurrentHashMap uriObservers = new ConcurrentHashMap();
    /**
     * Maps each getExtras key to the receiver registered for it.
     */
    public final ConcurrentHashMap receivers = new ConcurrentHashMap();
    /**
     * Observer callbacks are delivered on the main thread through this handler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
    /**
     * Holds the timestamped log lines that dump prints.
     */
    public final BoundedList logBuffer = new BoundedList();

    /** The controller made from the tile's bridge, for tiles that give a bridge instead. */
    public TileController bridgeController;

    /**
     * Subclasses can override this; the default wraps getBridge() once and reuses that controller
     * on every later call.
     */
    public TileController getController() {
        if (this.bridgeController == null) {
            this.bridgeController = new BridgeTileController(this, getBridge());
        }
        return this.bridgeController;
    }

    /** Tiles that describe themselves through a TileBridge return it here. */
    public TileBridge getBridge() {
        return null;
    }

    /** Called once the tile is created and holds its context. */
    public void onInit() {
    }

    public abstract String getTag();

    /**
     * A null callback makes the observer refresh the whole tile on change instead.
     */
    public final void registerObserver(Uri uri, Runnable callback) {
        try {
            BaseQuickTileService service = this;
            Handler handler = this.handler;
            TileStateObserver observer = new TileStateObserver(service, handler, callback);
            ContentResolver resolver = this.context.getContentResolver();
            // notifyForDescendants is true, so changes under child URIs of uri also fire.
            resolver.registerContentObserver(uri, true, observer);
            this.uriObservers.put(uri, observer);
        } catch (Exception e) {
            String tag = getTag();
            // Failures are logged to the buffer rather than thrown, so one bad uri does not stop
            // the others.
            logError(tag, "register", e);
        }
    }

    public final void registerReceiver(String str, IntentFilter filter) {
        try {
            ComponentDispatchReceiver dispatchReceiver = new ComponentDispatchReceiver(3, this);
            Context context = this.context;
            int mode = SmUtils.MODE_NONE;
            // Senders must hold the named permission.
            context.registerReceiver(dispatchReceiver, filter, "android.permission.READ_SEARCH_INDEXABLES", null, Context.RECEIVER_EXPORTED);
            this.receivers.put(str, dispatchReceiver);
        } catch (Exception e) {
            Log.w(getTag(), "register", e);
        }
    }

    public void reportToggle() {
        // Records the controller's on state at the time of the call, under the tile's tag.
        new PowerModeHandler(this.context).insertDumpRecord(getTag(), "Tile state toggle to " + getController().isTurnedOn(), System.currentTimeMillis());
    }

    @Override
    public final void dump(FileDescriptor descriptor, PrintWriter writer, String[] args) {
        if (writer != null) {
            writer.println("Dump of ".concat(getTag()));
            Iterator logIterator = this.logBuffer.iterator();
            // At most 100 lines are printed; null entries are skipped but still count toward that
            // limit.
            int count = 100;
            while (logIterator.hasNext() && count > 0) {
                String logLine = (String) logIterator.next();
                if (logLine != null) {
                    writer.println(logLine);
                }
                count--;
            }
        }
    }

    public final void logInfo(String tag, String message) {
        Log.i(tag, message);
        // Each entry reads as the formatted time, " : ", then the message; logError adds the
        // exception's message after ", getMessage:".
        String formattedDate = this.dateFormat.format(Calendar.getInstance().getTime());
        String logEntry = formattedDate + " : " + message;
        this.logBuffer.add(logEntry);
    }

    public final void logError(String tag, String message, Exception e) {
        Log.w(tag, message, e);
        String formattedDate = this.dateFormat.format(Calendar.getInstance().getTime());
        String logEntry = formattedDate + " : " + message + ", getMessage:" + e.getMessage();
        this.logBuffer.add(logEntry);
    }

    public final void handleClick() {
        // An unavailable tile is never toggled: the vendor toggle is forced off and the
        // controller's disabled message is shown instead.
        if (getController().isAvailable()) {
            // On a locked device the controller work is wrapped in a task and passed to
            // unlockAndRun, so it runs only after unlock; otherwise refresh runs at once.
            if (isLocked()) {
                TileController controller = getController();
                TaskRunnable unlockTask = new TaskRunnable(6, controller);
                unlockAndRun(unlockTask);
            } else {
                getController().refresh();
            }
            reportToggle();
            return;
        }
        SemTileService.semFireToggleStateChanged(this, false, true);
        String errorMessage = getController().getDisabledMessage();
        if (!TextUtils.isEmpty(errorMessage)) {
            try {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // The toast is posted to the main thread; an empty message is only logged and
                // nothing is shown.
                Runnable toastRunnable = new DispatchRunnable2(10, this, errorMessage);
                mainHandler.post(toastRunnable);
            } catch (Exception e) {
                logError(getTag(), "showDisableToastMsg", e);
            }
        } else {
            logInfo(getTag(), "Error message is empty");
        }
        new PowerModeHandler(this.context).insertDumpRecord(getTag(), "Tile state toggle not changeable ", System.currentTimeMillis());
    }

    public final void updateTileState() {
        Tile qsTile = getQsTile();
        if (qsTile != null) {
            Icon icon = Icon.createWithResource(this, getController().getIconRes());
            qsTile.setIcon(icon);
            // Uses Tile.STATE_ACTIVE (2) when on and Tile.STATE_INACTIVE (1) when off.
            int tileState = getController().isTurnedOn() ? 2 : 1;
            qsTile.setState(tileState);
            qsTile.setLabel(getText(getController().getLabelRes()));
            qsTile.setContentDescription(getText(getController().getDetailTitleRes()));
            qsTile.setSubtitle(getController().getSubtitle());
            qsTile.updateTile();
            return;
        }
        // getQsTile can return null, and then the tile is left as it was.
        logInfo(getTag(), "UpdateStatus Failed. Tile is null");
    }

    public final void refreshTile() {
        logInfo(getTag(), "updateTile");
        updateTileState();
        SemTileService.semUpdateDetailView(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        logInfo(getTag(), "onBind");
        return super.onBind(intent);
    }

    @Override
    public void onClick() {
        logInfo(getTag(), "onClick");
        super.onClick();
        handleClick();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The context is set before onInit so subclass setup can already use it.
        this.context = getApplicationContext();
        onInit();
    }

    @Override
    public final void onDestroy() {
        logInfo(getTag(), "onDestroy");
        super.onDestroy();
    }

    @Override
    public final void onStartListening() {
        logInfo(getTag(), "onStartListening");
        super.onStartListening();
        // Each entry is registered separately, so a failing one is logged and the rest still
        // register; all observers are registered before the first refresh.
        Map uriObs = getController().getUriObservers();
        for (Map.Entry entry : (Set<Map.Entry>) uriObs.entrySet()) {
            try {
                registerObserver((Uri) entry.getKey(), (Runnable) entry.getValue());
            } catch (NullPointerException | IllegalStateException e) {
                logError("dc.tile", "error", e);
            }
        }
        // getExtras may be null, in which case no receivers are registered.
        Map extras = getController().getExtras();
        if (extras != null) {
            for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
                try {
                    registerReceiver((String) entry.getKey(), (IntentFilter) entry.getValue());
                } catch (NullPointerException | IllegalStateException e) {
                    logError("dc.tile", "error", e);
                }
            }
        }
        // The tile is refreshed once at start so it shows the current state before any change
        // notification arrives; only then is the controller told the tile started.
        refreshTile();
        getController().onTileStart();
    }

    @Override
    public final void onStopListening() {
        logInfo(getTag(), "onStopListening");
        if (!this.uriObservers.isEmpty()) {
            // Removing entries while iterating works here because ConcurrentHashMap's iterators
            // tolerate concurrent changes.
            for (Object key : this.uriObservers.keySet()) {
                Uri uri = (Uri) key;
                try {
                    ContentObserver observer = (ContentObserver) this.uriObservers.remove(uri);
                    if (observer != null) {
                        this.context.getContentResolver().unregisterContentObserver(observer);
                    }
                } catch (Exception e) {
                    logError(getTag(), "unregister", e);
                }
            }
        }
        if (!this.receivers.isEmpty()) {
            for (BroadcastReceiver receiver : (Collection<BroadcastReceiver>) this.receivers.values()) {
                try {
                    this.context.unregisterReceiver(receiver);
                } catch (Exception e) {
                    logError("dc.tile", "err", e);
                }
            }
        }
        super.onStopListening();
        // The controller is told to stop only after the observers and receivers have been
        // unregistered.
        getController().stopListening();
    }

    @Override
    public final void onTileAdded() {
        super.onTileAdded();
        String tag = getTag();
        String message = tag.concat(" is added");
        String tag2 = getTag();
        logInfo(tag2, message);
        Context ctx = this.context;
        // Add and remove events go into the dump record under the tag plus "_edit", apart from
        // toggle records.
        new PowerModeHandler(ctx).insertDumpRecord(getTag().concat("_edit"), message, System.currentTimeMillis());
    }

    @Override
    public void onTileRemoved() {
        String tag = getTag();
        String message = tag.concat(" is removed");
        String tag2 = getTag();
        logInfo(tag2, message);
        new PowerModeHandler(this.context).insertDumpRecord(getTag().concat("_edit"), message, System.currentTimeMillis());
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logInfo(getTag(), "onUnbind");
        return super.onUnbind(intent);
    }

    public final RemoteViews semGetDetailView() {
        // Unavailable tiles give no detail view; otherwise the tile is updated first so its state
        // matches the returned view.
        if (getController().isAvailable()) {
            updateTileState();
            RemoteViews detailView = getController().getDetailView();
            return detailView;
        }
        return null;
    }

    public final CharSequence semGetDetailViewTitle() {
        return this.context.getResources().getString(getController().getDetailTitleRes());
    }

    public final Intent semGetSettingsIntent() {
        Intent settingsIntent = getController().getSettingsIntent();
        return settingsIntent;
    }

    public final boolean semIsToggleButtonChecked() {
        return getController().isTurnedOn();
    }

    public final boolean semIsToggleButtonExists() {
        return getController().hasToggleButton();
    }

    /**
     * The requested value is only logged; handleClick decides from the controller's state whether
     * the tile changes.
     */
    public void semSetToggleButtonChecked(boolean isChecked) {
        SemTileService.semSetToggleButtonChecked(this, isChecked);
        String tag = getTag();
        SemLog.d(tag, "semSetToggleButtonChecked : " + isChecked);
        handleClick();
    }

    /** The controller that handles the intents the tile's receivers get. */
    public final TileController intentHandler() {
        return getController();
    }
}
