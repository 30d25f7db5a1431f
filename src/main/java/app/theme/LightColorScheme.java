/*
 * Defines a light color scheme as a PaletteTokens subclass and provides a shared LIGHT instance in
 * which each of the twenty-seven roles is a ColorToken built from a resource id. The constructor
 * accepts any ColorRole values, so other schemes can be built from it. All of them pass through to
 * PaletteTokens in the same positional order.
 */
package app.theme;

import colors.ColorRole;
import colors.ColorToken;

import res.ColorResources;

/**
 * LIGHT is created once, during class initialization, and every read of the field returns that
 * same instance; different colors need a new instance built through the public constructor.
 */
public final class LightColorScheme extends PaletteTokens {
 // Scheme whose every role is backed by a color resource
 public static final LightColorScheme LIGHT =
 new LightColorScheme(
   new ColorToken(ColorResources.glance_colorPrimary),
   new ColorToken(ColorResources.glance_colorOnPrimary),
   new ColorToken(ColorResources.glance_colorPrimaryContainer),
   new ColorToken(ColorResources.glance_colorOnPrimaryContainer),
   new ColorToken(ColorResources.glance_colorSecondary),
   new ColorToken(ColorResources.glance_colorOnSecondary),
   new ColorToken(ColorResources.glance_colorSecondaryContainer),
   new ColorToken(ColorResources.glance_colorOnSecondaryContainer),
   new ColorToken(ColorResources.glance_colorTertiary),
   new ColorToken(ColorResources.glance_colorOnTertiary),
   new ColorToken(ColorResources.glance_colorTertiaryContainer),
   new ColorToken(ColorResources.glance_colorOnTertiaryContainer),
   new ColorToken(ColorResources.glance_colorError),
   new ColorToken(ColorResources.glance_colorErrorContainer),
   new ColorToken(ColorResources.glance_colorOnError),
   new ColorToken(ColorResources.glance_colorOnErrorContainer),
   new ColorToken(ColorResources.glance_colorBackground),
   new ColorToken(ColorResources.glance_colorOnBackground),
   new ColorToken(ColorResources.glance_colorSurface),
   new ColorToken(ColorResources.glance_colorOnSurface),
   new ColorToken(ColorResources.glance_colorSurfaceVariant),
   new ColorToken(ColorResources.glance_colorOnSurfaceVariant),
   new ColorToken(ColorResources.glance_colorOutline),
   new ColorToken(ColorResources.glance_colorOnSurfaceInverse),
   new ColorToken(ColorResources.glance_colorSurfaceInverse),
   new ColorToken(ColorResources.glance_colorPrimaryInverse),
   new ColorToken(ColorResources.glance_colorWidgetBackground)
  );

 /**
  * Parameter order must match the LIGHT initializer line for line. That initializer lists each
  * resource in the same sequence, including errorContainer before onError and onSurfaceInverse
  * before surfaceInverse. Because every parameter is a ColorRole, reordering them still compiles
  * but silently swaps colors.
  */
 public LightColorScheme(
   ColorRole primary,
   ColorRole onPrimary,
   ColorRole primaryContainer,
   ColorRole onPrimaryContainer,
   ColorRole secondary,
   ColorRole onSecondary,
   ColorRole secondaryContainer,
   ColorRole onSecondaryContainer,
   ColorRole tertiary,
   ColorRole onTertiary,
   ColorRole tertiaryContainer,
   ColorRole onTertiaryContainer,
   ColorRole error,
   ColorRole errorContainer,
   ColorRole onError,
   ColorRole onErrorContainer,
   ColorRole background,
   ColorRole onBackground,
   ColorRole surface,
   ColorRole onSurface,
   ColorRole surfaceVariant,
   ColorRole onSurfaceVariant,
   ColorRole outline,
   ColorRole onSurfaceInverse,
   ColorRole surfaceInverse,
   ColorRole primaryInverse,
   ColorRole widgetBackground
 ) {
  // Forwards all twenty-seven roles unchanged and in order; no role is checked for null here.
  super(
    primary,
    onPrimary,
    primaryContainer,
    onPrimaryContainer,
    secondary,
    onSecondary,
    secondaryContainer,
    onSecondaryContainer,
    tertiary,
    onTertiary,
    tertiaryContainer,
    onTertiaryContainer,
    error,
    errorContainer,
    onError,
    onErrorContainer,
    background,
    onBackground,
    surface,
    onSurface,
    surfaceVariant,
    onSurfaceVariant,
    outline,
    onSurfaceInverse,
    surfaceInverse,
    primaryInverse,
    widgetBackground
  );
 }
}
