package score.workers

/** The suspicious apps worker under the name its app filter takes it by. */
typealias SuspiciousAppsWorker = SuspiciousAdsUninstallWorker
