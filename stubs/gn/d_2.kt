// Stand-in for kotlin-reflect's metadata ProtoBuf.Annotation.Argument.Value.Type under the short name d_2 (gn): the
// kind of an annotation argument's value.
package gn

/** The same kinds as [proto.ValueType], in the same order. */
typealias d_2 = proto.ValueType
