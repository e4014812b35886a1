package com.book.find.page.detail;

import com.book.find.databinding.FindItemDetailCommentChildBinding;
import com.dorvilin.ui.adapter.multi.OnItemClickListener;
import com.frame.book.page.search.provider.SearchSelectSourceProvider;
import com.frame.book.page.search.provider.SearchSourceInfo;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

/**
 * Each interface method casts target to a different type, so an instance is only usable through
 * the interface matching what was passed in.
 */
public final class DetailCommentListener implements binder.ViewHolderBinder, OnItemClickListener, BinarySearchSeeker.SeekTimestampConverter, EventListener.Factory {

    public final Object target;

    public DetailCommentListener(Object target) {
        super();
        this.target = target;
    }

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

    @Override
    public void onItemClick(int position, Object item) {
        SearchSelectSourceProvider.handleItemClick((SearchSelectSourceProvider) this.target, position, (SearchSourceInfo) item);
    }

    @Override
    public EventListener create(Call call) {
        // Valid only when target is an EventListener.
        return _UtilJvmKt.a((EventListener) this.target, call);
    }
}
