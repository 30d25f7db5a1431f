package app.ebs.card

import app.ebs.repository.EbsAppDataRepositoryImpl
import app.ralrotec.EbsDao
import com.samsung.android.sm.powermode.ebs.data.EbsAppData

/**
 * Saves the user's choice of an essential app for extreme battery saver: kind 1 keeps the app
 * (it was checked), kind 0 takes it off the kept apps.
 */
class EbsCardBuilder(
    private val repository: EbsAppDataRepositoryImpl,
    private val appData: EbsAppData,
    private val kind: Int
) {
    operator fun invoke() {
        if (kind == 0) {
            EbsDao.deleteAppData(repository.application, appData)
        } else {
            EbsDao.insertApp(repository.application, appData)
        }
    }
}
