/*
 * Builds a horizontal row from a binding: the name TextView and a type tag. The name accessors,
 * including getText, setText and the max width, pass straight to the inner TextView. setBookType
 * stores the type and shows the tag only for 1. The tag's label is fixed in the constructor, and
 * the tag starts hidden.
 */
package com.frame.plank.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.frame.plank.R;
import com.frame.plank.databinding.PlankViewBookNameBinding;

/**
 * Book title with a type tag after it: the tag shows only for audio books (bookType 1, see
 * BookShelfData.isAudioBook).
 */
public class BookNameView extends LinearLayout {

    private final PlankViewBookNameBinding binding;
    /**
     * -1 matches no type, so the tag stays hidden until a type of 1 is set.
     */
    private int bookType = -1;

    public BookNameView(Context context) {
        this(context, null);
    }

    public BookNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        binding = PlankViewBookNameBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BookNameView);
        if (a.hasValue(R.styleable.BookNameView_bookNameTextSize)) {
            // A pixel dimension. The TextView's current size is the fallback, but hasValue means
            // this line runs only when the attribute is present.
            binding.tvBookName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimension(R.styleable.BookNameView_bookNameTextSize, binding.tvBookName.getTextSize()));
        }
        a.recycle();
        binding.tvBookType.setText("听书");
        // Hides the tag from the start and keeps bookType and the tag's visibility in step.
        setBookType(-1);
    }

    public String getBookName() {
        return binding.tvBookName.getText().toString();
    }

    public void setBookName(String name) {
        binding.tvBookName.setText(name);
    }

    public CharSequence getText() {
        return binding.tvBookName.getText();
    }

    public void setText(CharSequence text) {
        binding.tvBookName.setText(text);
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int type) {
        bookType = type;
        binding.tvBookType.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }

    public int getMaxWidth() {
        return binding.tvBookName.getMaxWidth();
    }

    public void setMaxWidth(int width) {
        binding.tvBookName.setMaxWidth(width);
    }
}
