// Stand-in for Glance LayoutType (short name m2_2): the kind of view an element is translated into.
package app.dispatch2

enum class m2_2 {
    Root,
    Box,
    Frame,
    Row,
    RadioRow,
    Column,
    RadioColumn,
    Text,
    SeslTextFirstStrong,
    ImageCrop,
    ImageCropDecorative,
    ImageFit,
    ImageFitDecorative,
    ImageFillBounds,
    ImageFillBoundsDecorative,
    CircularProgressIndicator,
}
