// Stand-in for Compose text's VerbatimTtsAnnotation (as app.codec.AppUsageViewHolder): text spoken as written.
package app.codec

data class AppUsageViewHolder(val verbatim: String)
