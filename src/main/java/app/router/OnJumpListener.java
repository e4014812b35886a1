package app.router;

/**
 * Listener of the router's jumps; the router keeps none (RouteRequest.setOnJumpListener ignores it).
 */
public interface OnJumpListener {
}
