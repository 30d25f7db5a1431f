// Stand-in for kotlin-reflect's storage manager lock under the name another version of the code uses
// (metadata.storage.LockHandle): the same lock as sync.Lockable, taken and released around each computation.
package metadata.storage

import sync.Lockable

interface LockHandle : Lockable
