package reading

/** Whether a unit step is 1024 (binary) or 1000 (decimal) of the one below. */
enum class UnitSystem(@JvmField val unit: Step) {
    BINARY(Step(1024.0)),
    DECIMAL(Step(1000.0));

    /** The factor between one unit and the next. */
    class Step(@JvmField val factor: Double)
}
