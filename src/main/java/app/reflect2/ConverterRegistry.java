/*
 * A singleton INSTANCE plus a static converter field, which is null until something assigns it.
 */
package app.reflect2;

import jobs.AutoOptimizationJob;

public final class ConverterRegistry {

  public static final ConverterRegistry INSTANCE = new ConverterRegistry();

  public static AutoOptimizationJob converter;
}
