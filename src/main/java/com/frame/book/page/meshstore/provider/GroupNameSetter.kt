/*
 * Writes a group's name into the group-name text of the tile binding it was built with.
 */
package com.frame.book.page.meshstore.provider

import com.frame.book.databinding.BookItemManagerWallGroupBinding

internal class GroupNameSetter(
    private val binding: BookItemManagerWallGroupBinding,
) : (String) -> Unit {
    override fun invoke(name: String) {
        binding.tvGroupName.text = name
    }
}
