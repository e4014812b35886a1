/*
 * Exercises SpUtils on Robolectric's shared preferences: cached instances by file name, encoded
 * storage, defaults for missing or non-numeric values, and removal. setUp saves and then clears
 * the process-wide maps so that every test builds fresh instances, and tearDown puts the saved
 * maps back.
 */
package app.util

import android.app.Application
import android.content.Context
import app.AppHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpUtilsTest {

  private lateinit var app: Application

  private lateinit var saved: SpUtilsState

  @Before
  fun setUp() {
    saved = SpUtilsState()
    app = RuntimeEnvironment.getApplication()
    AppHolder.application = app
    SpUtils.prefsMap.clear()
    SpUtils.instanceMap.clear()
  }

  /** Later classes keep SpUtils instances (PlankCacheConfig's) over the files cleared here. */
  @After
  fun tearDown() {
    saved.restore()
  }

  @Test
  fun valuesStoredThroughOneInstanceAreReadThroughAnother() {
    val first = SpUtils.getInstance(app, "sp_test")
    // A call with only the name returns the instance that the earlier call with a context cached,
    // as the very same object.
    assertSame(first, SpUtils.getInstance("sp_test"))
    first.putString("name", "reader")
    // putInt takes the value first and the key second, the reverse order of putString.
    first.putInt(42, "count")
    first.putBoolean("night", true)

    // Built directly, this instance skips the cache, so the reads below show that the data lives
    // in the preferences file and not in the first object.
    val other = SpUtils("sp_test")
    assertEquals("reader", other.getString2("name"))
    assertEquals(42, other.getInt(0, "count"))
    assertTrue(other.getBoolean("night", false))
    assertTrue(other.contains2("name"))
  }

  @Test
  fun keysAndValuesAreNotStoredInPlainText() {
    SpUtils.getInstance(app, "sp_plain").putString("token", "secret-value")
    val raw = app.getSharedPreferences("sp_plain", Context.MODE_PRIVATE).all
    assertFalse(raw.containsKey("token"))
    assertFalse(raw.values.contains("secret-value"))
    // One put gives exactly one raw entry, whatever form the stored key and value take.
    assertEquals(1, raw.size)
  }

  @Test
  fun missingAndRemovedKeysFallBackToDefaults() {
    val sp = SpUtils.getInstance(app, "sp_defaults")
    assertEquals("none", sp.getStringOr("absent", "none"))
    assertEquals(7L, sp.getLong(7L, "absent"))
    sp.putString("word", "abc")
    // A stored value that is no number reads as -1, not as the default.
    assertEquals(-1, sp.getInt(5, "word"))
    assertEquals(-1L, sp.getLong(5L, "word"))
    // remove2 drops the key, so contains2 reports it absent.
    sp.remove2("word")
    assertFalse(sp.contains2("word"))
    sp.putString("a", "1")
    sp.clear2()
    // After clear2 a missing string reads back as an empty string, not as an error.
    assertEquals("", sp.getString2("a"))
  }
}
