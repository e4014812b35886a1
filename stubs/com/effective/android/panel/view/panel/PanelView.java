// Stand-in for PanelView of the effective.android panelSwitchHelper library (not served here): one
// switchable panel inside a PanelContainer.
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelView extends FrameLayout {
  public PanelView(Context context) { this(context, null); }

  public PanelView(Context context, AttributeSet attrs) { super(context, attrs); }
}
