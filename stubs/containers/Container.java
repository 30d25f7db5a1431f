// Stand-in for kotlin-reflect's JavaTypeParameter as called under the name Container (package containers):
// a type parameter as read from a Java class.
package containers;

public interface Container {
}
