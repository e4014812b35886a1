// Stand-in for LinearContentContainer of the effective.android panelSwitchHelper library (not served
// here): the vertical content area of a PanelSwitchLayout.
package com.effective.android.panel.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearContentContainer extends LinearLayout {
  public LinearContentContainer(Context context) { this(context, null); }

  public LinearContentContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }
}
