/*
 * Rebuilds the last seven days of battery state from the device health manager's event history.
 * processHistory fetches the events one day at a time, sorts them by time and replays them in
 * order. Each event is written into a grid of seven days by 48 slots and into a running lastState;
 * events dated before the grid go into baseline instead. After the replay, each slot field still
 * at -1 is copied forward from the slot before it via getState. Alongside the grid it builds
 * dailyStates snapshots, a latest level and time in batteryLevel and lastTimestamp, and per-day
 * protection spans gathered in protectBuffer, with fillProtectSpan splitting an open span across
 * day boundaries.
 */
package app.battery.usage

import android.content.Context
import android.content.Intent
import android.util.Log
import app.battery.BatteryUsageUtils
import com.samsung.android.sdhms.SemBatteryEventHistory
import com.samsung.android.sdhms.SemDeviceHealthManager
import com.samsung.android.util.SemLog
import app.battery5.BatteryEventEntity
import app.util.BatteryIntentUtils
import java.util.Calendar

class BatteryEventHistoryDaoImpl(mContext: Context) {
    val context = mContext
    /**
     * Source of the raw events; processHistory queries it once per one-day window.
     */
    val healthManager = SemDeviceHealthManager()
    /**
     * Per-slot states keyed by day index 0..6 and slot index 0..47; the entities are mutable and
     * are filled in place by the replay and the back-fill pass.
     */
    val dayHourStates = LinkedHashMap<Int, LinkedHashMap<Int, BatteryEventEntity?>>()
    /**
     * For each day index, the finished protection spans, each a list of two or more entries with
     * their timestamps.
     */
    val protectSetsByDay = LinkedHashMap<Int, ArrayList<ArrayList<BatteryEventEntity?>>>()
    /**
     * Entries of the protection span that is currently open; copied into protectSetsByDay when the
     * span closes, then cleared.
     */
    val protectBuffer = ArrayList<BatteryEventEntity?>()
    /**
     * Snapshots since the last detected charge or unplug; cleared when the level rises, the
     * charger is removed or the device is plugged at the end, so it holds only the stretch after
     * that point.
     */
    val dailyStates = ArrayList<BatteryEventEntity?>()
    /**
     * Time of the latest charge-related change; it starts 604800000 ms before construction and is
     * moved by level rises, unplug events and a plugged end state.
     */
    var lastTimestamp: Long = System.currentTimeMillis() - 604800000L
    /**
     * Takes the values of events that fall before day 0; getState returns it as the predecessor of
     * day 0 slot 0, so it seeds the back-fill.
     */
    val baseline = BatteryEventEntity()
    /**
     * Running state after the last replayed event. Each branch writes its own field here only
     * after using it, so the branch still sees the state from before the current event.
     */
    val lastState = BatteryEventEntity()
    /**
     * Level paired with lastTimestamp; while it is 0 the type 1 branch takes the first level it
     * sees.
     */
    var batteryLevel = 0
    var plugged = false
    var charging = false
    /**
     * Set at the end of processHistory when the last protection state replayed is 16.
     */
    var batteryProtected = false

    companion object {
        /**
         * Orders events by updatedTimestamp; if either event is null, the pair counts as equal.
         */
        @JvmStatic
        fun compareByTimestamp(
            a: SemBatteryEventHistory?,
            b: SemBatteryEventHistory?
        ): Int = if (a != null && b != null) {
            a.updatedTimestamp.compareTo(b.updatedTimestamp)
        } else 0
    }


    init {
        // 7일 x 하루 48개(30분 단위) 슬롯
        for (day in 0 until 7) {
            // Every day gets its own map and span list, so lookups by day index 0..6 always find a
            // key.
            dayHourStates[day] = LinkedHashMap<Int, BatteryEventEntity?>()
            protectSetsByDay[day] = ArrayList<ArrayList<BatteryEventEntity?>>()
            for (hour in 0 until 48) {
                // Each slot starts as its own fresh entity; the replay sets only the fields it
                // sees events for, and the back-fill replaces the -1 ones.
                dayHourStates[day]?.put(hour, BatteryEventEntity())
            }
        }
    }

