/*
 * Lists every event type as a fixed pair of an EventCategory and an EventGroup, set when the
 * constant is built and exposed as public final fields. Constants are declared in blocks, with
 * UNKNOWN first and then the TIME, PLACE and OCCASION entries, and each group's members are kept
 * together. Code that needs a coarse bucket reads category. Code that needs related events, such
 * as a start and its FINISH_ form, reads group.
 */
package event.model;

import static event.model.EventCategory.OCCASION;
import static event.model.EventCategory.PLACE;
import static event.model.EventCategory.TIME;

public enum EventType {
    /**
     * Declaration order fixes ordinal() and the order of values(), so a constant inserted mid-list
     * shifts the ordinal of every constant after it.
     */
    UNKNOWN(EventCategory.UNKNOWN, EventGroup.UNKNOWN),

    // Time
    BEFORE_BEDTIME(TIME, EventGroup.SLEEP_TIME),
    /**
     * BEFORE_BEDTIME, PROBABLY_ASLEEP and BEFORE_WAKEUP_TIME are the three SLEEP_TIME members.
     */
    PROBABLY_ASLEEP(TIME, EventGroup.SLEEP_TIME),
    BEFORE_WAKEUP_TIME(TIME, EventGroup.SLEEP_TIME),
    /**
     * These are TIME entries in COMMUTING_TIME, a different group from the COMMUTING occasion
     * constants further down.
     */
    BEFORE_COMMUTING_TO_WORK_TIME(TIME, EventGroup.COMMUTING_TIME),
    BEFORE_COMMUTING_TO_SCHOOL_TIME(TIME, EventGroup.COMMUTING_TIME),
    BEFORE_COMMUTING_TO_HOME_TIME(TIME, EventGroup.COMMUTING_TIME),

    /**
     * UPCOMING_EVENT is the largest group here, with 23 TIME constants from MEAL_TIME to
     * GETAJOB_TIME.
     */
    MEAL_TIME(TIME, EventGroup.UPCOMING_EVENT),
    MEETING_TIME(TIME, EventGroup.UPCOMING_EVENT),
    EXERCISE_TIME(TIME, EventGroup.UPCOMING_EVENT),
    WATCHINGMOVIE_TIME(TIME, EventGroup.UPCOMING_EVENT),
    WATCHINGSHOW_TIME(TIME, EventGroup.UPCOMING_EVENT),
    NIGHTLIFE_TIME(TIME, EventGroup.UPCOMING_EVENT),
    INSTITUTE_TIME(TIME, EventGroup.UPCOMING_EVENT),
    SHOPPING_TIME(TIME, EventGroup.UPCOMING_EVENT),
    HOSPITAL_TIME(TIME, EventGroup.UPCOMING_EVENT),
    YEARENDPARTY_TIME(TIME, EventGroup.UPCOMING_EVENT),
    REUNIONDAY_TIME(TIME, EventGroup.UPCOMING_EVENT),
    WEDDINGANNIVERSARY_TIME(TIME, EventGroup.UPCOMING_EVENT),
    TRIP_TIME(TIME, EventGroup.UPCOMING_EVENT),
    BIRTHDAY_TIME(TIME, EventGroup.UPCOMING_EVENT),
    BIZTRIP_TIME(TIME, EventGroup.UPCOMING_EVENT),
    MARRIAGE_TIME(TIME, EventGroup.UPCOMING_EVENT),
    SCHOOLENTRANCE_TIME(TIME, EventGroup.UPCOMING_EVENT),
    PROM_TIME(TIME, EventGroup.UPCOMING_EVENT),
    GRADUATION_TIME(TIME, EventGroup.UPCOMING_EVENT),
    MOVINGHOME_TIME(TIME, EventGroup.UPCOMING_EVENT),
    BABYBIRTH_TIME(TIME, EventGroup.UPCOMING_EVENT),
    RESIGNATION_TIME(TIME, EventGroup.UPCOMING_EVENT),
    GETAJOB_TIME(TIME, EventGroup.UPCOMING_EVENT),

