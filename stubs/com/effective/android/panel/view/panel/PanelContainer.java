// Stand-in for PanelContainer of the effective.android panelSwitchHelper library (not served here): the
// area under the content that holds the PanelViews.
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelContainer extends FrameLayout {
  public PanelContainer(Context context) { this(context, null); }

  public PanelContainer(Context context, AttributeSet attrs) { super(context, attrs); }
}
