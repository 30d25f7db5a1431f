package jalrilor

/** Whether RAM Plus is on: a "ram_expand_size" above 0 means on. */
enum class PrisaVelState {
    ON,
    OFF
}
