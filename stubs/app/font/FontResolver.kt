// Stand-in for Compose text's FontFamily.Resolver (as app.font.FontResolver): resolves fonts to typefaces.
package app.font

interface FontResolver
