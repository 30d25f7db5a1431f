// Stand-in for MPAndroidChart IMarker under its short name: what is drawn at a highlighted entry.
package t7;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;

public interface d_2 {
    /** Shows an entry. */
    void b(Entry entry, w7.d_2 highlight);

    /** Draws at a point. */
    void a(Canvas canvas, float posX, float posY);
}
