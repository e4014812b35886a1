/*
 * Implements three unrelated callbacks in one class without any shared state. As a Huawei task
 * failure listener, it logs failures of obtainOwnedPurchases to the Huawei pay logger. As an HLS
 * extractor factory, it hands every chunk to the factory of MediaParserHlsMediaChunkExtractor. As
 * a progressive extractor factory, it returns the extractors that AdtsExtractor.FACTORY supplies.
 */
package com.frame.mine.kit;

import android.net.Uri;

import com.frame.log.LogRegistry;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.IapApiException;

import java.util.List;
import java.util.Map;

import com.huawei.hmf.tasks.OnFailureListener;

public final class MediaExtractorFactory implements OnFailureListener, ExtractorsFactory, HlsExtractorFactory {

    @Override
    public void onFailure(Exception e) {
        // An IapApiException is also an ApiException, and that type carries the status code and
        // status message used in the log line.
        if (e instanceof IapApiException) {
            ApiException apiException = (IapApiException) e;
            LogRegistry.INSTANCE.getHuaweiPayLogger().error("obtainOwnedPurchases fail, " + apiException.getStatusCode() + ", " + apiException.getStatusMessage());
        } else {
            // Any other exception is logged with its message alone.
            LogRegistry.INSTANCE.getHuaweiPayLogger().error("obtainOwnedPurchases fail, " + e.getMessage());
        }
    }

    @Override
    public HlsMediaChunkExtractor createExtractor(Uri url, Format format, List list, TimestampAdjuster timestampAdjuster, Map responseHeaders, ExtractorInput extractorInput, PlayerId playerId) throws java.io.IOException {
        // Passes every argument through unchanged, so this method adds no behaviour beyond that
        // factory.
        return MediaParserHlsMediaChunkExtractor.FACTORY.createExtractor(url, format, list, timestampAdjuster, responseHeaders, extractorInput, playerId);
    }

    @Override
    public Extractor[] createExtractors() {
        // The list is whatever the ADTS factory returns, so only ADTS streams can be read through
        // this path.
        return AdtsExtractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Falls back to the no-argument overload.
        return createExtractors();
    }
}
