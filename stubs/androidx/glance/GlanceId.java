// Stand-in for Glance GlanceId: identifies one placed widget.
package androidx.glance;

public interface GlanceId {
}
