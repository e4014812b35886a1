/*
 * Closed set of commands a caller can issue; only Seek and Load carry data.
 */
package app.commands

sealed class Command {
    object Start : Command()
    object Stop : Command()
    object Reset : Command()
    class Seek(val position: Int) : Command()
    class Load(val sourceId: String, val priority: Int) : Command()
}
