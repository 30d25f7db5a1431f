package com.samsung.android.sm.database.scpmdata.sysabnormal;

/** One row of the system-abnormal policy: the item, its category and its data columns. */
public class SysAbnormalDataModel {
    public final String item;
    public final String category;
    public final String code;
    public final String packageName;
    public final String periodType;
    public final String periodCount;
    public final String periodCountUnit;

    public SysAbnormalDataModel(String item, String category, String code, String packageName,
            String periodType, String periodCount, String periodCountUnit) {
        this.item = item;
        this.category = category;
        this.code = code;
        this.packageName = packageName;
        this.periodType = periodType;
        this.periodCount = periodCount;
        this.periodCountUnit = periodCountUnit;
    }
}
