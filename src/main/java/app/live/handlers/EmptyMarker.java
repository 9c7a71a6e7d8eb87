package app.live.handlers;

// Marker type taken by the constructors of UserListManager's nested classes
public class EmptyMarker {}
