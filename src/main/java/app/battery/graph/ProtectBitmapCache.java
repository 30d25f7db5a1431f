package app.battery.graph;

import android.graphics.Bitmap;

/**
 * The striped band of one data set drawn once into a bitmap, with what it was drawn for: its size
 * and place, the entry count, the index range and the rounded content rectangle.
 */
public final class ProtectBitmapCache {
    public Bitmap bitmap;
    public int width;
    public int height;
    public int left;
    public int top;
    public int pointCount;
    public int fromIndex;
    public int toIndex;
    public int boundsLeft;
    public int boundsTop;
    public int boundsRight;
    public int boundsBottom;
}
