/*
 * Holds one process's CPU-usage snapshot (ids, names, usage, timing and priority) and carries it
 * between processes as a Parcelable. The Parcel constructor and writeToParcel handle the eight
 * fields in one fixed order, so adding or reordering a field means changing both together.
 * CREATOR, an instance of HighCPUConsumingInfoCreator, is what the framework uses to rebuild
 * instances from a Parcel.
 */
package com.samsung.android.sm.base;

import android.os.Parcel;
import android.os.Parcelable;

public class HighCPUConsumingInfo implements Parcelable {

    private int pid;
    private int uid;
    private String processName;
    private double cpuUsage;
    private String packageName;
    private long time;
    private long duration;
    private int priority;

    public int getPid() {
        return pid;
    }

    public int getUid() {
        return uid;
    }

    public String getProcessName() {
        return processName;
    }

    public double getCpuUsage() {
        return cpuUsage;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTime() {
        return time;
    }

    public long getDuration() {
        return duration;
    }

    public int getPriority() {
        return priority;
    }

    public HighCPUConsumingInfo(int pid, int uid, String processName, double cpuUsage, String packageName,
            long time, long duration, int priority) {
        this.pid = pid;
        this.uid = uid;
        this.processName = processName;
        this.cpuUsage = cpuUsage;
        this.packageName = packageName;
        this.time = time;
        this.duration = duration;
        this.priority = priority;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them (int, int, String, double,
     * String, long, long, int); any mismatch shifts every later value.
     */
    public HighCPUConsumingInfo(Parcel in) {
        this.pid = in.readInt();
        this.uid = in.readInt();
        this.processName = in.readString();
        this.cpuUsage = in.readDouble();
        this.packageName = in.readString();
        this.time = in.readLong();
        this.duration = in.readLong();
        this.priority = in.readInt();
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pid);
        dest.writeInt(uid);
        dest.writeString(processName);
        dest.writeDouble(cpuUsage);
        dest.writeString(packageName);
        dest.writeLong(time);
        dest.writeLong(duration);
        dest.writeInt(priority);
    }

    public static final Creator<HighCPUConsumingInfo> CREATOR =
            new HighCPUConsumingInfoCreator();
}
