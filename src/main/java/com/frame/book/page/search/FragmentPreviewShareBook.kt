/*
 * Shows a preview of a shared book, with the sharer's avatar and nickname and the book's name,
 * author, cover, intro and kind. Arguments fill the fields first. On first visibility the page
 * renders them at once, then looks the book up by name and author and re-renders for each book the
 * finder emits. An empty name skips the lookup and shows the empty state. The search button opens
 * the book search page with the current name as its keyword.
 */
package com.frame.book.page.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import viewbinding.FragmentBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.tryLaunch
import com.frame.book.databinding.BookFragmentPreviewBookBinding
import com.frame.book.reader.mesh.MeshBookFinder
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.widget.BookCoverAuthor
import com.frame.plank.widget.BookCoverName
import com.frame.plank.widget.BookCoverUrl
import com.frame.plank.widget.ui.FragmentCommon
import text.StringUtils
import app.util3.ViewUtils
import app.router.RouteRequest

/**
 * 预览分享的书籍
 */
@Route(path = "/book/FragmentPreviewShareBook")
class FragmentPreviewShareBook : FragmentCommon() {

    private val bindingLazy = FragmentBindingLazy(BookFragmentPreviewBookBinding::class) { layoutInflater }
    private val viewBinding: BookFragmentPreviewBookBinding by bindingLazy

    /** 提供根据作者与书名搜索书籍的工具 */
    private val bookRepo: MeshBookFinder by lazy {
        // The finder runs on the fragment's lifecycleScope, so its work is cancelled when the
        // fragment's lifecycle is destroyed.
        MeshBookFinder(lifecycleScope)
    }

    /**
     * A missing bundle or key leaves the field as an empty string. bookKind is never read from
     * arguments, so it only gets a value from the lookup.
     */
    override fun parseArguments(bundle: Bundle?) {
        avatarUrl = bundle?.getString("userAvatar").orEmpty()
        userName = bundle?.getString("userName").orEmpty()
        bookName = bundle?.getString("bookName").orEmpty()
        bookAuthor = bundle?.getString("bookAuthor").orEmpty()
        bookCover = bundle?.getString("bookCover").orEmpty()
        bookIntro = bundle?.getString("bookIntro").orEmpty()
    }

    /** 用户头像 */
    private var avatarUrl = ""

    /** 用户昵称 */
    private var userName = ""

    /** 书名 */
    private var bookName = ""

    /** 作者 */
    private var bookAuthor = ""

    /** 封面 */
    private var bookCover = ""

    /** 简介 */
    private var bookIntro = ""

    /** 书籍类型 */
    private var bookKind = ""

    override fun getRootView(): View = viewBinding.root

    override fun getLoadSirView(): Any = viewBinding.content

    override fun isShowTitleBar(): Boolean = true
    override fun isShowTitleBarBack(): Boolean = true

    override fun onInitViewClick() {
        ViewUtils.setDelayedClickListener(viewBinding.btnSearch) {
            // The keyword is read at click time, so it is the looked-up name if the lookup has
            // already replaced the shared one.
            RouteRequest.fromUri("/book/BookSearch").withString("keyword", bookName).navigate(null, null)
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Without a name there is nothing to look up or display, so neither the binding nor the
        // lookup runs.
        if (StringUtils.isEmpty(bookName)) {
            showLoadSirEmptyDefault()
            return
        }
        // Renders the argument values first, so the page is not blank while the lookup runs.
        bindData()

        lifecycleScope.tryLaunch {
            // Name, author and cache flag are set before getBookFlow is called, so the flow is
            // built with them.
            bookRepo.setBookName(bookName)
            bookRepo.setAuthor(bookAuthor)
            bookRepo.cacheEnabled = true
            bookRepo.getBookFlow()
                .collect { book ->
                    if (book != null) {
                        bookName = book.name
                        bookAuthor = book.author
                        // Nullable fields become empty strings so bindData's fallbacks apply; for
                        // example, a null intro is shown as "暂无简介".
                        bookIntro = book.intro.orEmpty()
                        bookKind = book.kind.orEmpty()
                        bookCover = book.coverUrl.orEmpty()
                        bindData()
                    }
                }
        }
    }

    /**
     * Each call rewrites every view from the current fields and then marks the content as loaded.
     * This lets it run once with argument values and again after each lookup result.
     */
    private fun bindData() {
        viewBinding.tvNickname.text = userName.ifEmpty { "野果用户" }

        viewBinding.ivAvatar.loadPlaceholderImage(avatarUrl)
        viewBinding.tvBookIntro.text = bookIntro.ifEmpty { "暂无简介" }
        viewBinding.ivBookCover.loadCover(
            BookCoverUrl(bookCover),
            BookCoverName(bookName),
            BookCoverAuthor(bookAuthor),
        )

        viewBinding.tvBookName.text = bookName
        // With an empty author this shows only the suffix, " 著".
        viewBinding.tvBookAuthor.text = "$bookAuthor 著"
        // On the first call bookKind is still empty, so the type label stays hidden until a
        // looked-up book supplies a kind.
        if (StringUtils.isEmpty(bookKind)) {
            ViewUtils.goneView(viewBinding.tvBookType)
        } else {
            ViewUtils.showViewOnMain(viewBinding.tvBookType)
            viewBinding.tvBookType.text = bookKind
        }

        showLoadSirSuccess()
    }
}
