// Stand-in for room's cached database wrapper holder (as l7.DialogEventHandler): keeps the last wrapper made
// for a database.
package l7

class DialogEventHandler {
    @JvmField
    var ref: Any? = null
}
