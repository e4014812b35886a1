// Stand-in for androidx.emoji2.widget.EmojiTextView (emoji2-views is not served here): a TextView that
// shows its text with the platform's own emoji rendering.
package androidx.emoji2.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class EmojiTextView extends AppCompatTextView {
  public EmojiTextView(Context context) { super(context); }

  public EmojiTextView(Context context, AttributeSet attrs) { super(context, attrs); }

  public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
