package app.dc.feature;

import android.content.Context;

import java.util.ArrayList;

import app.compat.DcFeatureConfig;
import app.dump2.DumpProvider;
import app.powermode3.PowerModeHandler;

/**
 * Dumps the feature flags that DcFeatureConfig keeps, one entry per flag with its "1"/"0" value.
 */
public final class DcFeatureInfo implements DumpProvider {
    private static final String[] KEYS = {
            "chn.autorun.db", "chn.autorun", "usa", "security.antimalware.disable", "security.remove",
            "ind.security.dashboard", "ind.uds", "ind.storage.memorysaver", "ind.storage.memorysaver.refresh",
            "ind.storage.memorysaver.sdcard.support", "battery.powerplanning", "battery.powerplanning.reserve",
            "battery.powerplanning.extend", "battery.powerplanning.forwardcalls",
            "battery.powerplanning.downloadable", "storage.junk.autoclean", "is.disabled.network",
            "screen.res.changable", "screen.res.tablet", "setting.performance.mode",
            "setting.performance.mode.defhigh", "user.owner", "user.developer", "welneTix", "power.ufast.wireless",
            "power.share.wirless", "sep.lite", "dc.secure.phone", "support.battery.protection",
            "support.battery.bsoh", "support.ai.powersaving", "support.show.battery.percent"
    };

    @Override
    public ArrayList onDcDump(Context context) {
        ArrayList<Object> list = new ArrayList<>(KEYS.length);
        for (String key : KEYS) {
            list.add(PowerModeHandler.createEntry("DC.Feature", key + " : " + (DcFeatureConfig.isPropertyEnabled(key) ? "1" : "0"), -1L));
        }
        return list;
    }
}
