/*
 * Stateless class holding only an empty public constructor.
 */
package app.cropper.ui;

public class EmptyMarker {
    public EmptyMarker() {
    }
}
