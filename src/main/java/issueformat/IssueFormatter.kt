package issueformat

import issue.IssueRecord

/** The text of an issue record as its key shows it: its title, empty when it has none. */
object IssueFormatter {
    @JvmStatic
    fun format(record: IssueRecord): String = record.title ?: ""
}
