// Stand-in for Compose text's TextGeometricTransform (as textstyle.GeometricTransform): horizontal scale and skew.
package textstyle

class GeometricTransform(val scaleX: Float, val skewX: Float)
