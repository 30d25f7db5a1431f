// Stand-in name for Compose UI's Shadow (graphics.ShadowValue) as called under app.graphics.MaskPose.
package app.graphics

typealias MaskPose = graphics.ShadowValue
