/*
 * Speed setters check a requested speed against getSpeedRange before storing it.
 */
package com.frame.tts.engine

/**
 * The speed setting of one speech engine: the stored speed and the range the engine accepts.
 */
interface EngineConfig {
  fun getSpeed(): Int

  fun getSpeedRange(): Pair<Int, Int>
}
