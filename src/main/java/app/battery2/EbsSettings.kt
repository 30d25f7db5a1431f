package app.battery2

/** Takes back an item that was registered and is still pending (an observer filter or block). */
interface EbsSettings {
    fun removePendingItem()
}
