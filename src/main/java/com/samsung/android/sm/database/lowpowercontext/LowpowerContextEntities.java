package com.samsung.android.sm.database.lowpowercontext;

import java.util.Date;

/**
 * Rows of the low-power context store: the logs the provider writes and the statistics it reads.
 */
public final class LowpowerContextEntities {
    private LowpowerContextEntities() {
    }

    /** One app launch, from its start to its end. */
    public static class AppUsageLogRecord {
        private String packageName;
        private String className;
        private Date startTime;
        private Date endTime;
        private Integer uploaded;
        private String locationId;

        public String getPackageName() { return packageName; }
        public void setPackageName(String packageName) { this.packageName = packageName; }
        public String getClassName() { return className; }
        public void setClassName(String className) { this.className = className; }
        public Date getStartTime() { return startTime; }
        public void setStartTime(Date startTime) { this.startTime = startTime; }
        public Date getEndTime() { return endTime; }
        public void setEndTime(Date endTime) { this.endTime = endTime; }
        public Integer getUploaded() { return uploaded; }
        public void setUploaded(Integer uploaded) { this.uploaded = uploaded; }
        public String getLocationId() { return locationId; }
        public void setLocationId(String locationId) { this.locationId = locationId; }
    }

    /** A running service seen at one capture. */
    public static class ServiceRunningRecord {
        private String packageName;
        private Date capturedTime;
        private Integer uploaded;
        private Integer totalPss;

        public String getPackageName() { return packageName; }
        public void setPackageName(String packageName) { this.packageName = packageName; }
        public Date getCapturedTime() { return capturedTime; }
        public void setCapturedTime(Date capturedTime) { this.capturedTime = capturedTime; }
        public Integer getUploaded() { return uploaded; }
        public void setUploaded(Integer uploaded) { this.uploaded = uploaded; }
        public Integer getTotalPss() { return totalPss; }
        public void setTotalPss(Integer totalPss) { this.totalPss = totalPss; }
    }

    /** Notifications an app posted. */
    public static class NotificationRecord {
        private String packageName;
        private Date postedDate;
        private Long postedCount;
        private Integer clearable;

        public String getPackageName() { return packageName; }
        public void setPackageName(String packageName) { this.packageName = packageName; }
        public Date getPostedDate() { return postedDate; }
        public void setPostedDate(Date postedDate) { this.postedDate = postedDate; }
        public Long getPostedCount() { return postedCount; }
        public void setPostedCount(Long postedCount) { this.postedCount = postedCount; }
        public Integer getClearable() { return clearable; }
        public void setClearable(Integer clearable) { this.clearable = clearable; }
    }

    /** A screen on/off, user-present or keyguard change. */
    public static class ScreenStateRecord {
        private Date time;
        private boolean screenState;
        private boolean userPresent;
        private boolean useKeyGuard;

        public Date getTime() { return time; }
        public void setTime(Date time) { this.time = time; }
        public boolean getScreenState() { return screenState; }
        public void setScreenState(boolean screenState) { this.screenState = screenState; }
        public boolean getUserPresent() { return userPresent; }
        public void setUserPresent(boolean userPresent) { this.userPresent = userPresent; }
        public boolean getUseKeyGuard() { return useKeyGuard; }
        public void setUseKeyGuard(boolean useKeyGuard) { this.useKeyGuard = useKeyGuard; }
    }

    /** The place the device was at, from a time on. */
    public static class PlaceIdLogRecord {
        private int placeId;
        private Date time;

        public int getPlaceId() { return placeId; }
        public void setPlaceId(int placeId) { this.placeId = placeId; }
        public Date getTime() { return time; }
        public void setTime(Date time) { this.time = time; }
    }

    /** A setting that changed to a value at a time. */
    public static class SettingsLogRecord {
        private String settingId;
        private Date time;
        private int value;

        public String getSettingId() { return settingId; }
        public void setSettingId(String settingId) { this.settingId = settingId; }
        public Date getTime() { return time; }
        public void setTime(Date time) { this.time = time; }
        public int getValue() { return value; }
        public void setValue(int value) { this.value = value; }
    }

    /** The app a statistics row is about. */
    public static class AppInfo {
        private final String packageName;

        public AppInfo(String packageName) { this.packageName = packageName; }
        public String getPackageName() { return packageName; }
    }

    /** One app's usage statistics of a day. */
    public static class DailyAppStats {
        private AppInfo appInfo;
        private Date date;
        private Date appStartDate;
        private Date lastUsedTime;
        private int runningDays;
        private double point;

