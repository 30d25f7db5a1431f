package roles

/** A role that is handed to an executor and run there. */
interface TaskRole : Runnable
