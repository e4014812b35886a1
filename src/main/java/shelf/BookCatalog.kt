package shelf

import app.router.RouteRequest
import books.saveBook

/**
 * The book detail's route to a book's rating page (the review header's send button): [context] is
 * the book's uuid, the key of its reviews; the page is the one books.saveBook routes to.
 */
object BookCatalog {
    fun addBook(context: String, name: String, author: String, cover: String): RouteRequest =
        saveBook(context, name, author, cover)
}
