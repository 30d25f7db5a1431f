/*
 * Holds a work name together with an optional tag.
 */
package app.monitor

class WorkName(val name: String, val tag: String?)
