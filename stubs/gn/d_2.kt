// Stand-in for kotlin-reflect's metadata ProtoBuf.Annotation.Argument.Value.Type under the short name d_2 (gn): the
// kind of an annotation argument's value.
package gn

enum class d_2 {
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
    ARRAY,
}
