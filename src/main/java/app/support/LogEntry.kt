package app.support

/** 카테고리와 메시지로 이루어진 로그 항목 */
data class LogEntry(val category: Int, val message: String)