    /**
     * CURRENT_PLACE holds twelve PLACE constants, including UNKNOWN_PLACE and LOCATION_OFF.
     */
    HOME(PLACE, EventGroup.CURRENT_PLACE),
    WORK(PLACE, EventGroup.CURRENT_PLACE),
    SCHOOL(PLACE, EventGroup.CURRENT_PLACE),
    CAR(PLACE, EventGroup.CURRENT_PLACE),
    USER_DEFINED_PLACE(PLACE, EventGroup.CURRENT_PLACE),
    FREQUENTLY_VISITED_PLACE(PLACE, EventGroup.CURRENT_PLACE),
    NEAR_HOME(PLACE, EventGroup.CURRENT_PLACE),
    NEAR_WORK(PLACE, EventGroup.CURRENT_PLACE),
    NEAR_SCHOOL(PLACE, EventGroup.CURRENT_PLACE),
    OUT_AND_ABOUT(PLACE, EventGroup.CURRENT_PLACE),
    UNKNOWN_PLACE(PLACE, EventGroup.CURRENT_PLACE),
    LOCATION_OFF(PLACE, EventGroup.CURRENT_PLACE),

    /**
     * ALT_PLACE is its own group, so a CURRENT_PLACE check does not match ALT_HOME or the other
     * ALT_ constants.
     */
    ALT_OUT_AND_ABOUT(PLACE, EventGroup.ALT_PLACE),
    ALT_HOME(PLACE, EventGroup.ALT_PLACE),
    ALT_WORK(PLACE, EventGroup.ALT_PLACE),
    ALT_LOCATION_OFF(PLACE, EventGroup.ALT_PLACE),

    DAILY_LIVING_AREA(PLACE, EventGroup.DAILY_LIVING),
    UNUSUAL_AREA(PLACE, EventGroup.DAILY_LIVING),

    HOME_COUNTRY(PLACE, EventGroup.COUNTRY_INFO),
    FOREIGN_COUNTRY(PLACE, EventGroup.COUNTRY_INFO),

    EXERCISED_PLACE_IN(PLACE, EventGroup.EXERCISE_PLACE),
    EXERCISED_PLACE_OUT(PLACE, EventGroup.EXERCISE_PLACE),

    /**
     * HEADING_TO, FINISH_HEADING and CANCELED_HEADING share DESTINATION_PREDICTION, so one group
     * check covers all three.
     */
    HEADING_TO(PLACE, EventGroup.DESTINATION_PREDICTION),
    FINISH_HEADING(PLACE, EventGroup.DESTINATION_PREDICTION),
    CANCELED_HEADING(PLACE, EventGroup.DESTINATION_PREDICTION),

    LEISURE_PLACE(PLACE, EventGroup.CURRENT_POI),
    SPORTS_PLACE(PLACE, EventGroup.CURRENT_POI),
    AIRPORT(PLACE, EventGroup.CURRENT_POI),
    SHOPPING_PLACE(PLACE, EventGroup.CURRENT_POI),
    ELECTRONICS_STORE(PLACE, EventGroup.CURRENT_POI),

    // Occasion
    BEFORE_DRIVING(OCCASION, EventGroup.DRIVING),
    /**
     * From BEFORE_DRIVING to the end, every constant has category OCCASION. The DRIVING group has
     * five members.
     */
    DRIVING(OCCASION, EventGroup.DRIVING),
    FINISH_DRIVING(OCCASION, EventGroup.DRIVING),
    PARKING(OCCASION, EventGroup.DRIVING),
    CANCEL_DRIVING(OCCASION, EventGroup.DRIVING),

    TRANSPORTING(OCCASION, EventGroup.TRANSPORTING),
    FINISH_TRANSPORTING(OCCASION, EventGroup.TRANSPORTING),

    COMMUTING_TO_WORK(OCCASION, EventGroup.COMMUTING),
    COMMUTING_TO_SCHOOL(OCCASION, EventGroup.COMMUTING),
    COMMUTING_TO_HOME(OCCASION, EventGroup.COMMUTING),
    FINISH_COMMUTING(OCCASION, EventGroup.COMMUTING),
    CANCELLED_COMMUTING(OCCASION, EventGroup.COMMUTING),

    /**
     * WAKEUP also groups ASLEEP and AWAKE, so a test on the WAKEUP group matches all three.
     */
    WAKEUP(OCCASION, EventGroup.WAKEUP),
    ASLEEP(OCCASION, EventGroup.WAKEUP),
    AWAKE(OCCASION, EventGroup.WAKEUP),