    /**
     * Returns the slot just before (dayIndex, hourIndex): the previous slot of the same day, slot
     * 47 of the previous day when hourIndex is 0, and baseline for (0, 0). For example, (3, 0)
     * gives day 2 slot 47 and (3, 5) gives day 3 slot 4. The back-fill walks the slots in
     * ascending order, so the returned slot is already filled.
     */
    fun getState(dayIndex: Int, hourIndex: Int): BatteryEventEntity? {
        if (dayIndex == 0 && hourIndex == 0) return baseline
        return if (hourIndex == 0) dayHourStates[dayIndex - 1]?.get(47) else
            dayHourStates[dayIndex]?.get(hourIndex - 1)
    }

    /**
     * Runs in a fixed order: fetch, sort, replay, back-fill, then fold in the live battery status.
     * The lists are appended to, so a second call adds to what the first one left.
     */
    fun processHistory() {
        var result = arrayListOf<SemBatteryEventHistory>()
        val calendar = Calendar.getInstance()
        // The first window starts at midnight seven days back; eight one-day windows then reach
        // through the end of today.
        calendar.add(Calendar.DAY_OF_YEAR, -7)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)

        var remainingDays = 0
        while (remainingDays < 8) {
            val sTime = calendar.getTimeInMillis()
            // Each window spans 86400000 ms from its start; a null result for a window is skipped.
            val eTime = 86400000L + sTime
            val tempList: List<SemBatteryEventHistory>? =
                healthManager.getBatteryEventHistory(sTime, eTime, -1)
            if (tempList != null) result.addAll(tempList)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            remainingDays++
        }
        Log.i("DC.BatteryEventHistoryDaoImpl", "EventHistoryList.size() : ${result.size}")
        // With no events at all, every slot and dailyStates get one current snapshot, or a fixed
        // fallback when the status is unavailable. The replay and the protection handling are
        // skipped.
        if (result.isEmpty()){
            val statusSnapshot = BatteryUsageUtils.getBatteryStatus(context)
                ?: BatteryEventEntity(
                    0,
                    0,
                    0,
                    1,
                    0,
                    System.currentTimeMillis()
                )
            // The same object is put into all 336 slots, so a change to one slot would show in all
            // of them.
            for (day in 0 until 7) {
                for (hour in 0 until 48) {
                    dayHourStates[day]?.put(hour, statusSnapshot)
                }
            }
            dailyStates.add(statusSnapshot)
            lastTimestamp = statusSnapshot.timeStamp
            batteryLevel = statusSnapshot.batteryLevel
            return
        }

