package location

/** Location state kept for a location manager; nothing of it is read yet. */
class LocationState
