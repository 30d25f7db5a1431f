// Stand-in name for Compose text's TextGeometricTransform (textstyle.GeometricTransform) as called under
// app.style.TransformValue.
package app.style

typealias TransformValue = textstyle.GeometricTransform
