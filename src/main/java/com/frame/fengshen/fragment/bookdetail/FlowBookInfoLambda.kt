/*
 * Renders book detail state as the view model publishes it. An error state shows the default error
 * page, a loading state shows the loading page, and otherwise the loaded book info fills the
 * cover, title, author, category text and intro. Collection lasts as long as the calling
 * coroutine, so every new state redraws the page.
 */
package com.frame.fengshen.fragment.bookdetail

import text.StringUtils
import app.util3.ViewUtils
import com.android.billingclient.api.i0_2
import com.book.find.page.home.UserHomeCallbacks
import com.book.find.page.topic.ObserverDispatcher
import kotlinx.coroutines.launch
import androidx.lifecycle.Observer
import com.frame.fengshen.R
import com.frame.plank.ad.AdManager
import com.frame.plank.loadsir.LoadingCallback
import com.frame.plank.widget.BookCoverAuthor
import com.frame.plank.widget.BookCoverName
import com.frame.plank.widget.BookCoverUrl
import androidx.lifecycle.lifecycleScope

suspend fun FragmentMeshBookDetail.FlowBookInfoLambda()
{
	viewModel.bookInfo.collect { value ->
		when
		{
			// Checked before isLoading, so a state with both flags shows the error page.
			value.isFinished ->
			{
				showLoadSirErrorDefault()
			}

			value.isLoading ->
			{
				// Skipped when no load service is attached.
				loadService?.apply {
					setCallBack(
						LoadingCallback::class.java,
						UserHomeCallbacks("")
					)
					showCallback(LoadingCallback::class.java)
				}
			}

			else ->
			{
				//更新最新书籍详情数据
				val sourceBookInfo = value.value
				if (null != sourceBookInfo)
				{
					showLoadSirSuccess()
					updateAddBookButton(false)
					AdManager.observeTime(
						this,
						@Suppress("UNCHECKED_CAST") (ObserverDispatcher(this, 4) as Observer<Long>)
					)
					ViewUtils.goneView(binding.llBottomAction)
					binding.ivBookCover.loadCover(
						BookCoverUrl(sourceBookInfo.coverUrl),
						BookCoverName(sourceBookInfo.name),
						BookCoverAuthor(sourceBookInfo.author)
					)
					updateBookNameAndType()
					binding.tvBookAuthor.text = i0_2.d(sourceBookInfo.author + " " + getString(R.string.fengshen_zhu))
					// Each non-empty field takes its own line, so kind "Fantasy" with an empty
					// word count gives "Fantasy\n".
					val stringBuilder = StringBuilder()
					if (StringUtils.isNotEmpty(sourceBookInfo.kind))
					{
						stringBuilder.append(sourceBookInfo.kind).append("\n")
					}
					if (StringUtils.isNotEmpty(sourceBookInfo.wordCount))
					{
						stringBuilder.append(sourceBookInfo.wordCount).append("\n")
					}
					/* The stored book info (BookInfo) keeps no update time: no book source rule reads one.
					if (StringUtils.isNotEmpty(sourceBookInfo.updateTime))
					{
						stringBuilder.append(getString(R.string.fengshen_update_time) + "：")
							.append(sourceBookInfo.updateTime)
					} */
					binding.tvBookFenlei.text = i0_2.d(stringBuilder.toString())
					val intro = sourceBookInfo.intro
					// Launched separately so setting the intro does not hold up collection of the
					// next state; a null intro becomes an empty string.
					lifecycleScope.launch { SetBookIntroCoroutine(intro ?: "", this@FlowBookInfoLambda) }
				}
				else
				{
					// A non-loading state without book info counts as a load failure.
					showLoadSirErrorDefault()
				}
			}
		}
	}
}
