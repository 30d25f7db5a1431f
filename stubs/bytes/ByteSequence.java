// Stand-in for protobuf's ByteString (as bytes.ByteSequence): an immutable run of bytes; a flat one is always
// balanced.
package bytes;

public abstract class ByteSequence {
    public abstract int size();

    public abstract byte byteAt(int index);

    public boolean isBalanced() {
        return true;
    }

    public int treeDepth() {
        return 0;
    }
}
