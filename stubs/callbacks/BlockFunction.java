// Stand-in for the SESL picker's property listener and observer blocks as called under the name
// callbacks.BlockFunction.
package callbacks;

public interface BlockFunction {
}
