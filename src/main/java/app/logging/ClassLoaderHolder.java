/*
 * Holds a single class loader, fixed at construction, for callers to read.
 */
package app.logging;

public final class ClassLoaderHolder {
  public final ClassLoader classLoader;

  public ClassLoaderHolder(final ClassLoader classLoader) {
    this.classLoader = classLoader;
  }
}
