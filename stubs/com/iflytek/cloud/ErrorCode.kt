// Stand-in for the iFlytek speech SDK's ErrorCode constants, which no registry serves.
package com.iflytek.cloud

object ErrorCode {
  const val SUCCESS = 0
  const val ERROR_COMPONENT_NOT_INSTALLED = 21002
}
