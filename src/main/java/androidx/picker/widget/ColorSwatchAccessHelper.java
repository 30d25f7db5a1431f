/*
 * Exposes each cell of an 11-column by 10-row colour swatch grid to accessibility services as a
 * virtual view whose id is row * 11 + column, giving 110 ids from 0 to 109. Hit testing, node
 * population, event population and click handling all convert between that id and a column and
 * row, and they share the column and row fields, which each method overwrites before reading.
 * Spoken labels pair a hue name, chosen from the column and row, with the swatch view's per-cell
 * shade description, and each label is built once and kept in the swatch view's description cache.
 * A click writes the cell's colour into the colour picker attached as listener.
 */
package androidx.picker.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import accessibility.VirtualViewTouchHelper;
import app.picker.resources.StringResources;

import java.util.ArrayList;

public final class ColorSwatchAccessHelper extends VirtualViewTouchHelper {
    
    public static final int ZERO = 0;

    /**
     * One array per column: index 0 holds five gray-scale names from white to black, and indexes 1
     * to 10 each hold a light, plain and dark name for one hue.
     */
    public final String[][] colorNames;
    public final SeslColorSwatchView swatchView;
    /**
     * Scratch rectangle reused for every node's bounds, so no rectangle is allocated per call.
     */
    public final Rect cellBounds = new Rect();

    /**
     * Scratch position written by every method from its own input; no value carries meaning from
     * one call to the next.
     */
    public int column = ZERO;
    public int row = ZERO;

    /**
     * Resolves every name from the swatch view's resources once, so later label building only
     * indexes arrays.
     */
    public ColorSwatchAccessHelper(SeslColorSwatchView swatchView, View owner) {
        super(owner);
        this.swatchView = swatchView;
        String[][] secColorNames = new String[11][];
        String[] grayNames = new String[5];
        grayNames[0] = swatchView.resources.getString(StringResources.sesl_color_picker_white);
        grayNames[1] = swatchView.resources.getString(StringResources.sesl_color_picker_light_gray);
        grayNames[2] = swatchView.resources.getString(StringResources.sesl_color_picker_gray);
        grayNames[3] = swatchView.resources.getString(StringResources.sesl_color_picker_dark_gray);
        grayNames[4] = swatchView.resources.getString(StringResources.sesl_color_picker_black);
        secColorNames[0] = grayNames;
        String[] redNames = new String[3];
        redNames[0] = swatchView.resources.getString(StringResources.sesl_color_picker_light_red);
        redNames[1] = swatchView.resources.getString(StringResources.sesl_color_picker_red);
        redNames[2] = swatchView.resources.getString(StringResources.sesl_color_picker_dark_red);
        secColorNames[1] = redNames;
        String[] orangeNames = new String[3];
        orangeNames[0] = swatchView.resources.getString(StringResources.sesl_color_picker_light_orange);
        orangeNames[1] = swatchView.resources.getString(StringResources.sesl_color_picker_orange);
        orangeNames[2] = swatchView.resources.getString(StringResources.sesl_color_picker_dark_orange);
        secColorNames[2] = orangeNames;
        String[] yellowNames = new String[3];
        yellowNames[0] = swatchView.resources.getString(StringResources.sesl_color_picker_light_yellow);
        yellowNames[1] = swatchView.resources.getString(StringResources.sesl_color_picker_yellow);
        yellowNames[2] = swatchView.resources.getString(StringResources.sesl_color_picker_dark_yellow);
        secColorNames[3] = yellowNames;
        String[] greenNames = new String[3];
        greenNames[0] = swatchView.resources.getString(StringResources.sesl_color_picker_light_green);
        greenNames[1] = swatchView.resources.getString(StringResources.sesl_color_picker_green);
        greenNames[2] = swatchView.resources.getString(StringResources.sesl_color_picker_dark_green);
        secColorNames[4] = greenNames;
        String[] spgreenNames = new String[3];
        spgreenNames[0] = swatchView.resources.getString(StringResources.sesl_color_picker_light_spring_green);
        spgreenNames[1] = swatchView.resources.getString(StringResources.sesl_color_picker_spring_green);
        spgreenNames[2] = swatchView.resources.getString(StringResources.sesl_color_picker_dark_spring_green);
        secColorNames[5] = spgreenNames;
        String[] cyanNames = new String[3];
        cyanNames[0] = swatchView.resources.getString(StringResources.sesl_color_picker_light_cyan);
        cyanNames[1] = swatchView.resources.getString(StringResources.sesl_color_picker_cyan);
        cyanNames[2] = swatchView.resources.getString(StringResources.sesl_color_picker_dark_cyan);
        secColorNames[6] = cyanNames;
        String[] azureNames = new String[3];
        azureNames[0] = swatchView.resources.getString(StringResources.sesl_color_picker_light_azure);
        azureNames[1] = swatchView.resources.getString(StringResources.sesl_color_picker_azure);
        azureNames[2] = swatchView.resources.getString(StringResources.sesl_color_picker_dark_azure);
        secColorNames[7] = azureNames;
        String[] blueNames = new String[3];
        blueNames[0] = swatchView.resources.getString(StringResources.sesl_color_picker_light_blue);
        blueNames[1] = swatchView.resources.getString(StringResources.sesl_color_picker_blue);
        blueNames[2] = swatchView.resources.getString(StringResources.sesl_color_picker_dark_blue);
        secColorNames[8] = blueNames;
        String[] violetNames = new String[3];
        violetNames[0] = swatchView.resources.getString(StringResources.sesl_color_picker_light_violet);
        violetNames[1] = swatchView.resources.getString(StringResources.sesl_color_picker_violet);
        violetNames[2] = swatchView.resources.getString(StringResources.sesl_color_picker_dark_violet);
        secColorNames[9] = violetNames;
        String[] magentaNames = new String[3];
        magentaNames[0] = swatchView.resources.getString(StringResources.sesl_color_picker_light_magenta);
        magentaNames[1] = swatchView.resources.getString(StringResources.sesl_color_picker_magenta);
        magentaNames[2] = swatchView.resources.getString(StringResources.sesl_color_picker_dark_magenta);
        secColorNames[10] = magentaNames;
        this.colorNames = secColorNames;
    }

