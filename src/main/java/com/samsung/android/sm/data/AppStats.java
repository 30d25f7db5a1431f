package com.samsung.android.sm.data;

/** The values of an app that its lists sort by: description, weight, foreground time, memory and battery usage. */
public class AppStats {
    private String description;
    private int weight;
    private long foregroundTime;
    private double memUsage;
    private double batteryUsage;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public long getForegroundTime() {
        return foregroundTime;
    }

    public void setForegroundTime(long foregroundTime) {
        this.foregroundTime = foregroundTime;
    }

    public double getMemUsage() {
        return memUsage;
    }

    public void setMemUsage(double memUsage) {
        this.memUsage = memUsage;
    }

    public double getBatteryUsage() {
        return batteryUsage;
    }

    public void setBatteryUsage(double batteryUsage) {
        this.batteryUsage = batteryUsage;
    }
}
