package app.host

/** A screen that owns the dialogs whose buttons a [app.dialog.DialogClickListener] handles. */
interface DialogOwner
