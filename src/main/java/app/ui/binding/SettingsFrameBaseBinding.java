/*
 * Abstract base for the glance widget settings screen. It stores the floating app bar, the preview
 * and settings frames, a MemoryInfoHolder include and a ToolbarBindingBase content child. It
 * passes 1 rather than 0 as the first base-constructor argument, and the static inflate helper
 * returns the result of k2.d_2.a typed as this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public abstract class SettingsFrameBaseBinding extends k2.g_2
  {
    public static final int layoutId;
    public final app.monitor.MemoryInfoHolder includedBinding;
    public final ToolbarBindingBase contentBinding;
    public final RelativeLayout floatingAppBar;
    public final FrameLayout settingsFrame;
    public final FrameLayout previewFrame;

    static
      {
        layoutId = 0;
      }

    public SettingsFrameBaseBinding(Object componentcontext, View view, RelativeLayout relativelayout, app.monitor.MemoryInfoHolder memoryinfoholder, FrameLayout framelayout,
                                       FrameLayout framelayout1, ToolbarBindingBase toolbarbindingbase)
      {
        // The context parameter is typed Object here, so callers are not required to pass a
        // k2.c_2.
        super(1, view, componentcontext);
        floatingAppBar = relativelayout;
        includedBinding = memoryinfoholder;
        previewFrame = framelayout;
        settingsFrame = framelayout1;
        contentBinding = toolbarbindingbase;
      }

    /** The glance widget settings screen's frame, inflated with no parent. */
    public static SettingsFrameBaseBinding inflate(android.view.LayoutInflater inflater)
      {
        return k2.d_2.a(inflater, com.samsung.android.lool.R.layout.glance_widget_settings_activity, null, false);
      }
  }
