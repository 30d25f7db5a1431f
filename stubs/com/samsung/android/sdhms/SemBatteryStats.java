// Stand-in for the phone platform's battery statistics of one time window, with per-app and
// per-system-part usage.
package com.samsung.android.sdhms;

import java.util.ArrayList;
import java.util.List;

public class SemBatteryStats {
    private final long startTimestamp;
    private final long endTimestamp;
    private final int screenOnDischarge;
    private final int screenOffDischarge;
    private final long screenOnTime;
    private final long screenOffTime;
    private final double totalPowerUsage;
    private final List<AppDetailUsage> appDetailUsages = new ArrayList<>();
    private final List<SysDetailUsage> sysDetailUsages = new ArrayList<>();

    public SemBatteryStats(long startTimestamp, long endTimestamp, int screenOnDischarge, int screenOffDischarge,
            long screenOnTime, long screenOffTime, double totalPowerUsage) {
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.screenOnDischarge = screenOnDischarge;
        this.screenOffDischarge = screenOffDischarge;
        this.screenOnTime = screenOnTime;
        this.screenOffTime = screenOffTime;
        this.totalPowerUsage = totalPowerUsage;
    }

    public long getStartTimestamp() { return startTimestamp; }
    public long getEndTimestamp() { return endTimestamp; }
    public int getScreenOnDischarge() { return screenOnDischarge; }
    public int getScreenOffDischarge() { return screenOffDischarge; }
    public long getScreenOnTime() { return screenOnTime; }
    public long getScreenOffTime() { return screenOffTime; }
    public double getTotalPowerUsage() { return totalPowerUsage; }
    public List<AppDetailUsage> getAppDetailUsages() { return appDetailUsages; }
    public List<SysDetailUsage> getSysDetailUsages() { return sysDetailUsages; }

    public static class AppDetailUsage {
        private final int uid;
        private final double powerUsage;
        private final long foregroundTime;
        private final long backgroundTime;
        private final int wakeAlarmCount;
        private final long wakelockTime;
        private final long cpuTime;
        private final long mobileRadioActiveTime;
        private final long mobileDataUsage;
        private final long wifiDataUsage;
        private final long gpsTime;
        private final int bluetoothScanCount;

        public AppDetailUsage(int uid, double powerUsage, long foregroundTime, long backgroundTime, int wakeAlarmCount,
                long wakelockTime, long cpuTime, long mobileRadioActiveTime, long mobileDataUsage, long wifiDataUsage,
                long gpsTime, int bluetoothScanCount) {
            this.uid = uid;
            this.powerUsage = powerUsage;
            this.foregroundTime = foregroundTime;
            this.backgroundTime = backgroundTime;
            this.wakeAlarmCount = wakeAlarmCount;
            this.wakelockTime = wakelockTime;
            this.cpuTime = cpuTime;
            this.mobileRadioActiveTime = mobileRadioActiveTime;
            this.mobileDataUsage = mobileDataUsage;
            this.wifiDataUsage = wifiDataUsage;
            this.gpsTime = gpsTime;
            this.bluetoothScanCount = bluetoothScanCount;
        }

        public int getUid() { return uid; }
        public double getPowerUsage() { return powerUsage; }
        public long getForegroundTime() { return foregroundTime; }
        public long getBackgroundTime() { return backgroundTime; }
        public int getWakeAlarmCount() { return wakeAlarmCount; }
        public long getWakelockTime() { return wakelockTime; }
        public long getCpuTime() { return cpuTime; }
        public long getMobileRadioActiveTime() { return mobileRadioActiveTime; }
        public long getMobileDataUsage() { return mobileDataUsage; }
        public long getWifiDataUsage() { return wifiDataUsage; }
        public long getGpsTime() { return gpsTime; }
        public int getBluetoothScanCount() { return bluetoothScanCount; }
    }

    public static class SysDetailUsage {
        private final int drainType;
        private final double powerUsage;
        private final long usedTime;

        public SysDetailUsage(int drainType, double powerUsage, long usedTime) {
            this.drainType = drainType;
            this.powerUsage = powerUsage;
            this.usedTime = usedTime;
        }

        public int getDrainType() { return drainType; }
        public double getPowerUsage() { return powerUsage; }
        public long getUsedTime() { return usedTime; }
    }
}
