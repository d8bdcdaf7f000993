package app.marker

/** Marker interface. */
interface Scoped
