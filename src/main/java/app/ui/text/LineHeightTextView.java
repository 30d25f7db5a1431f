/*
 * Text view that, after applying a text appearance, also applies that appearance's line height
 * when a theme flag allows it. resolveFirstDimension tries each given attribute in turn, follows
 * theme attribute references, and returns the first non-negative pixel size, or -1.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.monitor.IntRanges;
import app.res.StyleableIds;
import app.res.ThemeAttrs;

public final class LineHeightTextView
    extends AppCompatTextView
{

    public LineHeightTextView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
    }

    /**
     * Stops at the first attribute that yields 0 or more. With no attributes, or none of them set,
     * it returns -1.
     */
    public static int resolveFirstDimension(Context context, TypedArray typedarray, int... ai)
    {
        int i = -1;
        for (int j = 0; j < ai.length && i < 0; j++)
        {
            int k = ai[j];
            TypedValue typedvalue = new TypedValue();
            // type 2 is an attribute reference, resolved through the theme
            if (typedarray.getValue(k, typedvalue) && typedvalue.type == 2)
            {
                // The referenced theme attribute is resolved into a one-entry array, read at index
                // 0, then recycled.
                TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[] {
                    typedvalue.data
                });
                i = themeArray.getDimensionPixelSize(0, -1);
                themeArray.recycle();
            } else
            {
                i = typedarray.getDimensionPixelSize(k, -1);
            }
        }
        return i;
    }

    @Override
    public final void setTextAppearance(Context context, int i)
    {
        super.setTextAppearance(context, i);
        // The flag is read with true passed as the default. android:lineHeight is tried before
        // lineHeight, and a result of -1 leaves the line height unchanged.
        if (IntRanges.resolveBoolean(context, ThemeAttrs.textAppearanceLineHeightEnabled, true))
        {
            TypedArray typedarray = context.getTheme().obtainStyledAttributes(i, StyleableIds.MaterialTextAppearance);
            int lineHeight = resolveFirstDimension(getContext(), typedarray,
                StyleableIds.MaterialTextAppearance_android_lineHeight, StyleableIds.MaterialTextAppearance_lineHeight);
            // The array is recycled after the read and must not be used past this point.
            typedarray.recycle();
            if (lineHeight >= 0)
            {
                setLineHeight(lineHeight);
            }
        }
    }
}
