/*
 * Fills one entry row with up to three covers each from three sources: web books, local book files
 * and web films. convert counts the three sources and sets the root weightSum from how many are
 * non-empty. It then calls the three shelf setters in turn and passes the same counts to each.
 * Each setter queries its own source again and shows or removes its block. It fills cover slots
 * through a per-item helper that hides slots with no item, and attaches a click that navigates.
 */
package com.frame.book.page.meshstore.provider

import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.bean.LocalBookFileBean
import com.frame.book.databinding.BookItemMeshStoreWebAndLocalEntryBinding
import com.frame.book.page.localstore.LocalBookFiles
import com.frame.plank.bean.ServerWebFilmBean
import com.frame.plank.bean.WebBookBean
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.BookCoverName
import com.frame.plank.widget.BookCoverUrl
import com.frame.plank.widget.BookCoverView
import app.router.RouteRequest
import app.util2.AppServices
import app.util3.ViewUtils

class WebAndLocalBookShelfProvider : ItemViewBindingProviderV2<BookItemMeshStoreWebAndLocalEntryBinding,WebAndLocalEntryItem>(){
    override fun convert(holder: MultiItemViewBindingHolder<BookItemMeshStoreWebAndLocalEntryBinding>?, viewBinding: BookItemMeshStoreWebAndLocalEntryBinding, item: WebAndLocalEntryItem, position: Int) {
        // Local books are loaded here only to count them; setLocalBookShelf loads them again for
        // the covers.
        val localBooks=LocalBookFiles.loadLocalBooks()
        val localBookCount=localBooks.size
        val serverWebFilmCount= AppServices.getWebFilmService().filmCount()
        val serverWebBookCount= AppServices.getWebBookService().bookCount()
        val countPositiveCount=listOf(localBookCount,serverWebFilmCount,serverWebBookCount).count { it>0}
        // Two slots are laid out when at most two sources have content, and three otherwise. For
        // example, counts 0, 5 and 2 give 2 positives and weightSum 2.0, while 4, 5 and 2 give 3
        // positives and weightSum 3. A row where every source is empty still gets 2.
        viewBinding.root.weightSum=if(countPositiveCount <= 2) 2.0f else 3f
        setWebBookShelf(viewBinding,localBookCount,serverWebFilmCount,serverWebBookCount)
        setLocalBookShelf(viewBinding,localBookCount,serverWebFilmCount,serverWebBookCount)
        setWebFilmShelf(viewBinding,localBookCount,serverWebFilmCount,serverWebBookCount)
    }

    /**
     * Covers come from queryBooks(1,3), and the size branch below uses the size of that list, not
     * serverWebBookCount.
     */
    private fun setWebBookShelf(viewBinding: BookItemMeshStoreWebAndLocalEntryBinding,localBookCount:Int,serverWebFilmCount:Int,serverWebBookCount:Int){
        val books=AppServices.getWebBookService().queryBooks(1,3)
        //三类都有内容时只显示两个封面
        if (localBookCount>0&&serverWebFilmCount>0&&serverWebBookCount>0){
            // With all three sources non-empty, the first two books fill slots one and two and
            // slot three goes through goneView rather than hideView. A missing book still hides
            // its slot inside setWebBook.
            ViewUtils.showViewOnMain(viewBinding.llWebBook)
            setWebBook(books.getOrNull(0),viewBinding.ivOneWebBookCover)
            setWebBook(books.getOrNull(1),viewBinding.ivTwoWebBookCover)
            ViewUtils.goneView(viewBinding.ivThreeWebBookCover)
        }else{
            // Otherwise the list size picks the layout: 0 removes the whole block, 1 or 2 fill
            // that many slots and hide the rest, and 3 or more fill all three. For example, 2
            // books fill slots one and two and hide slot three.
            when(books.size){
                0-> ViewUtils.goneView(viewBinding.llWebBook)
                1->{
                    ViewUtils.showViewOnMain(viewBinding.llWebBook)
                    setWebBook(books.getOrNull(0),viewBinding.ivOneWebBookCover)
                    ViewUtils.hideView(viewBinding.ivTwoWebBookCover)
                    ViewUtils.hideView(viewBinding.ivThreeWebBookCover)
                }
                2->{
                    ViewUtils.showViewOnMain(viewBinding.llWebBook)
                    setWebBook(books.getOrNull(0),viewBinding.ivOneWebBookCover)
                    setWebBook(books.getOrNull(1),viewBinding.ivTwoWebBookCover)
                    ViewUtils.hideView(viewBinding.ivThreeWebBookCover)
                }
                else->{
                    ViewUtils.showViewOnMain(viewBinding.llWebBook)
                    setWebBook(books.getOrNull(0),viewBinding.ivOneWebBookCover)
                    setWebBook(books.getOrNull(1),viewBinding.ivTwoWebBookCover)
                    setWebBook(books.getOrNull(2),viewBinding.ivThreeWebBookCover)
                }
            }
        }
        // The click opens the bind_fragment route, naming the web book store fragment under
        // KEY_FRAGMENT and passing Int.MIN_VALUE under KEY_EXTRA, then navigates with null
        // arguments.
        ViewUtils.setDelayedClickListener(viewBinding.llWebBook,block ={
            val request=RouteRequest.fromUri("/plank/bind_fragment")
            request.withString("KEY_FRAGMENT","/book/FragmentWebBookStore")
            request.withInt(Int.MIN_VALUE,"KEY_EXTRA")
            request.navigate(null,null)
        })
    }

