package app.ralrotec

typealias EbsAppType = app.ebs.EbsAppType
