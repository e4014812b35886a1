// Stand-in for the iFlytek speech SDK's InitListener, which no registry serves.
package com.iflytek.cloud

fun interface InitListener {
  fun onInit(code: Int)
}
