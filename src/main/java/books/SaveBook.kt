/*
 * Builds a route to a fragment-hosting page that names the rating fragment and carries the book's
 * fields as string extras.
 */
package books

import app.router.RouteRequest

/**
 * The route to the rating page of a book (FragmentMeshBookScore), with the book it rates: the
 * keys that page reads (bookUUID, bookName, bookAuthor, bookCover).
 */
fun saveBook(bookUUID: String, bookName: String, bookAuthor: String, bookCover: String): RouteRequest {
    // The host route carries the fragment to show under KEY_FRAGMENT.
    val request = RouteRequest.fromUri("/plank/bind_fragment")
    request.putString("KEY_FRAGMENT", "/fengshen/fragment_mesh_book_score")
    // putInt takes the value before the key, the reverse of putString.
    request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
    request.putString("bookUUID", bookUUID)
    request.putString("bookName", bookName)
    request.putString("bookAuthor", bookAuthor)
    request.putString("bookCover", bookCover)
    return request
}
