// Stand-in for a repository module (short package rg): the context its repositories are built over.
package rg

import android.content.Context

class RepositoryModule(val context: Context)
