/*
 * An empty class with no fields or methods.
 */
package app.misc.callbacks;

public class PlaceholderHolder {
}
