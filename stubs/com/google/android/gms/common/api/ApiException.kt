// Stands in for the Google Play services API error (not served here): a failed call with its
// status code.
package com.google.android.gms.common.api

class ApiException(val statusCode: Int, message: String) : Exception(message)
