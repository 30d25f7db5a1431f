// Stand-in for Compose UI's MeasureResult (compose.node.MeasureResult): what a measure policy gives back.
package compose.node;

public interface MeasureResult {
}
