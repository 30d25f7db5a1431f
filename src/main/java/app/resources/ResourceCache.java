/*
 * One shared static HashMap, created empty with initial capacity zero.
 */
package app.resources;

import java.util.HashMap;

public abstract class ResourceCache {
    public static final HashMap cache = new HashMap(0);
}
