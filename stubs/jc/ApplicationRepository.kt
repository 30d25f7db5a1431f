// Stand-in for a repository library class (short package jc): a repository bound to the application.
package jc

import android.app.Application

class ApplicationRepository(val application: Application)
