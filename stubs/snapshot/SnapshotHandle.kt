// Stand-in for Compose runtime's observer handle of a snapshot (as snapshot.SnapshotHandle).
package snapshot

interface SnapshotHandle
