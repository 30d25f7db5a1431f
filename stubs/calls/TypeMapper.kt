// Stand-in for kotlin-reflect's Caller (as calls.TypeMapper): what calls a function or reads a property.
package calls

interface TypeMapper
