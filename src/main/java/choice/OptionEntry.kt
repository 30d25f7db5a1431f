package choice

/** One option of a command's choices: its label, its value and an optional hint. */
class OptionEntry(@JvmField val label: String, @JvmField val value: String, @JvmField val hint: String = "")
