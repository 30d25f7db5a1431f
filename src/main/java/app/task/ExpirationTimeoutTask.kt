package app.task

import app.params.CreateParams

/**
 * Makes an open helper from its [CreateParams].
 */
interface ExpirationTimeoutTask {
    fun create(params: CreateParams): SizeKey
}
