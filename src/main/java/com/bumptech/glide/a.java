/*
 * Adds no members and passes itself as its parent's first type argument.
 */
package com.bumptech.glide;

public final class a<TranscodeType> extends m_2<a<TranscodeType>, TranscodeType> {

}
