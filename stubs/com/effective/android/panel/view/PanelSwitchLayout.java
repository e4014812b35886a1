// Stand-in for PanelSwitchLayout of the effective.android panelSwitchHelper library (not served here):
// the vertical container that holds a content area above a panel area.
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PanelSwitchLayout extends LinearLayout {
  public PanelSwitchLayout(Context context) { this(context, null); }

  public PanelSwitchLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }
}
