/*
 * A TextView that shows each [img src=name/] marker in its text as an inline image from the
 * drawable resource of that name. Every setText call, including the one made during inflation,
 * goes through buildImageSpannable, which wraps the text in a Spannable and lets insertImages
 * place ImageSpans over each marker. The marker characters stay in the text but are drawn as the
 * image. Text is always stored as SPANNABLE, whatever buffer type the caller asked for.
 */
package com.brimedor.smartbulb2.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextViewWithImages extends AppCompatTextView {

    public TextViewWithImages(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TextViewWithImages(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithImages(Context context) {
        super(context);
    }

    /**
     * A single factory shared by every instance.
     */
    private static final Spannable.Factory factory = Spannable.Factory.getInstance();
    @Override
    public void setText(CharSequence text, BufferType type) {
        Spannable spannable = buildImageSpannable(getContext(), text);
        // Stored as SPANNABLE so the image spans survive.
        super.setText(spannable, BufferType.SPANNABLE);
    }
    private static boolean insertImages(Context context, Spannable spannable) {
        // The \Q…\E parts match literally, and the name allows only letters, digits and
        // underscores. For example, "Tap [img src=ic_power/] now" yields group 1 "ic_power".
        Pattern imgPattern = Pattern.compile("\\Q[img src=\\E([a-zA-Z0-9_]+?)\\Q/]\\E");
        Matcher matcher = imgPattern.matcher(spannable);
        boolean hasChanges = false;

        while (matcher.find()) {
            // remove previously added spans
            boolean spanFound = true;

            // ImageSpans lying wholly inside the marker are removed, so running again doesn't
            // stack them. Once an overlapping span reaches past the marker, the loop stops and no
            // new image is set for this marker.
            for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end()) {
                    spannable.removeSpan(span);
                } else {
                    spanFound = false;
                    break;
                }
            }

            String imgName = spannable.subSequence(matcher.start(1), matcher.end(1)).toString().trim();

            // Returns 0 when no drawable of that name exists in the app's package; the marker is
            // then left as plain text.
            int id = context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());

            if (spanFound && id != 0) {
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the marker out of the
                // image span.
                spannable.setSpan(new ImageSpan(context, id), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                hasChanges = true;
            }
        }
        // True when at least one image span was attached.
        return hasChanges;
    }
    private static Spannable buildImageSpannable(Context context, CharSequence source) {
        Spannable spannable = factory.newSpannable(source);

        insertImages(context, spannable);

        return spannable;
    }


}
