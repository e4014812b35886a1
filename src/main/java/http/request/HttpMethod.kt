/*
 * Lists the HTTP verbs; each isX check compares the constant's name.
 */
package http.request

enum class HttpMethod {

    GET,
    HEAD,
    POST,
    PUT,
    PATCH,
    DELETE;

    fun isGet() = name == "GET"

    fun isPost() = name == "POST"

    fun isPut() = name == "PUT"

    fun isPatch() = name == "PATCH"

    fun isDelete() = name == "DELETE"

    fun isHead() = name == "HEAD"
}
