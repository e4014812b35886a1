package com.frame.book.page.meshstore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Shows the slogans in turn, switching every 10 seconds while the scope is active
internal
suspend fun CoroutineScope.sloganLoop(
  fragment: FragmentMeshBookStore,
  texts: List<String>,
) {
  var index = 0
  val size = texts.size
  while (isActive) {
    // The modulo wraps the index, e.g. with 3 slogans index 4 shows texts[1]; an empty list throws
    // ArithmeticException here.
    fragment.viewBinding.tsSlogan.setText(texts[index % size])
    index++
    delay(10000)
  }
}
