// Stand-in for kotlin-reflect's ProtoBuf.Annotation.Argument.Value.Type (as proto.ValueType): the type of an
// annotation argument's value.
package proto;

public enum ValueType {
    BYTE,
    CHAR,
    SHORT,
    INT,
    LONG,
    FLOAT,
    DOUBLE,
    BOOLEAN,
    STRING,
    CLASS,
    ENUM,
    ANNOTATION,
    ARRAY
}
