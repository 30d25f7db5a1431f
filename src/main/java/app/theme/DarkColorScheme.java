/*
 * Defines a dark color scheme that takes all twenty-seven color roles from the caller and hands
 * them unchanged to PaletteTokens, adding no state or behavior of its own.
 */
package app.theme;

import colors.ColorRole;

public final class DarkColorScheme extends PaletteTokens {
	/**
	 * Callers must pass roles in exactly this order; errorContainer precedes onError and
	 * onSurfaceInverse precedes surfaceInverse, breaking the base-then-on pattern used for the
	 * other groups.
	 */
	public DarkColorScheme(
			final ColorRole primary,
			final ColorRole onPrimary,
			final ColorRole primaryContainer,
			final ColorRole onPrimaryContainer, final ColorRole secondary,
			final ColorRole onSecondary,
			final ColorRole secondaryContainer,
			final ColorRole onSecondaryContainer, final ColorRole tertiary,
			final ColorRole onTertiary,
			final ColorRole tertiaryContainer,
			final ColorRole onTertiaryContainer,
			final ColorRole error,
			final ColorRole errorContainer,
			final ColorRole onError,
			final ColorRole onErrorContainer,
			final ColorRole background,
			final ColorRole onBackground,
			final ColorRole surface,
			final ColorRole onSurface,
			final ColorRole surfaceVariant,
			final ColorRole onSurfaceVariant,
			final ColorRole outline,
			final ColorRole onSurfaceInverse,
			final ColorRole surfaceInverse,
			final ColorRole primaryInverse,
			final ColorRole widgetBackground) {
		// Arguments are forwarded in the order received, so this order must stay aligned with the
		// PaletteTokens constructor.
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
