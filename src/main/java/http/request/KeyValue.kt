package http.request

/**
 * The value is sent through toString(), and encoded controls whether it is URL-encoded or added
 * pre-encoded.
 */
class KeyValue(val key: String, val value: Any?, val encoded: Boolean) {

    // Two params count as equal when their keys match
    override fun equals(other: Any?): Boolean {
        return if (other is KeyValue) other.key == key else super.equals(other)
    }

    override fun hashCode(): Int = key.hashCode()
}
