package app.reflect

/**
 * Visibility of an [Invocable].
 */
enum class Visibility {
    /**
     * Order matters if ordinals are compared or stored.
     */
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
