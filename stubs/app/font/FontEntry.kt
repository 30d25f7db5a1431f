// Stand-in for Compose text's Font (as app.font.FontEntry): one font of a family.
package app.font

interface FontEntry
