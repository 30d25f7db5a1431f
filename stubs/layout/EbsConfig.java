// Stand-in for a layout library's LayoutParams under its short name (layout.EbsConfig): margin
// layout params of a child in that layout.
package layout;

import android.view.ViewGroup;

public class EbsConfig extends ViewGroup.MarginLayoutParams {
    public EbsConfig(int width, int height) {
        super(width, height);
    }

    public EbsConfig(ViewGroup.LayoutParams source) {
        super(source);
    }
}
