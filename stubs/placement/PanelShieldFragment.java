// Stand-in for Compose UI's Placeable as called under the name placement.PanelShieldFragment: a measured child with
// its width and height, and where it was last placed.
package placement;

public class PanelShieldFragment {
    public int width;
    public int height;
    public int placedX;
    public int placedY;
    public boolean placed;

    public PanelShieldFragment(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
