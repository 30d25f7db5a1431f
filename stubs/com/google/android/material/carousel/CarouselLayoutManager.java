// Stand-in for Material CarouselLayoutManager.
package com.google.android.material.carousel;

public class CarouselLayoutManager {
}
