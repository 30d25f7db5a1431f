// Stand-in for Glance Dimension: how a width or height is set (dp, wrap, fill or expand).
package t3;

public abstract class Dimension {
}