        if (result.isNotEmpty()) {
            // Events must be replayed oldest first, because every branch compares the event with
            // lastState.
            result.sortWith(Comparator { a, b -> compareByTimestamp(a, b) })
        }
        // Holds the slot of the current event. It keeps the previous slot when an event falls
        // before day 0, but only the branches for day 0 and later read it.
        var slotEntry: BatteryEventEntity? = BatteryEventEntity()
        for (history in result) {
            val type = history.type
            val updatedTimestamp1 = history.updatedTimestamp
            val value = history.value
            // A negative day index marks an event before the grid; such events update baseline
            // instead of a slot.
            val currentDayIndex = BatteryUsageUtils.getDaysRemaining(updatedTimestamp1)
            val currentHourIndex = BatteryUsageUtils.getHalfHourSlotIndex(updatedTimestamp1)
            val prevTimestamp = lastState.timeStamp
            // 날짜 경계 초과 여부 검사
            if (BatteryUsageUtils.getDaysRemaining(prevTimestamp) != BatteryUsageUtils.getDaysRemaining(updatedTimestamp1)) {
                // At a day change, an open protection span is closed on the earlier day and
                // reopened on the new one, using lastState from before this event.
                fillProtectSpan(prevTimestamp, updatedTimestamp1, currentDayIndex)
            }

            // lastState.timeStamp moves on every event, so the day-change check always compares
            // consecutive events.
            lastState.timeStamp = updatedTimestamp1
            if (currentDayIndex >= 0) {
                slotEntry = HashUtils.getNonNull<LinkedHashMap<Int, BatteryEventEntity?>>(
                    currentDayIndex,
                    dayHourStates
                )[currentHourIndex]
            }
            if (type == 1) {
                if (currentDayIndex < 0) {
                    baseline.batteryLevel = value
                } else {
                    val slot = slotEntry!!
                    // A slot already at 100 ignores readings of 99 or 100 but takes anything
                    // lower. A slot at 100 with value 99 stays at 100; with value 97 it becomes
                    // 97. Any other slot takes the latest reading.
                    if ((slot.batteryLevel != 100) || (value < 99)) {
                        slot.batteryLevel = value
                    }
                    // Missing fields of the slot are taken from the state before this event; -1
                    // marks a field not yet set.
                    if (slot.powerState == -1) slot.powerState = 1

                    if (slot.pluggedState == -1) slot.pluggedState =
                        lastState.pluggedState
                    if (slot.powerSavingState == -1) slot.powerSavingState =
                        lastState.powerSavingState
                    // A rise over the previous level counts as a charge. The slot is marked
                    // plugged, dailyStates restarts, and batteryLevel and lastTimestamp move to
                    // this event. For example, previous 40 and value 41 trigger it; value 40 does
                    // not.
                    if (lastState.batteryLevel != -1 && value > lastState.batteryLevel) {
                        lastTimestamp = updatedTimestamp1
                        batteryLevel = value
                        dailyStates.clear()
                        slot.pluggedState = 1
                    }
                    // Each level event inside the grid appends a snapshot, so after a rise the
                    // list starts with the rising reading.
                    dailyStates.add(
                        BatteryEventEntity(
                            value,
                            lastState.pluggedState,
                            lastState.powerSavingState,
                            1,
                            lastState.jalviBexState,
                            updatedTimestamp1
                        )
                    )
                    if (batteryLevel == 0) {
                        batteryLevel = value
                        lastTimestamp = updatedTimestamp1
                    }
                }
                // Updated last so the comparisons above still see the previous level.
                lastState.batteryLevel = value
            } else if (type == 2) {
                if (currentDayIndex < 0) {
                    baseline.pluggedState = value
                } else {
                    val slot = slotEntry!!
                    // On value 0 after a plugged state, the slot keeps the earlier plugged value.
                    // The unplug also moves lastTimestamp and batteryLevel and restarts
                    // dailyStates with one unplugged snapshot.
                    if (value == 0) {
                        if (lastState.pluggedState > 0) {
                            slot.pluggedState = lastState.pluggedState
                            lastTimestamp = updatedTimestamp1
                            batteryLevel = lastState.batteryLevel
                        } else if (slot.pluggedState == -1) {
                            slot.pluggedState = value
                        }
                        if (lastState.pluggedState > 0) {
                            dailyStates.clear()
                            dailyStates.add(
                                BatteryEventEntity(
                                    lastState.batteryLevel,
                                    0,
                                    lastState.powerSavingState,
                                    1,
                                    lastState.jalviBexState,
                                    updatedTimestamp1
                                )
                            )
                        }
                    } else if (value in 1..4) {
                        // Values 1 to 4 overwrite the slot. Other values are only logged, but they
                        // are still written into the next slot and into lastState below.
                        slot.pluggedState = value
                    } else {
                        SemLog.i("DC.BatteryEventHistoryDaoImpl", "Invalid plugged state")
                    }

                    // The new value also goes into the next slot, or into slot 0 of the next day
                    // after slot 47, so the following slot starts from it. Day 6 slot 47 has no
                    // next slot.
                    if (currentHourIndex < 47) {
                        HashUtils.getNonNull<LinkedHashMap<Int, BatteryEventEntity?>>(
                            currentDayIndex,
                            dayHourStates
                        )[currentHourIndex + 1]!!.pluggedState = value
                    } else if (currentDayIndex != 6) {
                        dayHourStates[currentDayIndex + 1]!![0]!!.pluggedState = value
                    }
                }
                lastState.pluggedState = value
            } else if (type == 4) {
                if (currentDayIndex < 0) {
                    baseline.powerState = value
                } else {
                    val slot = slotEntry!!
                    // The slot takes the value whether or not it is logged as invalid.
                    slot.powerState = value
                    if (value !in 0..1) {
                        SemLog.i("DC.BatteryEventHistoryDaoImpl", "Invalid power state")
                    } else if (value == 0 && lastState.jalviBexState == 16) {
                        // While protection is on (lastState state 16), a power-off adds an entry
                        // and closes the span. The copy is stored only when the buffer holds at
                        // least two entries, and the buffer is cleared either way.
                        protectBuffer.add(
                            BatteryEventEntity(
                                100,
                                lastState.pluggedState,
                                lastState.powerSavingState,
                                lastState.powerState,
                                16,
                                updatedTimestamp1
                            )
                        )
                        if (protectBuffer.size > 1) {
                            val copy =
                                ArrayList<BatteryEventEntity?>(protectBuffer)
                            protectSetsByDay[currentDayIndex]?.add(copy)
                        }
                        protectBuffer.clear()
                    } else if (value == 1 && lastState.jalviBexState == 16) {
                        // A power-on during protection adds an entry but leaves the span open.
                        protectBuffer.add(
                            BatteryEventEntity(
                                100,
                                lastState.pluggedState,
                                lastState.powerSavingState,
                                lastState.powerState,
                                16,
                                updatedTimestamp1
                            )
                        )

                    }

                    // The same carry into the next slot as for type 2.
                    if (currentHourIndex < 47) {
                        HashUtils.getNonNull<LinkedHashMap<Int, BatteryEventEntity?>>(
                            currentDayIndex,
                            dayHourStates
                        )[currentHourIndex + 1]!!.powerState = value
                    } else if (currentDayIndex != 6) {
                        dayHourStates[currentDayIndex + 1]!![0]!!.powerState = value
                    }
                }
                lastState.powerState = value
            } else if (type == 8) {
                if (currentDayIndex < 0) {
                    baseline.powerSavingState = value
                } else {
                    val slot = slotEntry!!
                    // Once a slot has power saving at 1, later events in that slot do not reset
                    // it, while the next slot always takes the newest value.
                    if (slot.powerSavingState != 1) {
                        slot.powerSavingState = value
                    }
                    if (currentHourIndex < 47) {
                        HashUtils.getNonNull<LinkedHashMap<Int, BatteryEventEntity?>>(
                            currentDayIndex,
                            dayHourStates
                        )[currentHourIndex + 1]!!.powerSavingState = value
                    } else {
                        if (currentDayIndex != 6) {
                            dayHourStates[currentDayIndex + 1]!![0]!!.powerSavingState = value
                        }
                    }
                }
                lastState.powerSavingState = value
            } else if (type == 16) {
                if (currentDayIndex < 0) {
                    baseline.jalviBexState = value
                } else {
                    // Values 0 to 15 end protection: the closing entry is added, and the span is
                    // stored under this event's day when it has two or more entries. Value 16
                    // marks the slot and appends an entry to the open span.
                    if (value in 0..15) {
                            protectBuffer.add(
                                BatteryEventEntity(
                                    100,
                                    lastState.pluggedState,
                                    lastState.powerSavingState,
                                    lastState.powerState,
                                    value,
                                    updatedTimestamp1
                                )
                            )
                        if (protectBuffer.size > 1) {
                            Log.i("DC.BatteryEventHistoryDaoImpl", "Add ProtectBattery Set, dayIndex : $currentDayIndex")
                            val copy =
                                ArrayList<BatteryEventEntity?>(protectBuffer)
                            protectSetsByDay[currentDayIndex]?.add(copy)
                        }
                        protectBuffer.clear()
                    }
                    else if(value == 16){
                        val slot = slotEntry!!
                        slot.jalviBexState = value
                        protectBuffer.add(
                            BatteryEventEntity(
                                100,
                                lastState.pluggedState,
                                lastState.powerSavingState,
                                lastState.powerState,
                                value,
                                updatedTimestamp1
                            )
                        )
                    }
                    else {
                        SemLog.i(
                            "DC.BatteryEventHistoryDaoImpl",
                            "Invalid battery protection state"
                        )
                    }
                }
                // Set even for invalid values, so the checks for 16 elsewhere compare against
                // whatever arrived last.
                lastState.jalviBexState = value
            } else if (type == 32) {
                // Status events are only checked and logged; they change no state.
                if (value !in 1..5) {
                    SemLog.i("DC.BatteryEventHistoryDaoImpl", "Invalid battery status")
                }
            } else {
                SemLog.i(
                    "DC.BatteryEventHistoryDaoImpl",
                    "unused type : $type, value : $value"
                )
            }
        }
        val cal = Calendar.getInstance()
        // Back-fill pass: each -1 field takes the value of the slot before it, so a value spreads
        // forward until the next slot that has its own.
        for (day in 0 until 7) {
            var hour = 0
            while (hour < 48) {
                // Day 6 is filled only up to the slot index of the current time; later day 6 slots
                // keep their -1 fields. The break leaves only the inner loop.
                if ((day != 6 || hour <= BatteryUsageUtils.getHalfHourSlotIndex(cal.getTimeInMillis()))) {
                    val entry = HashUtils.getNonNull<LinkedHashMap<Int, BatteryEventEntity?>>(
                        day,
                        dayHourStates
                    )[hour]
                    // jalviBexState is not back-filled.
                    if (entry!!.batteryLevel == -1
                    ) {
                        // For example, day 4 slot 0 with batteryLevel -1 takes the level of day 3
                        // slot 47.
                        entry.batteryLevel = getState(day, hour)!!.batteryLevel
                    }
                    if (entry.pluggedState == -1
                    ) entry.pluggedState = getState(day, hour)!!.pluggedState
                    if (entry.powerState == -1
                    ) entry.powerState = getState(day, hour)!!.powerState
                    if (entry.powerSavingState == -1
                    ) entry.powerSavingState = getState(day, hour)!!.powerSavingState
                    hour++
                } else break
            }
        }