    /**
     * A null book, as getOrNull gives past the end of the list, hides the slot. Otherwise the slot
     * is shown and loads the book's cover URL together with its name.
     */
    private fun setWebBook(bookItem:WebBookBean?,coverView: BookCoverView){
        if (bookItem==null){
            ViewUtils.hideView(coverView)
            return
        }
        ViewUtils.showViewOnMain(coverView)
        val bookName= BookCoverName(bookItem.bookName)
        val bookCover= BookCoverUrl(bookItem.bookCover)
        coverView.loadCover(bookCover,bookName)
    }

    /**
     * Here the branch uses localBookCount passed from convert, while the covers come from this
     * second load. Because getOrNull is used, an index past this list's end yields null and hides
     * that slot.
     */
    private fun setLocalBookShelf(viewBinding: BookItemMeshStoreWebAndLocalEntryBinding,localBookCount:Int,serverWebFilmCount:Int,serverWebBookCount:Int){
        val books=LocalBookFiles.loadLocalBooks()
        //三类都有内容时只显示两个封面
        if (localBookCount>0&&serverWebFilmCount>0&&serverWebBookCount>0){
            ViewUtils.showViewOnMain(viewBinding.llLocalBook)
            setLocalBook(books.getOrNull(0),viewBinding.ivOneLocalBookCover)
            setLocalBook(books.getOrNull(1),viewBinding.ivTwoLocalBookCover)
            ViewUtils.goneView(viewBinding.ivThreeLocalBookCover)
        }else{
            when(localBookCount){
                0->{
                    ViewUtils.goneView(viewBinding.llLocalBook)
                }
                1->{
                    ViewUtils.showViewOnMain(viewBinding.llLocalBook)
                    setLocalBook(books.getOrNull(0),viewBinding.ivOneLocalBookCover)
                    ViewUtils.hideView(viewBinding.ivTwoLocalBookCover)
                    ViewUtils.hideView(viewBinding.ivThreeLocalBookCover)
                }
                2->{
                    ViewUtils.showViewOnMain(viewBinding.llLocalBook)
                    setLocalBook(books.getOrNull(0),viewBinding.ivOneLocalBookCover)
                    setLocalBook(books.getOrNull(1),viewBinding.ivTwoLocalBookCover)
                    ViewUtils.hideView(viewBinding.ivThreeLocalBookCover)
                }
                else->{
                    ViewUtils.showViewOnMain(viewBinding.llLocalBook)
                    setLocalBook(books.getOrNull(0),viewBinding.ivOneLocalBookCover)
                    setLocalBook(books.getOrNull(1),viewBinding.ivTwoLocalBookCover)
                    setLocalBook(books.getOrNull(2),viewBinding.ivThreeLocalBookCover)
                }
            }
        }
        // The click navigates the route built by AppServices.buildLocalBookRoute().
        ViewUtils.setDelayedClickListener(viewBinding.llLocalBook,block ={
            AppServices.buildLocalBookRoute().navigate(null,null)
        })
    }

