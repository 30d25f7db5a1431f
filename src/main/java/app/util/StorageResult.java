/*
 * Enumerates one success value and five failure kinds for a storage result.
 */
package app.util;

public enum StorageResult {
  SUCCESS,
  STORAGE_NOT_READY,
  FILE_UNAVAILABLE,
  LOCK_TIMEOUT,
  INTERRUPTED,
  IO_ERROR
}
