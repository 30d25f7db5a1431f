package com.samsung.android.sm.ui.security;

/** A threat found in an installed app: its package, name, category, risk, page with more info and time. */
public class ThreatInfo {
    private final String packageName;
    private String threatName;
    private int category;
    private int risk;
    private String moreInfoLink;
    private long detectedTime;

    public ThreatInfo(String packageName) {
        this.packageName = packageName;
    }

    public void setDetails(String threatName, int category, int risk, String moreInfoLink, long detectedTime) {
        this.threatName = threatName;
        this.category = category;
        this.risk = risk;
        this.moreInfoLink = moreInfoLink;
        this.detectedTime = detectedTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getThreatName() {
        return threatName;
    }

    public int getCategory() {
        return category;
    }

    public int getRisk() {
        return risk;
    }

    public String getMoreInfoLink() {
        return moreInfoLink;
    }

    public long getDetectedTime() {
        return detectedTime;
    }
}
