/*
 * Kind 0 loads battery data at index through an EbsMainViewModel's repository and returns Unit;
 * any other kind returns the header store's result.
 */
package ebs.viewmodel

import app.menu.view.AppListHeaderComposable
import app.dispatch2.k_2
import app.dispatch2.s0_2

suspend fun ebsLoad(kind: Int, index: Int, source: Any): Any? {
    if (kind != 0) {
        return (source as AppListHeaderComposable).store.a(s0_2(k_2(index, null), null, 2))
    } else {
        (source as EbsMainViewModel).repository.loadBatteryData(index)
        return Unit
    }
}
