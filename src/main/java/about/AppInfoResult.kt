package about

/**
 * The about page's update check result, under the name the result dispatcher imports.
 */
typealias AppInfoResult = status.UpdateCheckStatus
