/*
 * Holds an optimization score with per-key lists of package names and three maps of OptData
 * entries (stopped, running and cached), and carries them across a Parcel. writeToParcel and the
 * Parcel constructor share one field order: the score, then the package-name map, then the
 * stopped, running and cached maps, each written as a count followed by its entries. computeScore
 * rebuilds the score from 100 by subtracting each counted entry's getVersion value. setScore
 * stores a score and keeps a copy clamped to 0..100 in displayScore. The maps are
 * ConcurrentHashMaps, so iterating one while another thread edits it does not throw.
 */
package com.samsung.android.sm.opt.score;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.samsung.android.sm.opt.OptData;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ScoreData implements Parcelable {
    /**
     * Used by the platform to rebuild instances; it delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<ScoreData> CREATOR = new ContentsCreator();
    public ConcurrentHashMap<Integer, ArrayList<String>> packageNames = new ConcurrentHashMap<>();
    /**
     * Raw score; it can fall outside 0..100 because neither computeScore nor setScore clamps it.
     */
    private int score = 100;
    public ConcurrentHashMap<Integer, OptData> stoppedData = new ConcurrentHashMap<>();
    /**
     * Clamped copy of the score, kept in 0..100; only setScore updates it, and computeScore does
     * not.
     */
    public int displayScore = 100;
    public ConcurrentHashMap<Integer, OptData> runningData = new ConcurrentHashMap<>();
    public int baseScore = 100;
    public ConcurrentHashMap<Integer, OptData> cachedData = new ConcurrentHashMap<>();

    /**
     * Reads in exactly the order writeToParcel writes. displayScore and baseScore are not in the
     * stream, so a rebuilt object keeps their default of 100.
     */
    public ScoreData(Parcel in) {
        this.score = in.readInt();
        int packageNameSize = in.readInt();
        if (packageNameSize > 0) {
            for (int i = 0; i < packageNameSize; i++) {
                int key = in.readInt();
                // A list count of zero still stores the key with an empty list.
                int listSize = in.readInt();
                ArrayList<String> list = new ArrayList<>();
                if (listSize > 0) {
                    for (int j = 0; j < listSize; j++) {
                        list.add(in.readString());
                    }
                }
                this.packageNames.put(Integer.valueOf(key), list);
            }
        }
        int stoppedSize = in.readInt();
        if (stoppedSize > 0) {
            for (int i = 0; i < stoppedSize; i++) {
                // The key is read before the typed object, matching the writer's key-then-value
                // order.
                this.stoppedData.put(Integer.valueOf(in.readInt()),
                        in.readTypedObject(OptData.CREATOR));
            }
        }
        int runningSize = in.readInt();
        if (runningSize > 0) {
            for (int i = 0; i < runningSize; i++) {
                this.runningData.put(Integer.valueOf(in.readInt()),
                        in.readTypedObject(OptData.CREATOR));
            }
        }
        int cachedSize = in.readInt();
        if (cachedSize > 0) {
            for (int i = 0; i < cachedSize; i++) {
                this.cachedData.put(Integer.valueOf(in.readInt()),
                        in.readTypedObject(OptData.CREATOR));
            }
        }
    }

    public ScoreData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the contract the Parcel constructor reads back, so a change here needs
        // the same change there.
        dest.writeInt(this.score);
        dest.writeInt(this.packageNames.size());
        if (this.packageNames.size() > 0) {
            for (Map.Entry<Integer, ArrayList<String>> entry : this.packageNames.entrySet()) {
                dest.writeInt(entry.getKey().intValue());
                dest.writeInt(((ArrayList) entry.getValue()).size());
                if (((ArrayList) entry.getValue()).size() > 0) {
                    for (String name : entry.getValue()) {
                        dest.writeString(name);
                    }
                }
            }
        }
        dest.writeInt(this.stoppedData.size());
        if (this.stoppedData.size() > 0) {
            for (Map.Entry<Integer, OptData> entry : this.stoppedData.entrySet()) {
                dest.writeInt(entry.getKey().intValue());
                dest.writeTypedObject((Parcelable) entry.getValue(), flags);
            }
        }
        dest.writeInt(this.runningData.size());
        if (this.runningData.size() > 0) {
            for (Map.Entry<Integer, OptData> entry : this.runningData.entrySet()) {
                dest.writeInt(entry.getKey().intValue());
                dest.writeTypedObject((Parcelable) entry.getValue(), flags);
            }
        }
        dest.writeInt(this.cachedData.size());
        if (this.cachedData.size() > 0) {
            for (Map.Entry<Integer, OptData> entry : this.cachedData.entrySet()) {
                dest.writeInt(entry.getKey().intValue());
                dest.writeTypedObject((Parcelable) entry.getValue(), flags);
            }
        }
    }

    public int computeScore() {
        // Starts again from 100 on every call, so repeated calls do not compound. Example: running
        // entries with values 10 and 5 give 85, and cached and stopped entries are ignored. With
        // no running entries, a cached 20 and a stopped 30 give 50.
        this.score = 100;
        // When running entries exist, only they are deducted from the score.
        if (this.runningData.size() > 0) {
            for (Map.Entry<Integer, OptData> entry : this.runningData.entrySet()) {
                this.score -= entry.getValue().getVersion();
            }
            return this.score;
        }
        if (this.cachedData.size() > 0) {
            for (Map.Entry<Integer, OptData> entry : this.cachedData.entrySet()) {
                this.score -= entry.getValue().getVersion();
            }
        }
        if (this.stoppedData.size() > 0) {
            for (Map.Entry<Integer, OptData> entry : this.stoppedData.entrySet()) {
                this.score -= entry.getValue().getVersion();
            }
        }
        return this.score;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int newScore) {
        // Example: setScore(-20) keeps score at -20 and sets displayScore to 0, while
        // setScore(130) sets displayScore to 100.
        this.score = newScore;
        if (newScore < 0) {
            this.displayScore = 0;
        } else if (newScore > 100) {
            this.displayScore = 100;
        } else {
            this.displayScore = newScore;
        }
        Log.i("ScoreData", "Display score : " + this.displayScore + ", cur score : " + getScore());
    }

    /**
     * Rebuilds a {@link ScoreData} from the parcel its writeToParcel wrote.
     */
    public static final class ContentsCreator implements Parcelable.Creator<ScoreData> {
        @Override
        public ScoreData createFromParcel(Parcel in) {
            return new ScoreData(in);
        }

        @Override
        public ScoreData[] newArray(int size) {
            return new ScoreData[size];
        }
    }
}
