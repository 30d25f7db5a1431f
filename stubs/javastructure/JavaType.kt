// Stand-in for kotlin-reflect's JavaType: a type as written in Java code.
package javastructure

interface JavaType
