package app.callback

import android.database.sqlite.SQLiteDatabase

/** Wraps one open database; cached by CommonUtils.getWrappedDatabase. */
class DatabaseWrapper(val delegate: SQLiteDatabase)
