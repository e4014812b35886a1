/*
 * Builds its children from the row layout at construction and reads the three custom attributes
 * once; after that the row is driven from code. setContent keeps the text both in a field and on
 * screen, getContent returns that field, and the two click setters hand their listeners straight
 * to the text and the icon.
 */
package com.frame.fengshen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.frame.fengshen.R;
import com.frame.fengshen.databinding.FengshenLayoutSourceInputBinding;

/**
 * One rule row of the source editor: a title (input_title, with input_subTitle after it), the
 * rule text or input_hint while it is empty, and an about icon. Tapping the text opens the
 * editor set with setContentClick; the icon runs setAboutClick.
 */
public class SourceInputView extends LinearLayout {

    private final FengshenLayoutSourceInputBinding binding;
    /**
     * Starts empty and changes only through setContent, not through the view's displayed text.
     */
    private String content = "";

    public SourceInputView(Context context) {
        this(context, null);
    }

    public SourceInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // true attaches the inflated children to this layout, which has just been made vertical.
        binding = FengshenLayoutSourceInputBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SourceInputView);
        String title = a.getString(R.styleable.SourceInputView_input_title);
        String subTitle = a.getString(R.styleable.SourceInputView_input_subTitle);
        // Example: title "Search" with subtitle "URL" shows "Search URL"; a null or empty subtitle
        // leaves the title alone.
        binding.tvName.setText(subTitle == null || subTitle.isEmpty() ? title : title + " " + subTitle);
        binding.tvContent.setHint(a.getString(R.styleable.SourceInputView_input_hint));
        // Every attribute is read before the array is recycled, since it cannot be used
        // afterwards.
        a.recycle();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        content = value;
        binding.tvContent.setText(value);
    }

    public void setHint(String hint) {
        binding.tvContent.setHint(hint);
    }

    public void setAboutClick(View.OnClickListener listener) {
        binding.ivAbout.setOnClickListener(listener);
    }

    public void setContentClick(View.OnClickListener listener) {
        binding.tvContent.setOnClickListener(listener);
    }
}
