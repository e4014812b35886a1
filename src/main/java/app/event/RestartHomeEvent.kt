package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** Posted by the home service to restart home (HomeService.reStartHome); home starts itself again on it. */
class RestartHomeEvent : LiveEvent
