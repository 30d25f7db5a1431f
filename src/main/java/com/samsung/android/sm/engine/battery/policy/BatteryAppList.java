package com.samsung.android.sm.engine.battery.policy;

import java.util.List;

public interface BatteryAppList {
    List<?> getApps();
}
