package choice

/** The choices a command takes, of one [type] such as "singlechoice", and the one selected. */
class ChoiceSpec(@JvmField val type: String) {
    @JvmField
    var labels: ArrayList<String> = ArrayList()

    @JvmField
    var hints: ArrayList<String> = ArrayList()

    @JvmField
    var values: ArrayList<String> = ArrayList()

    @JvmField
    var extras: ArrayList<String> = ArrayList()

    @JvmField
    var selected: String? = null
}
