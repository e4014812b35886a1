package state

/**
 * State shared by the app's services; the services keep one and hand it on.
 */
class SharedState
