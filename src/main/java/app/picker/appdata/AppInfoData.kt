package app.picker.appdata

/**
 * What a row of the app picker is made from: an app or a category.
 */
interface AppInfoData
