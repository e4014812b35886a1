/*
 * Holds an access token and its type, builds an authorization value from them, and round-trips
 * both strings through a Parcel in field order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class UserToken(
	val access_token: String? = "",
	val token_type: String? = ""
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<UserToken> = UserTokenCreator()
	}
	
	fun getAuthorization(): String {
		// With token_type "Bearer" and access_token "abc" this gives "Bearer abc"; a null or empty
		// type gives "" whatever the token holds.
		return if (!token_type.isNullOrEmpty()) "$token_type $access_token" else ""
	}
	
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(access_token)
		out.writeString(token_type)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	class UserTokenCreator : Parcelable.Creator<UserToken> {
		override fun createFromParcel(parcel: Parcel): UserToken {
			return UserToken(parcel.readString(), parcel.readString())
		}
		
		override fun newArray(size: Int): Array<UserToken?> {
			return arrayOfNulls(size)
		}
	}
}
