// Stand-in for Compose UI's Measurable (with the content-drawing call of a draw scope) as called under the name
// placement.ClassContext: measure returns the child measured under packed constraints; drawContent draws it.
package placement;

public interface ClassContext {
    PanelShieldFragment measure(long constraints);

    void drawContent();
}
