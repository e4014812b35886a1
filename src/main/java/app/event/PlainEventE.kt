package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** Posted by the book source editor's menu ("二维码导入"); the source manager starts a QR scan on it. */
class PlainEventE : LiveEvent
