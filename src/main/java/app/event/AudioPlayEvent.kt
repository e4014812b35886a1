package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Posted when the audiobook play state changes; state is AudioPlay.playState (0 stopped,
 * 1 playing, 2 loading, 3 paused).
 */
class AudioPlayEvent(val state: Int) : LiveEvent