        // From here the live status refines the result of the replay.
        val bs = BatteryUsageUtils.getBatteryStatus(context)
        plugged = bs != null && bs.pluggedState > 0
        charging = BatteryIntentUtils.isDirectPowerMode(context)
        // Uses the last replayed protection state, not a live reading.
        batteryProtected = lastState.jalviBexState == 16
        val batteryStatus: Intent? = BatteryIntentUtils.getBatteryIntent(context.applicationContext)


        if (batteryStatus != null) batteryStatus.getIntExtra("status", 0) else 0

        val now = System.currentTimeMillis()
        val todayIdx = BatteryUsageUtils.getDaysRemaining(now)
        // If the last event lies on an earlier day than now, an open protection span is carried up
        // to today.
        val lastIdx = BatteryUsageUtils.getDaysRemaining(lastState.timeStamp)
        // 날짜가 바뀌었을 때
        if (todayIdx != lastIdx && todayIdx > 0) {
            fillProtectSpan(lastState.timeStamp, now, todayIdx)
        }

        // bs cannot be null here, because plugged requires it. When plugged, dailyStates restarts
        // with one plugged snapshot at now and batteryLevel takes the live level; otherwise an
        // unplugged snapshot at now is appended.
        if (plugged) {
            batteryLevel = bs!!.batteryLevel
            lastTimestamp = now
            dailyStates.clear()
            dailyStates.add(
                BatteryEventEntity(
                    lastState.batteryLevel,
                    1,
                    lastState.powerSavingState,
                    1,
                    lastState.jalviBexState,
                    lastTimestamp
                )
            )
        } else {
            dailyStates.add(
                BatteryEventEntity(
                    lastState.batteryLevel,
                    0,
                    lastState.powerSavingState,
                    1,
                    lastState.jalviBexState,
                    now
                )
            )
        }
        // An open protection span is closed at now and stored under day 6. If this entry is the
        // only one in the buffer, it stays in protectBuffer.
        if (this.batteryProtected) {
            protectBuffer.add(
                BatteryEventEntity(
                    100,
                    lastState.pluggedState,
                    lastState.powerSavingState,
                    lastState.powerState,
                    16,
                    now
                )
            )
            if (protectBuffer.size > 1) {
                val copy =
                    ArrayList<BatteryEventEntity?>(protectBuffer)
                protectSetsByDay[6]?.add(copy)
                protectBuffer.clear()
            }
        }
    }

    /**
     * Called at a day change during the replay and at the end. It acts only when power was on,
     * protection was 16, currentDay is above 0 and a span is open in protectBuffer.
     */
    fun fillProtectSpan(prevTs: Long, nextTs: Long, currentDay: Int) {

            if (lastState.powerState == 1 && lastState.jalviBexState == 16) {
                val cal = Calendar.getInstance()
                val startDay = BatteryUsageUtils.getDaysRemaining(prevTs)
                if (currentDay > 0) {
                    if (protectBuffer.size > 0) {
                        // Closes the open span at 23:59:59 of prevTs's day and stores it under
                        // startDay. A startDay outside 0..6 has no list, so the safe call stores
                        // nothing there, but the buffer is still cleared.
                        cal.timeInMillis = prevTs
                        cal[Calendar.HOUR_OF_DAY] = 23
                        cal[Calendar.MINUTE] = 59
                        cal[Calendar.SECOND] = 59
                        protectBuffer.add(
                            BatteryEventEntity(
                                100,
                                lastState.pluggedState,
                                lastState.powerSavingState,
                                lastState.powerState,
                                16,
                                cal.timeInMillis
                            )
                        )
                        val n = protectBuffer.size
                        if (n > 1) {
                            val copy: ArrayList<BatteryEventEntity?> =
                                ArrayList<BatteryEventEntity?>(protectBuffer)
                            protectSetsByDay[startDay]?.add(copy)
                            protectBuffer.clear()
                        }
                        // Each day strictly between the two gets a full-day span. For example,
                        // startDay 2 and currentDay 5 give span 3, so days 3 and 4 each get
                        // 00:00:00 to 23:59:59, and day 5 is handled below.
                        val span = currentDay - startDay

                        if (span > 1) {
                            var i = 1
                            while (i < span) {
                                val allDay = startDay + i
                                // Days outside the grid have no list and are skipped.
                                if (allDay in 0..6) {
                                    // Each day is computed as prevTs plus i days, so dates stay
                                    // correct across month ends.
                                    cal.timeInMillis = prevTs
                                    cal.add(Calendar.DAY_OF_YEAR, i)
                                    cal[Calendar.HOUR_OF_DAY] = 0
                                    cal[Calendar.MINUTE] = 0
                                    cal[Calendar.SECOND] = 0
                                    val dayStart = BatteryEventEntity(
                                        100,
                                        lastState.pluggedState,
                                        lastState.powerSavingState,
                                        lastState.powerState,
                                        16,
                                        cal.timeInMillis
                                    )
                                    cal[Calendar.HOUR_OF_DAY] = 23
                                    cal[Calendar.MINUTE] = 59
                                    cal[Calendar.SECOND] = 59
                                    val dayEnd = BatteryEventEntity(
                                        100,
                                        lastState.pluggedState,
                                        lastState.powerSavingState,
                                        lastState.powerState,
                                        16,
                                        cal.timeInMillis
                                    )
                                    val copy = ArrayList<BatteryEventEntity?>()
                                    copy.add(dayStart)
                                    copy.add(dayEnd)
                                    protectSetsByDay[allDay]?.add(copy)
                                }
                                i++
                            }
                        }
                        // Reopens the span at midnight of nextTs's day, so when it later closes,
                        // the rest of the span lands on that day.
                        cal.timeInMillis = nextTs
                        cal[Calendar.HOUR_OF_DAY] = 0
                        cal[Calendar.MINUTE] = 0
                        cal[Calendar.SECOND] = 0
                        protectBuffer.add(
                            BatteryEventEntity(
                                100,
                                lastState.pluggedState,
                                lastState.powerSavingState,
                                lastState.powerState,
                                16,
                                cal.timeInMillis
                            )
                        )
                    }
                }
            }
        }
}