        public AppInfo getAppInfo() { return appInfo; }
        public void setAppInfo(AppInfo appInfo) { this.appInfo = appInfo; }
        public Date getDate() { return date; }
        public void setDate(Date date) { this.date = date; }
        public Date getAppStartDate() { return appStartDate; }
        public void setAppStartDate(Date appStartDate) { this.appStartDate = appStartDate; }
        public Date getLastUsedTime() { return lastUsedTime; }
        public void setLastUsedTime(Date lastUsedTime) { this.lastUsedTime = lastUsedTime; }
        public int getRunningDays() { return runningDays; }
        public void setRunningDays(int runningDays) { this.runningDays = runningDays; }
        public double getPoint() { return point; }
        public void setPoint(double point) { this.point = point; }
    }

    /** A predicted period of a day type, with its probability. */
    public static class AfpResultRecord {
        private int dayType;
        private int startTime;
        private int endTime;
        private int afpType;
        private int prob;

        public int getDayType() { return dayType; }
        public void setDayType(int dayType) { this.dayType = dayType; }
        public int getStartTime() { return startTime; }
        public void setStartTime(int startTime) { this.startTime = startTime; }
        public int getEndTime() { return endTime; }
        public void setEndTime(int endTime) { this.endTime = endTime; }
        public int getAfpType() { return afpType; }
        public void setAfpType(int afpType) { this.afpType = afpType; }
        public int getProb() { return prob; }
        public void setProb(int prob) { this.prob = prob; }
    }

    /** How many days of data a prediction type has. */
    public static class AfpStats {
        private int statsType;
        private int afpType;
        private int dayType;
        private int dayCount;

        public int getStatsType() { return statsType; }
        public void setStatsType(int statsType) { this.statsType = statsType; }
        public int getAfpType() { return afpType; }
        public void setAfpType(int afpType) { this.afpType = afpType; }
        public int getDayType() { return dayType; }
        public void setDayType(int dayType) { this.dayType = dayType; }
        public int getDayCount() { return dayCount; }
        public void setDayCount(int dayCount) { this.dayCount = dayCount; }
    }

    /** A detected sleep period of weekdays or weekends. */
    public static class SleepDetectionRecord {
        private boolean weekend;
        private long startTime;
        private long endTime;
        private Date analyzedTime;

        public boolean isWeekend() { return weekend; }
        public void setWeekend(boolean weekend) { this.weekend = weekend; }
        public long getStartTime() { return startTime; }
        public void setStartTime(long startTime) { this.startTime = startTime; }
        public long getEndTime() { return endTime; }
        public void setEndTime(long endTime) { this.endTime = endTime; }
        public Date getAnalyzedTime() { return analyzedTime; }
        public void setAnalyzedTime(Date analyzedTime) { this.analyzedTime = analyzedTime; }
    }

    /** How an app is used at a place. */
    public static class PlaceAppStatsRecord {
        private int placeId;
        private String packageName;
        private String className;
        private long execCount;
        private long execTime;
        private double point;

        public int getPlaceId() { return placeId; }
        public void setPlaceId(int placeId) { this.placeId = placeId; }
        public String getPackageName() { return packageName; }
        public void setPackageName(String packageName) { this.packageName = packageName; }
        public String getClassName() { return className; }
        public void setClassName(String className) { this.className = className; }
        public long getExecCount() { return execCount; }
        public void setExecCount(long execCount) { this.execCount = execCount; }
        public long getExecTime() { return execTime; }
        public void setExecTime(long execTime) { this.execTime = execTime; }
        public double getPoint() { return point; }
        public void setPoint(double point) { this.point = point; }
    }

    /** How a setting is kept at a place. */
    public static class PlaceSettingStatsRecord {
        private int placeId;
        private String settingId;
        private int value;
        private long changeCount;
        private long maintenanceTime;
        private double point;

        public int getPlaceId() { return placeId; }
        public void setPlaceId(int placeId) { this.placeId = placeId; }
        public String getSettingId() { return settingId; }
        public void setSettingId(String settingId) { this.settingId = settingId; }
        public int getValue() { return value; }
        public void setValue(int value) { this.value = value; }
        public long getChangeCount() { return changeCount; }
        public void setChangeCount(long changeCount) { this.changeCount = changeCount; }
        public long getMaintenanceTime() { return maintenanceTime; }
        public void setMaintenanceTime(long maintenanceTime) { this.maintenanceTime = maintenanceTime; }
        public double getPoint() { return point; }
        public void setPoint(double point) { this.point = point; }
    }

    /** How often the device was at a place, since when. */
    public static class PlaceIdStatsRecord {
        private int placeId;
        private long count;
        private Date startTime;

        public int getPlaceId() { return placeId; }
        public void setPlaceId(int placeId) { this.placeId = placeId; }
        public long getCount() { return count; }
        public void setCount(long count) { this.count = count; }
        public Date getStartTime() { return startTime; }
        public void setStartTime(Date startTime) { this.startTime = startTime; }
    }
}
