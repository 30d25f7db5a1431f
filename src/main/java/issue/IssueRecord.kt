package issue

/** One app issue as its key is built from: its name, title, category, type, level, detail, version and count. */
class IssueRecord {
    var name: String? = null
    var title: String? = null
    var category: Int = 0
    var type: Int = 0
    var level: Int = 0
    var detail: String? = null
    var version: String? = null
    var count: Int = 0
}
