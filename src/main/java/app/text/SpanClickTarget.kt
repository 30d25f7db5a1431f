package app.text

/** A screen that a report-view span of OptimizationReportSpan is made for; such a span does nothing on click. */
interface SpanClickTarget
