package com.samsung.android.sm.opt.optimizer;

import android.content.Context;

import com.samsung.android.sm.base.PowerConsumingInfo;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.opt.battery.DrainAnalyzer;

import java.util.ArrayList;

/** The drain analyzer under the name the older check service uses: keeps the installed apps and tells their kinds. */
public class DrainingAppFilter extends DrainAnalyzer {
    public DrainingAppFilter(Context context) {
        super(context);
    }

    public ArrayList<PowerConsumingInfo> filter(ArrayList<PowerConsumingInfo> apps) {
        ArrayList<PowerConsumingInfo> kept = new ArrayList<>();
        for (AppData app : analyze(new ArrayList<>(apps), false)) {
            kept.add((PowerConsumingInfo) app);
        }
        return kept;
    }

    /** Bit 2: normal apps, bit 4: system apps. */
    public int getDrainTypeFlags() {
        return getFlags();
    }
}
