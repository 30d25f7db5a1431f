// Stand-in for Compose UI's MeasureScope (compose.node.MeasureScope): the scope a measure policy measures in.
package compose.node;

public interface MeasureScope {
}
