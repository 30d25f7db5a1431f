package com.samsung.android.sm.priridex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.service.quicksettings.Tile;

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

    @Test
    public void tapsFlipTheToggle() {
        PririDexTileService tile = Robolectric.setupService(PririDexTileService.class);
        tile.getQsTile().setState(Tile.STATE_INACTIVE);

        tile.onClick();
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
        tile.onClick();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
    }
}