    private fun setLocalBook(file: LocalBookFileBean?,coverView: BookCoverView){
        if (file==null){
            ViewUtils.hideView(coverView)
            return
        }
        ViewUtils.showViewOnMain(coverView)
        val bookName = BookCoverName(file.book_name)
        // Local files supply only a name here, so the cover URL passed is null.
        coverView.loadCover(BookCoverUrl(null), bookName)
    }

    /**
     * Same layout rules as the web book shelf, driven by the size of the list from
     * queryFilms(1,3).
     */
    private fun setWebFilmShelf(viewBinding: BookItemMeshStoreWebAndLocalEntryBinding,localBookCount:Int,serverWebFilmCount:Int,serverWebBookCount:Int){
        val filmItemList=AppServices.getWebFilmService().queryFilms(1,3)
        //三类都有内容时只显示两个封面
        if (localBookCount>0&&serverWebFilmCount>0&&serverWebBookCount>0){
            ViewUtils.showViewOnMain(viewBinding.llWebFilm)
            setWebFilm(filmItemList.getOrNull(0),viewBinding.ivOneWebFilmCover)
            setWebFilm(filmItemList.getOrNull(1),viewBinding.ivTwoWebFilmCover)
            ViewUtils.goneView(viewBinding.ivThreeWebFilmCover)
        }else{
            when(filmItemList.size){
                0->{
                    ViewUtils.goneView(viewBinding.llWebFilm)
                }
                1->{
                    ViewUtils.showViewOnMain(viewBinding.llWebFilm)
                    setWebFilm(filmItemList.getOrNull(0),viewBinding.ivOneWebFilmCover)
                    ViewUtils.hideView(viewBinding.ivTwoWebFilmCover)
                    ViewUtils.hideView(viewBinding.ivThreeWebFilmCover)
                }
                2->{
                    ViewUtils.showViewOnMain(viewBinding.llWebFilm)
                    setWebFilm(filmItemList.getOrNull(0),viewBinding.ivOneWebFilmCover)
                    setWebFilm(filmItemList.getOrNull(1),viewBinding.ivTwoWebFilmCover)
                    ViewUtils.hideView(viewBinding.ivThreeWebFilmCover)
                }
                else->{
                    ViewUtils.showViewOnMain(viewBinding.llWebFilm)
                    setWebFilm(filmItemList.getOrNull(0),viewBinding.ivOneWebFilmCover)
                    setWebFilm(filmItemList.getOrNull(1),viewBinding.ivTwoWebFilmCover)
                    setWebFilm(filmItemList.getOrNull(2),viewBinding.ivThreeWebFilmCover)
                }
            }
        }
        // Same route as the web book click, but it names the web film store fragment instead.
        ViewUtils.setDelayedClickListener(viewBinding.llWebFilm,block ={
            val request=RouteRequest.fromUri("/plank/bind_fragment")
            request.withString("KEY_FRAGMENT","/book/FragmentWebFilmStore")
            request.withInt(Int.MIN_VALUE,"KEY_EXTRA")
            request.navigate(null,null)
        })
    }

    private fun setWebFilm(filmItem:ServerWebFilmBean?,coverView: BookCoverView){
        if (filmItem==null){
            ViewUtils.hideView(coverView)
            return
        }
        ViewUtils.showViewOnMain(coverView)
        // Films map their name and cover onto the same BookCoverName and BookCoverUrl wrappers
        // used for books.
        val bookName= BookCoverName(filmItem.name)
        val bookCover= BookCoverUrl(filmItem.cover)
        coverView.loadCover(bookCover,bookName)
    }
}
