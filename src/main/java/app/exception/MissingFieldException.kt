/*
 * Signals that a named required field was absent, as an IllegalArgumentException without a cause.
 */
package app.exception

class MissingFieldException(field: String) :
    IllegalArgumentException("Field '$field' is required, but it was missing", null)
