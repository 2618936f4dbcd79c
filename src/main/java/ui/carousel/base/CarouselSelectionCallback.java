/*
 * Takes a selected position; BaseCardCarousel implements it for snap selection.
 */
package ui.carousel.base;

public interface CarouselSelectionCallback {
    void onItemSelected(int position);
}
