/*
 * A View subclass whose only constructor passes context, attributes and style to View.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class ContextView extends View {

  public ContextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

  }
}
