// Stand-in for Compose text's AnnotationType (as app.codec.BatteryEventObserver): what an annotated range carries, in
// the order its saved form records by ordinal.
package app.codec

enum class BatteryEventObserver {
    Paragraph,
    Span,
    VerbatimTts,
    Url,
    Link,
    Clickable,
    String
}
