/*
 * Pairs a form field key with a file and optional body.
 */
package http.request

import okhttp3.RequestBody
import java.io.File

class FilePart(val key: String, val file: File, val body: RequestBody?)