    @Override
    public final int getVirtualViewAt(float x, float y) {
        float width = 11.0f * this.swatchView.cellWidth;
        float height = 10.0f * this.swatchView.cellHeight;
        if (x >= width) {
            x = width - 1.0f;
        } else if (x < 0.0f) {
            x = 0.0f;
        }
        if (y >= height) {
            y = height - 1.0f;
        } else if (y < 0.0f) {
            y = 0.0f;
        }
        this.column = (int) (x / this.swatchView.cellWidth);
        this.row = (int) (y / this.swatchView.cellHeight);
        return (this.row * 11) + this.column;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList ids) {
        for (int i = 0; i < 110; i++) {
            ids.add(Integer.valueOf(i));
        }
    }

    @Override
    public final boolean onPerformActionForVirtualView(int virtualViewId, int action) {
        // 16 is the click action; other actions do nothing.
        if (action == 16) {
            this.column = virtualViewId % 11;
            this.row = virtualViewId / 11;
            // Colours are indexed column first, matching the column and row just decoded from the
            // id.
            int color = this.swatchView.swatchColors[this.column][this.row];
            // Without a listener no colour is applied, but the click event below is still sent.
            if (this.swatchView.colorChangedListener != null) {
                SeslColorPicker colorPicker = (SeslColorPicker) this.swatchView.colorChangedListener.value;
                colorPicker.pickedColor.setColor(color);
                colorPicker.updateColorViews();
            }
            // Sends event type 1, a view-clicked event, for the swatch view's currently selected
            // index.
            this.swatchView.touchHelper.sendEventForVirtualView(this.swatchView.selectedIndex, 1);
        }
        return false;
    }

    @Override
    public final void onPopulateEventForVirtualView(AccessibilityEvent event, int virtualViewId) {
        event.setContentDescription(describeCell(virtualViewId));
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        this.column = virtualViewId % 11;
        this.row = virtualViewId / 11;
        float left = this.swatchView.cellWidth * this.column;
        float top = this.swatchView.cellHeight * this.row;
        // Bounds are the cell rectangle rounded to the nearest pixel by adding 0.5 before
        // truncating; with 30.4-pixel cells, column 2 spans 60.8 to 91.2, giving left 61 and right
        // 91.
        this.cellBounds.set((int) (left + 0.5f), (int) (top + 0.5f), (int) ((this.column + 1) * this.swatchView.cellWidth + 0.5f), (int) ((this.row + 1) * this.swatchView.cellHeight + 0.5f));
        node.setContentDescription(describeCell(virtualViewId));
        node.setBoundsInParent(this.cellBounds);
        // Every cell offers the click action and presents itself as a button.
        node.addAction(16);
        node.setClassName(Button.class.getName());
        // Only the cell matching the selected index, when one is set (not -1), gets the select
        // action (4) and is marked clickable, checkable and checked.
        if (this.swatchView.selectedIndex != -1 && virtualViewId == this.swatchView.selectedIndex) {
            node.addAction(4);
            node.setClickable(true);
            node.setCheckable(true);
            node.setChecked(true);
        }
    }

    /**
     * Builds a label on the first request for a cell and afterwards returns the same cached
     * builder, so appending to the returned value would change the stored label.
     */
    public final StringBuilder describeCell(int virtualViewId) {
        this.column = virtualViewId % 11;
        this.row = virtualViewId / 11;
        if (this.swatchView.descriptionCache[this.column][this.row] == null) {
            StringBuilder description = new StringBuilder();
            // The gray column spreads five names over ten rows: row 0 takes the first, rows 1 and
            // 2 the second, 3 to 5 the third, 6 to 8 the fourth and row 9 the last.
            if (this.column == ZERO) {
                if (this.row == ZERO) {
                    description.append(this.colorNames[this.column][ZERO]);
                } else if (this.row < 3) {
                    description.append(this.colorNames[this.column][1]);
                } else if (this.row < 6) {
                    description.append(this.colorNames[this.column][2]);
                } else if (this.row < 9) {
                    description.append(this.colorNames[this.column][3]);
                } else {
                    description.append(this.colorNames[this.column][4]);
                }
            } else if (this.row < 3) {
                description.append(this.colorNames[this.column][ZERO]);
            } else if (this.row < 6) {
                description.append(this.colorNames[this.column][1]);
            } else {
                description.append(this.colorNames[this.column][2]);
            }
            // The shade text follows the hue name after a comma, so the label reads as name,
            // shade.
            description.append(", ").append(this.swatchView.shadeDescriptions[this.column][this.row]);
            this.swatchView.descriptionCache[this.column][this.row] = description;
        }
        return this.swatchView.descriptionCache[this.column][this.row];
    }
}
