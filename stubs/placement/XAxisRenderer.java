// Stand-in for Compose UI's Placeable.PlacementScope as called under the name placement.XAxisRenderer: render places
// a child at the origin, placeAt at a packed offset (x in the high 32 bits, y in the low 32 bits).
package placement;

public class XAxisRenderer {
    public static void render(XAxisRenderer renderer, PanelShieldFragment placeable) {
        placeAt(renderer, placeable, 0L);
    }

    public static void placeAt(XAxisRenderer renderer, PanelShieldFragment placeable, long packedOffset) {
        placeable.placedX = (int) (packedOffset >> 32);
        placeable.placedY = (int) packedOffset;
        placeable.placed = true;
    }
}
