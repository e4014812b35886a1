// Stand-in for XPopup's popup settings (com.lxj:xpopup, not served): the viewer is shown with its
// defaults, so it holds none.
package popup

class PopupOptions
