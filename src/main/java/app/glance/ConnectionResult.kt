package app.glance

import java.net.HttpURLConnection

/** An opened HTTP connection, handed back to the caller that reads and closes it. */
class ConnectionResult(val connection: HttpURLConnection)
