package com.samsung.android.sm.priridex;

import static org.junit.Assert.assertEquals;

import android.service.quicksettings.Tile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PririDexTileServiceTest {

    // On a device without wireless power share support, a tap on the power share tile flips its
    // toggle, and a second tap flips it back.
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
