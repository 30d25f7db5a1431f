// Stand-in for the floating toolbar's connectable: a view that follows the scrolling of a scrollable view.
package animation;

public interface AnimationSource {
}