    ON_TRIP(OCCASION, EventGroup.TRIP),
    FINISH_TRIP(OCCASION, EventGroup.TRIP),
    CANCELLED_TRIP(OCCASION, EventGroup.TRIP),

    REFRESHING(OCCASION, EventGroup.REFRESHING),
    FINISH_REFRESHING(OCCASION, EventGroup.REFRESHING),

    MUSIC_LISTENING(OCCASION, EventGroup.MUSIC_LISTENING),
    FINISH_MUSIC_LISTENING(OCCASION, EventGroup.MUSIC_LISTENING),

    /**
     * From here on, each group except PRESENCE and LORVETRA holds exactly an activity and its
     * FINISH_ form.
     */
    WORKING(OCCASION, EventGroup.WORKING),
    FINISH_WORKING(OCCASION, EventGroup.WORKING),

    STUDYING(OCCASION, EventGroup.STUDYING),
    FINISH_STUDYING(OCCASION, EventGroup.STUDYING),

    ONLINE_SHOPPING(OCCASION, EventGroup.ONLINE_SHOPPING),
    FINISH_ONLINE_SHOPPING(OCCASION, EventGroup.ONLINE_SHOPPING),

    /**
     * PRESENCE holds six constants, giving in, out and unavailable states for home and for work.
     */
    HOME_IN(OCCASION, EventGroup.PRESENCE),
    HOME_OUT(OCCASION, EventGroup.PRESENCE),
    HOME_UNAVAILABLE(OCCASION, EventGroup.PRESENCE),
    WORK_IN(OCCASION, EventGroup.PRESENCE),
    WORK_OUT(OCCASION, EventGroup.PRESENCE),
    WORK_UNAVAILABLE(OCCASION, EventGroup.PRESENCE),

    EXERCISING(OCCASION, EventGroup.EXERCISING),
    FINISH_EXERCISING(OCCASION, EventGroup.EXERCISING),

    EATING(OCCASION, EventGroup.EATING),
    FINISH_EATING(OCCASION, EventGroup.EATING),

    COOKING(OCCASION, EventGroup.COOKING),
    FINISH_COOKING(OCCASION, EventGroup.COOKING),

    WATCHING_SPORTS(OCCASION, EventGroup.WATCHING_SPORTS),
    FINISH_WATCHING_SPORTS(OCCASION, EventGroup.WATCHING_SPORTS),

    GARDENING(OCCASION, EventGroup.GARDENING),
    FINISH_GARDENING(OCCASION, EventGroup.GARDENING),

    CARING_PETS(OCCASION, EventGroup.CARING_PETS),
    FINISH_CARING_PETS(OCCASION, EventGroup.CARING_PETS),

    CARING_CHILDREN(OCCASION, EventGroup.CARING_CHILDREN),
    FINISH_CARING_CHILDREN(OCCASION, EventGroup.CARING_CHILDREN),

    PLAYING_GAMES(OCCASION, EventGroup.PLAYING_GAMES),
    FINISH_PLAYING_GAMES(OCCASION, EventGroup.PLAYING_GAMES),

    RELAXING(OCCASION, EventGroup.RELAXING),
    FINISH_RELAXING(OCCASION, EventGroup.RELAXING),

    NIGHTLIFE(OCCASION, EventGroup.NIGHTLIFE),
    FINISH_NIGHTLIFE(OCCASION, EventGroup.NIGHTLIFE),

    WALKING(OCCASION, EventGroup.WALKING),
    FINISH_WALKING(OCCASION, EventGroup.WALKING),

    /**
     * Last constant, so the semicolon ends the list. LORVETRA has no FINISH_ counterpart.
     */
    LORVETRA(OCCASION, EventGroup.LORVETRA);

    /**
     * Both fields are final and set only by the constructor, so a constant's pairing cannot change
     * at run time.
     */
    public final EventCategory category;
    public final EventGroup group;

    /**
     * Enum constructors are implicitly private, so the pairings declared above are the only ones
     * that exist. Arguments come in the order category, then group.
     */
    EventType(EventCategory category, EventGroup group) {
        this.category = category;
        this.group = group;
        String categoryInitial = category.initial;
        String groupCode = group.code;
    }
}
