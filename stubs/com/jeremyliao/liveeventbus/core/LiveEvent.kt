// Stand-in for LiveEventBus (com.jeremyliao:live-event-bus-x, not served): the marker of an event
// class sent through the bus.
package com.jeremyliao.liveeventbus.core

interface LiveEvent
