// Stand-in for DslTabLayoutConfig of the angcyo DslTabLayout library (not served here): holds the
// selection callback of a DslTabLayout.
package com.angcyo.tablayout

open class DslTabLayoutConfig(val tabLayout: DslTabLayout) {
  /** (fromIndex, selectIndexList, reselect, fromUser) */
  var onSelectIndexChange: ((Int, List<Int>, Boolean, Boolean) -> Unit)? = null
}
