package dalrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.samsung.android.lool.R;
import com.samsung.android.sm.priridex.ui.PririDexDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The power share screen registers the battery receivers while it is shown; what they hear decides
 * whether turning sharing on is refused, and with which message.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerShareBlockReceiversTest {

    private static PririDexDetailActivity open() {
        ActivityController<PririDexDetailActivity> controller = Robolectric.buildActivity(PririDexDetailActivity.class,
                new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_START_DETAIL_ACTIVITY")).setup();
        return controller.get();
    }

    @Test
    public void aLowBatteryLevelRefusesSharingWithTheLimitMessage() {
        PririDexDetailActivity activity = open();
        Intent changed = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 20).putExtra("scale", 100).putExtra("plugged", 0);
        activity.sendBroadcast(changed);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.detailFragment.onBeforeCheckedChanged(null, true));
        assertEquals(activity.getString(R.string.power_share_block_msg_charge_over_limit, 30),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCableOnTheBatteryEventRefusesSharingWithTheCableMessage() {
        PririDexDetailActivity activity = open();
        Intent event = new Intent("com.samsung.server.BatteryService.action.SEC_BATTERY_EVENT")
                .putExtra("sec_plug_type", 0x10000);
        activity.sendBroadcast(event);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.detailFragment.onBeforeCheckedChanged(null, true));
        assertEquals(activity.getString(R.string.power_share_block_msg_cable), ShadowToast.getTextOfLatestToast());
    }
}
