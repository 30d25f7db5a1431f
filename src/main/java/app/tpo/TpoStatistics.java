/*
 * Mutable, abstract holder for statistics about one event context over a week grouping. It stores
 * a reference ID and string, confidence, a point score, hit and total day counts, daily hit counts
 * and an update time. The constructor sets the week type, context and reference ID, and setters
 * replace every other value independently. No value is derived from another.
 */
package app.tpo;

import java.util.LinkedHashMap;
import java.util.Map;

import event.model.EventType;

public abstract class TpoStatistics {

    private long mTpoReferenceId;
    private String mTpoReference;
    private EventType mTpoContext;
    /**
     * The null initializer is always overwritten by the constructor.
     */
    private WeekType mWeekType = null;
    private TpoTime mStartTime;
    private TpoTime mEndTime;
    /**
     * This stays at -1 until setConfidence is called, and mIsConfident is set separately.
     */
    private float mConfidence = (float) -1;
    private boolean mIsConfident = false;
    private double mPoint = 0d;

    private long mHitDayCount = 0;
    private long mTotalDayCount = 0;
    /**
     * The map is never replaced, and its getter returns this same instance. Callers' changes are
     * therefore visible here, and iteration follows insertion order.
     */
    private Map<Long, Long> mDailyHitCountMap = new LinkedHashMap<Long, Long>();

    /**
     * This stays at -1 until setUpdatedTime is called.
     */
    private long mUpdatedTime = -1;

    public TpoStatistics(WeekType weekType, EventType context, long id) {
        mWeekType = weekType;
        mTpoContext = context;
        mTpoReferenceId = id;
        // Only the reference ID is set from the arguments, and the reference string starts null.
        mTpoReference = null;
    }

    public float getConfidence() {
        return mConfidence;
    }

    public Map<Long, Long> getDailyHitCountMap() {
        return mDailyHitCountMap;
    }

    public TpoTime getEndTime() {
        return null;
    }

    public long getHitDayCount() {
        return mHitDayCount;
    }

    public double getPoint() {
        return mPoint;
    }

    public TpoTime getStartTime() {
        return null;
    }

    public long getTotalDayCount() {
        return mTotalDayCount;
    }

    public EventType getTpoContext() {
        return mTpoContext;
    }

    public String getTpoReference() {
        return mTpoReference;
    }

    public long getTpoReferenceId() {
        return mTpoReferenceId;
    }

    public long getUpdatedTime() {
        return mUpdatedTime;
    }

    public WeekType getWeekType() {
        return mWeekType;
    }

    public boolean isConfident() {
        return mIsConfident;
    }

    public void setConfidence(float confidence) {
        mConfidence = confidence;
    }

    public void setConfident(boolean isConfident) {
        mIsConfident = isConfident;
    }

    public void setEndTime(TpoTime time) {
    }

    public void setHitDayCount(long hitDayCount) {
        mHitDayCount = hitDayCount;
    }

    public void setPoint(double point) {
        mPoint = point;
    }

    public void setStartTime(TpoTime time) {
    }

    public void setTotalDayCount(long totalDayCount) {
        mTotalDayCount = totalDayCount;
    }

    public void setTpoContext(EventType context) {
        mTpoContext = context;
    }

    public void setTpoReference(String reference) {
        mTpoReference = reference;
    }

    public void setTpoReferenceId(long id) {
        mTpoReferenceId = id;
    }

    public void setUpdatedTime(long updatedTime) {
        mUpdatedTime = updatedTime;
    }

    public void setWeekType(WeekType weekType) {
        mWeekType = weekType;
    }
}
