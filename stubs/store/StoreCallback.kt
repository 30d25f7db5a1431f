// Stand-in for a store's callback type, implemented by the project's multi-purpose delegates.
package store

interface StoreCallback
