package event.model;

/**
 * The group an EventType belongs to; every member of a group shares one category. Constants are
 * in the order EventType first names them.
 */
public enum EventGroup {
    UNKNOWN,
    SLEEP_TIME,
    COMMUTING_TIME,
    UPCOMING_EVENT,
    CURRENT_PLACE,
    ALT_PLACE,
    DAILY_LIVING,
    COUNTRY_INFO,
    EXERCISE_PLACE,
    DESTINATION_PREDICTION,
    CURRENT_POI,
    DRIVING,
    TRANSPORTING,
    COMMUTING,
    WAKEUP,
    TRIP,
    REFRESHING,
    MUSIC_LISTENING,
    WORKING,
    STUDYING,
    ONLINE_SHOPPING,
    PRESENCE,
    EXERCISING,
    EATING,
    COOKING,
    WATCHING_SPORTS,
    GARDENING,
    CARING_PETS,
    CARING_CHILDREN,
    PLAYING_GAMES,
    RELAXING,
    NIGHTLIFE,
    WALKING,
    LORVETRA;

    /**
     * The group's name, as carried with each type of the group.
     */
    public final String code = name();
}
