/*
 * Holds the JSON key names that a reader matches by index through selectName.
 */
package shape;

import options.AutoOptimizationJob;

public abstract class ShapeLayerNames {
    public static final AutoOptimizationJob NAMES = AutoOptimizationJob.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
