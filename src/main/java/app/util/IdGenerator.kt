package app.util

/**
 * Ids that grow with time and never repeat within the process: the app clock in milliseconds
 * times 1000 plus a sequence number; a second id in the same millisecond takes the next number.
 */
class IdGenerator {

  private var lastId = 0L

  @Synchronized
  fun nextId(): Long {
    // At clock 1,700 ms the id is 1,700,000, and a second call in the same millisecond gives
    // 1,700,001. If the clock goes back, lastId + 1 still wins, so ids keep rising.
    val id = maxOf(AppSettings.currentTime() * 1000, lastId + 1)
    lastId = id
    return id
  }
}
