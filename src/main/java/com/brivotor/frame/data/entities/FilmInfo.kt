/*
 * Room entity caching one film's details per source, unique on filmUrl plus sourceMainId. The play
 * list is stored as JSON text and parsed on first read into an in-memory cache. updateFilmInfo
 * merges newer data, keeping the JSON and the cache in step, and toMeshFilm gives a reduced view.
 */
package com.brivotor.frame.data.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import app.util.JsonUtils
import textutil.hasText
import com.google.gson.reflect.TypeToken

@Entity(
    tableName = "filmInfo",
    indices = [
        Index("filmUrl", "sourceMainId", unique = true),
    ]
)
data class FilmInfo(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    var sourceMainId: String = "",
    var name: String = "",
    var coverUrl: String = "",
    var starring: String? = null, //主演
    var actor: String? = null, //演员
    var director: String? = null, //导演
    var kind: String? = null, //类型
    var year: String? = null, //年代
    var updateTime: String? = null, //上映更新时间
    var intro: String? = null,
    var filmUrl: String? = null,
    var playListJson: String? = null,
) {

    @Ignore
    constructor() : this(intro = "")

    @Ignore
    private var playList: List<MeshFilm.PlayList>? = null

    // Parsed lazily from playListJson and cached
    val allPlayList: List<MeshFilm.PlayList>
        get() {
            // When playListJson is null the parser returns null, so nothing is cached, each read
            // retries, and callers get an empty list.
            if (playList == null) {
                playList = _getAllPlayList()
            }
            return playList ?: emptyList()
        }


    private fun _getAllPlayList(): ArrayList<MeshFilm.PlayList>? {
        playListJson?.let { playListJson ->
            return arrayListOf<MeshFilm.PlayList>().also { allPlayList ->
                try {
                    val type = TypeToken.getParameterized(List::class.java, MeshFilm.PlayList::class.java).type
                    val playListBean = JsonUtils.gson.fromJson<List<MeshFilm.PlayList>>(playListJson, type)
                    allPlayList.addAll(playListBean ?: emptyList())
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        // Reached only when playListJson is null, since the let block returns on its own.
        return null
    }

    fun updateFilmInfo(film: MeshFilm) {
        // A null or empty incoming play list keeps the stored one.
        if (film.playList?.isNotEmpty() == true) {
            playListJson = JsonUtils.toJson(film.playList)
            playList = film.playList
        }
        // Each field is replaced only when hasText holds for the new value, so the stored value is
        // kept otherwise.
        if (film.coverUrl.hasText()) coverUrl = film.coverUrl
        if (film.name.hasText()) name = film.name
        if (film.intro.hasText()) intro = film.intro ?: ""
        if (film.kind.hasText()) kind = film.kind ?: ""
        if (film.actor.hasText()) actor = film.actor ?: ""
        if (film.starring.hasText()) starring = film.starring ?: ""
        if (film.director.hasText()) director = film.director
        if (film.year.hasText()) year = film.year
        if (film.updateTime.hasText()) updateTime = film.updateTime
    }

    /**
     * Only url, name and cover carry over; a null filmUrl becomes an empty string.
     */
    fun toMeshFilm(): MeshFilm {
        return MeshFilm(
            filmUrl = filmUrl ?: "",
            name = name,
            coverUrl = coverUrl,
        )
    }

}
