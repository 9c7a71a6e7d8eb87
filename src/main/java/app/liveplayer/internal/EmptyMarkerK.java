/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package app.liveplayer.internal;

public class EmptyMarkerK {
}
