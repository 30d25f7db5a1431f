// Stand-in for Material TabLayout.Tab under its short name.
package k9;

import com.google.android.material.tabs.TabLayout;

import tabs.TabEntry;

public class g_2 extends TabEntry {
    /** The tab row this tab belongs to. */
    public TabLayout h;
    /** The tab's view. */
    public k_2 i;
    /** Id. */
    public int j = -1;
    /** Position, kept in step with position. */
    public int d = -1;
    public CharSequence text;
    public Object tag;

    /** Sets the text. */
    public g_2 b(CharSequence text) {
        this.text = text;
        if (i != null) {
            i.setText(text);
        }
        return this;
    }

    public g_2 setText(CharSequence text) {
        return b(text);
    }

    public CharSequence getText() {
        return text;
    }

    /** Selects this tab. */
    public void a() {
        if (h == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        h.selectTab(this);
    }

    public void select() {
        a();
    }

    public boolean isSelected() {
        return h != null && h.getSelectedTabPosition() == d && d != -1;
    }

    void setPosition(int p) {
        d = p;
        position = p;
    }
}
