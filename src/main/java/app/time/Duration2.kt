package app.time

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

class Duration2:Comparable<Duration2> {
    companion object {
        const val ZERO: Int = 0
        const val INFINITE: Long = Long.MAX_VALUE
        /**
         * Not Long.MIN_VALUE, so it is a distinct sentinel mapped to Long.MIN_VALUE by convert2.
         */
        const val NEG_INFINITE: Long = -9223372036854775805L

        @JvmStatic
        fun sign(l: Long): Int = l.compareTo(0L)

        /**
         * Converts the raw value [l] to [unit]; [INFINITE] and [NEG_INFINITE] map to [Long.MAX_VALUE] and [Long.MIN_VALUE].
         * The lowest bit of [l] selects the source unit: 0 for nanoseconds, 1 for milliseconds.
         */
        @JvmStatic
        fun convert2(l: Long,unit: DurationUnit): Long {

                return if (l == INFINITE)
                    Long.MAX_VALUE
                else if (l == NEG_INFINITE)
                    Long.MIN_VALUE
                else {

                        // The shift drops the unit bit; for example, 7 gives 3 milliseconds and 6
                        // gives 3 nanoseconds.
                        var value = l shr 1
                    var  sourceUnit = if ((l.toInt() and 1) == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS

                        // TimeUnit.convert saturates at Long limits instead of overflowing.
                        return unit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())


                    }


        }
    }

    // instances hold no value, so all compare equal
    override fun compareTo(other: Duration2): Int = 0

}
