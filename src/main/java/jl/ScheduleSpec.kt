package jl

/** How long a scheduled state is kept: its retention and its cache time, in ms. */
interface ScheduleSpec {
    fun getRetentionMillis(): Long

    fun getCacheMillis(): Long
}
