package app.task

/**
 * An open helper that [ExpirationTimeoutTask.create] makes.
 */
interface SizeKey
