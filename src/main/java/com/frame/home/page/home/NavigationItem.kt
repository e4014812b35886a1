/*
 * Holds a tab's title and icon as ints, plus its route path.
 */
package com.frame.home.page.home

data class NavigationItem(val title: Int, val icon: Int, val path: String)
