// Stand-in for Gson's ObjectConstructor (as instances.PreferenceHolder): makes a new instance of a type.
package instances;

public interface PreferenceHolder {
    Object createInstance();
}
