package com.frame.plank.router.mine

import app.router.RouteRequest

/**
 * The mine module's user center, found by its route and made ready before use.
 */
fun getUserCenterService(): IUserCenterService {
  val service = RouteRequest("/mine/UserCenterService").navigate(null, null) as IUserCenterService
  service.prepare()
  return service
}
