// Stand-in for kotlin-reflect's ProtoBuf.Modality (as proto.ModalityFlag): a member's modality in class metadata.
package proto;

public enum ModalityFlag {
    FINAL,
    OPEN,
    ABSTRACT,
    SEALED
}
