// Stand-in for the analytics SDK's async task client under the short name a0_2 (vm): a task that runs on the
// SDK's executor.
package vm

interface a0_2 : Runnable
