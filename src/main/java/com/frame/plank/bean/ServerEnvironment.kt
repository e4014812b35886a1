/*
 * Names the two server environments, Online and Test, as plain enum constants.
 */
package com.frame.plank.bean

enum class ServerEnvironment {
    Online,
    Test
}
