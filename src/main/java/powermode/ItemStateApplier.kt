package powermode

typealias ItemStateApplier = app.powermode.DisplayHandler
