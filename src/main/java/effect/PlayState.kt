package effect

/** Whether a guiding light plays its light effect (DEFAULT) or only its start effect. */
enum class PlayState {
    DEFAULT,
    START_ONLY
}
