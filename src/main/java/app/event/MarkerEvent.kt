/*
 * LiveEvent with no fields, so its type alone is the signal.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class MarkerEvent :LiveEvent
