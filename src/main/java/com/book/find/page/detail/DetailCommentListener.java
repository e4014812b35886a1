package com.book.find.page.detail;

import com.dorvilin.ui.adapter.multi.OnItemClickListener;
import com.frame.book.page.search.provider.SearchSelectSourceProvider;
import com.frame.book.page.search.provider.SearchSourceInfo;
/* The other roles wait: the child comment's span role for binder.ViewHolderBinder and
   DetailCommentProvider.bindChildComment, written nowhere (the tree's ContentSpan takes a function for its
   click); the seek and call-event roles belong to ExoPlayer and OkHttp (served; the members are
   protected or merged):
import com.book.find.databinding.FindItemDetailCommentChildBinding;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;
*/

/**
 * Each interface method casts target to a different type, so an instance is only usable through
 * the interface matching what was passed in.
 */
public final class DetailCommentListener implements /* binder.ViewHolderBinder, */ OnItemClickListener /*, BinarySearchSeeker.SeekTimestampConverter, EventListener.Factory */ {

    public final Object target;

    public DetailCommentListener(Object target) {
        super();
        this.target = target;
    }

    /* The span and seek roles, see the imports above:
    @Override
    public void bind(binder.ContentSpan span, int position) {
        // Valid only when target is a FindItemDetailCommentChildBinding.
        DetailCommentProvider.bindChildComment((FindItemDetailCommentChildBinding) this.target, span, position);
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        // Valid only when target is FlacStreamMetadata; returns the sample number for timeUs.
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }

    */

    @Override
    public void onItemClick(int position, Object item) {
        SearchSelectSourceProvider.handleItemClick((SearchSelectSourceProvider) this.target, position, (SearchSourceInfo) item);
    }

    /* OkHttp's call events, see the imports above:
    @Override
    public EventListener create(Call call) {
        // Valid only when target is an EventListener.
        return _UtilJvmKt.a((EventListener) this.target, call);
    }
*/
}
