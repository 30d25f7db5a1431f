// Stand-in for Glance's session end signal (as q3.SessionEndException): thrown to end a widget session normally.
package q3

import java.util.concurrent.CancellationException

class SessionEndException(message: String? = "Session ended") : CancellationException(message)
