// Stand-in for kotlin-reflect's ClassId as called under the name naming.ClassIdentifier: a package name and a class
// name relative to it (dotted for a nested class).
package naming;

public final class ClassIdentifier {
    public final String packageName;
    public final String relativeName;

    public ClassIdentifier(String packageName, String relativeName) {
        this.packageName = packageName;
        this.relativeName = relativeName;
    }

    public boolean isNested() {
        return relativeName.indexOf('.') >= 0;
    }

    public String getShortName() {
        return relativeName.substring(relativeName.lastIndexOf('.') + 1);
    }

    /** The class that holds this nested class; null for a top-level class. */
    public ClassIdentifier getOuterClassId() {
        int dot = relativeName.lastIndexOf('.');
        return dot < 0 ? null : new ClassIdentifier(packageName, relativeName.substring(0, dot));
    }

    public names.SimpleName getShortClassName() {
        return new names.SimpleName(getShortName());
    }

    /** The dotted fully qualified name. */
    public jn.c_2 asSingleFqName() {
        return new jn.c_2(packageName.isEmpty() ? relativeName : packageName + "." + relativeName);
    }

    /** "package/path/Outer.Inner". */
    public String asString() {
        return toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassIdentifier && ((ClassIdentifier) other).packageName.equals(packageName)
                && ((ClassIdentifier) other).relativeName.equals(relativeName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode() * 31 + relativeName.hashCode();
    }

    @Override
    public String toString() {
        return packageName.isEmpty() ? relativeName : packageName.replace('.', '/') + "/" + relativeName;
    }
}
