package app.marker

/** Marker interface. */
interface Tagged
