/*
 * Abstract holder that keeps one description TextView next to the root view, passing 0, the root
 * and the context to the base constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public abstract class HeaderDescriptionBaseBinding extends k2.g_2
  {
    public static final int layoutId;
    public final TextView descriptionText;

    static
      {
        layoutId = 0;
      }

    public HeaderDescriptionBaseBinding(k2.c_2 componentcontext, View view, TextView textview)
      {
        super(0, view, componentcontext);
        descriptionText = textview;
      }
  }
