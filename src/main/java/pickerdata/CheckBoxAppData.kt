package pickerdata

/** A check-box row of the app picker: the picker model's check-box row data. */
typealias CheckBoxAppData = androidx.picker.model.AppData.ListCheckBoxAppData
