/*
 * The constructor styles the inner TextView from XML, reads the fold line count, tip labels and
 * expandable flag, then sets the initial text. Every change goes through refresh, which derives
 * the max lines, tip visibility and tip label from needCollapse, expanded and the text's line
 * count. setContent always starts folded and refreshes again after layout, when the line count is
 * known.
 */
package com.frame.plank.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.frame.plank.R;
import com.frame.plank.databinding.PlankLayoutExpandableViewBinding;

/**
 * Text that folds to collapseLines lines in a list item, with a tip below (tvArrow) that expands
 * and folds it again. With needCollapse false the whole text shows and the tip stays hidden.
 */
public class ExpandableTextView4List extends LinearLayout {

    private final PlankLayoutExpandableViewBinding binding;
    private final int collapseLines;
    private final String expandTip;
    private final String collapseTip;
    private boolean needCollapse;
    private boolean expanded;

    public ExpandableTextView4List(Context context) {
        this(context, null);
    }

    public ExpandableTextView4List(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The two-argument inflate attaches the layout's children straight to this LinearLayout.
        binding = PlankLayoutExpandableViewBinding.inflate(LayoutInflater.from(context), this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        if (a.hasValue(R.styleable.ExpandableTextView_android_textSize)) {
            binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimension(R.styleable.ExpandableTextView_android_textSize, 0f));
        }
        ColorStateList textColor = a.getColorStateList(R.styleable.ExpandableTextView_android_textColor);
        if (textColor != null) binding.tvContent.setTextColor(textColor);
        // Extra spacing defaults to 0 with a multiplier of 1, which gives plain spacing when the
        // attribute is absent.
        binding.tvContent.setLineSpacing(a.getDimension(R.styleable.ExpandableTextView_android_lineSpacingExtra, 0f), 1f);
        // Folds to 3 lines unless collapseLines is set.
        collapseLines = a.getInt(R.styleable.ExpandableTextView_collapseLines, 3);
        String expand = a.getString(R.styleable.ExpandableTextView_expandTipLabel);
        String collapse = a.getString(R.styleable.ExpandableTextView_collapseTipLabel);
        // The tip labels fall back to built-in texts when their attributes are absent.
        expandTip = expand != null ? expand : "展开";
        collapseTip = collapse != null ? collapse : "收起";
        if (a.hasValue(R.styleable.ExpandableTextView_tipsColor)) {
            binding.tvArrow.setTextColor(a.getColor(R.styleable.ExpandableTextView_tipsColor, 0));
        }
        // Folding is on unless the expandable attribute is false.
        needCollapse = a.getBoolean(R.styleable.ExpandableTextView_expandable, true);
        // Read before recycle and applied only after the tip's listener is in place.
        CharSequence initial = a.getText(R.styleable.ExpandableTextView_android_text);
        a.recycle();
        binding.tvArrow.setOnClickListener(v -> {
            // Each tap switches between the full text and the folded lines.
            expanded = !expanded;
            refresh();
        });
        setContent(initial);
    }

    public boolean getNeedCollapse() {
        return needCollapse;
    }

    public void setNeedCollapse(boolean need) {
        needCollapse = need;
        refresh();
    }

    public CharSequence getText() {
        return binding.tvContent.getText();
    }

    public void setText(CharSequence text) {
        setContent(text);
    }

    public void setContent(CharSequence content) {
        expanded = false;
        binding.tvContent.setText(content);
        refresh();
        // The line count is known only after layout.
        binding.tvContent.post(this::refresh);
    }

    /**
     * Same as setContent, so any new content starts folded.
     */
    public void collapseContent(CharSequence content) {
        setContent(content);
    }

    /** The content's clickable spans take their taps; a tap elsewhere on the text runs onTextClick (may be null). */
    public void setSelectable(kotlin.jvm.functions.Function0<kotlin.Unit> onTextClick) {
        app.util3.ViewUtils.setClickableText(onTextClick, binding.tvContent);
    }

    private void refresh() {
        // For example, with collapseLines 3 and a text of 5 lines, the folded view shows 3 lines
        // and the expand tip, and after a tap all 5 lines show with the collapse tip. A 2-line
        // text gets no tip. With needCollapse false the max lines are unlimited and the tip is
        // hidden.
        boolean foldable = needCollapse && binding.tvContent.getLineCount() > collapseLines;
        binding.tvContent.setMaxLines(needCollapse && !expanded ? collapseLines : Integer.MAX_VALUE);
        binding.tvArrow.setVisibility(foldable ? View.VISIBLE : View.GONE);
        binding.tvArrow.setText(expanded ? collapseTip : expandTip);
    }
}
