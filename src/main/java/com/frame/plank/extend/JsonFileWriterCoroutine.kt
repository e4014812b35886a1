/*
 * Serializes any object to JSON, creates the file at path, writes the text into it and returns the
 * file.
 */
package com.frame.plank.extend

import app.util2.AppServices
import app.util.FileUtils
import app.util.JsonUtils
import java.io.File

suspend fun JsonFileWriterCoroutine(path:String,any: Any):File {
    val file = File(path);
    FileUtils.createFile(file.absolutePath)
    val json = JsonUtils.toJson(any)
    AppServices.writeText(file, json)
    return file
}
