package dbref

import app.callback.DatabaseWrapper

/** Holds the last database wrapper handed out. */
class DatabaseRefHolder {
    @Volatile
    var database: DatabaseWrapper? = null
}
