package com.samsung.android.sm.priridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.service.quicksettings.Tile;

import com.samsung.android.lool.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PririDexTileServiceTest {

    @After
    public void restore() {
        new PririDexController(RuntimeEnvironment.getApplication()).setSharing(false);
    }

    /** The power share tile, once bound, follows power sharing turned on elsewhere. */
    @Test
    public void theTileFollowsPowerSharing() {
        Application app = RuntimeEnvironment.getApplication();
        PririDexTileService tile = Robolectric.setupService(PririDexTileService.class);
        // What onBind does once the panel's binder is attached (the host has no panel service).
        tile.getController().registerListener(tile.listener);

        new PririDexController(app).setSharing(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
    }

    /** With sharing on, the tile starts labelled and active; a tap turns sharing off, the next on. */
    @Test
    public void theTileStartsFromSharingAndTapsSwitchIt() {
        Application app = RuntimeEnvironment.getApplication();
        new PririDexController(app).setSharing(true);
        PririDexTileService tile = Robolectric.setupService(PririDexTileService.class);

        tile.onStartListening();
        assertEquals(app.getString(R.string.power_share_title), tile.getQsTile().getLabel().toString());
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
        tile.onClick();
        assertFalse(new PririDexController(app).isSharing());
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
        tile.onClick();
        assertTrue(new PririDexController(app).isSharing());
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
    }
}
