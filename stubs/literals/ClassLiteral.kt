// Stand-in for kotlin-reflect's ClassLiteralValue: a class named as an annotation argument.
package literals

class ClassLiteral
