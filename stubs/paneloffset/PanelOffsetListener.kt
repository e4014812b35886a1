// Stand-in for the content-offset listener of the panel-switch helper library (not served here): the
// view with containerId is moved up by adjustOffset(keyboard height) while the keyboard shows.
package paneloffset

interface PanelOffsetListener {
    val containerId: Int
    fun adjustOffset(panelHeight: Int): Int
}
