package com.samsung.android.sm.cleaner.scpm;

import kd.ScpmSetting;

/**
 * Interface for SCPM data source managers.
 *
 * This interface defines the contract for managers that retrieve SCPM configuration data
 * from different sources (SCPM SDK(C) vs SCPM SDK(S)). Implementations of this interface
 * handle the specific details of retrieving and parsing SCPM data according to their
 * version requirements.
 *
 * The interface follows the Strategy pattern, allowing different data sources to be
 * used interchangeably while maintaining a consistent API for data consumers.
 */
public interface IScpmDataManager {

    /**
     * Retrieves the current SCPM configuration data from the appropriate source.
     *
     * This method should handle all the complexity of determining which data source
     * to use, parsing the data according to the source format, and choosing between data
     * from multiple sources if necessary. Implementations should always return a valid
     * ScpmSetting object, using default values if data is unavailable.
     *
     * @return ScpmSetting containing the current SCPM configuration data.
     *         Never returns null - uses default values if data is unavailable.
     */
    ScpmSetting getScpmData();

    /**
     * Initializes the SCPM data manager and underlying SDK if necessary.
     *
     * This method handles SDK-specific initialization requirements:
     * - SCPM SDK(C): Registers package with SCPM SDK(C) and initializes its configuration
     * - SCPM SDK(S): Performs SCSP SDK setup and initialization
     * - Empty Manager: No-op, returns false
     *
     * @return true if initialization succeeded or was not needed, false if initialization failed
     */
    boolean initialize();
}
