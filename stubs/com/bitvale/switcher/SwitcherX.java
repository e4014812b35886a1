// Stand-in for SwitcherX of the bitvale switcher library (not served by any registry): the standard
// toggle built on the Switcher stand-in.
package com.bitvale.switcher;

import android.content.Context;
import android.util.AttributeSet;

public class SwitcherX extends Switcher {
  public SwitcherX(Context context) { this(context, null); }

  public SwitcherX(Context context, AttributeSet attrs) { this(context, attrs, 0); }

  public SwitcherX(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
}
