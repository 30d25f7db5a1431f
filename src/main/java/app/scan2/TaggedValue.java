package app.scan2;

/** A value posted to its observers together with the tag of the step that produced it. */
public final class TaggedValue {
    public final int tag;
    public final Object value;

    public TaggedValue(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }
}
