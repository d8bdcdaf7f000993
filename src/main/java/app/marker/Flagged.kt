package app.marker

/** Marker interface. */
interface Flagged
