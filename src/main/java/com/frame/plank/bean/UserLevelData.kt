/*
 * Holds one level record and turns its key into drawable resources for a level background and a
 * large info icon. Parcelling writes the seven strings in field order, and LevelCreator reads them
 * back in that same order into the constructor, so the write list and the read list must always
 * change together.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.frame.plank.R

data class UserLevelData(
	val id: String? = "",
	val name: String? = "",
	val cover: String? = "",
	val ticket: String? = "",
	val create_date: String? = "",
	val need_chapter_num: String? = "",
	val key: String? = ""
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<UserLevelData> = LevelCreator()
		
		/**
		 * Both drawable lookups compare key to these five strings by equality; lazy only delays
		 * building each constant.
		 */
		val LEVEL_1: String by lazy { "level_1" }
		
		val LEVEL_2: String by lazy { "level_2" }
		
		val LEVEL_3: String by lazy { "level_3" }
		
		val LEVEL_4: String by lazy { "level_4" }
		
		val LEVEL_5: String by lazy { "level_5" }
	}
	
	@DrawableRes
	fun getLevelBgRes(): Int {
		// A key matching none of the five, including null, falls back to the level-five
		// background, the same result as level_5 itself.
		return when (key) {
			LEVEL_1 -> {
				R.drawable.plank_bg_mine_level_one
			}
			LEVEL_2 -> {
				R.drawable.plank_bg_mine_level_two
			}
			LEVEL_3 -> {
				R.drawable.plank_bg_mine_level_three
			}
			LEVEL_4 -> {
				R.drawable.plank_bg_mine_level_four
			}
			LEVEL_5 -> {
				R.drawable.plank_bg_mine_level_five
			}
			else -> {
				R.drawable.plank_bg_mine_level_five
			}
		}
	}
	
	
	@DrawableRes
	fun getInfoBigIconRes(): Int {
		// Same mapping as getLevelBgRes; an unmatched or null key also gives the level-five icon.
		return when (key) {
			LEVEL_1 -> {
				R.drawable.plank_icon_level_info_big_one
			}
			LEVEL_2 -> {
				R.drawable.plank_icon_level_info_big_two
			}
			LEVEL_3 -> {
				R.drawable.plank_icon_level_info_big_three
			}
			LEVEL_4 -> {
				R.drawable.plank_icon_level_info_big_four
			}
			LEVEL_5 -> {
				R.drawable.plank_icon_level_info_big_five
			}
			else -> {
				R.drawable.plank_icon_level_info_big_five
			}
		}
	}
	
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(id)
		out.writeString(name)
		out.writeString(cover)
		out.writeString(ticket)
		out.writeString(create_date)
		out.writeString(need_chapter_num)
		out.writeString(key)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	class LevelCreator : Parcelable.Creator<UserLevelData> {
		override fun createFromParcel(parcel: Parcel): UserLevelData {
			// Arguments are positional, so each readString must line up with writeToParcel: id,
			// name, cover, ticket, create_date, need_chapter_num, key.
			return UserLevelData(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}
		
		override fun newArray(size: Int): Array<UserLevelData?> {
			return arrayOfNulls(size)
		}
	}
}
