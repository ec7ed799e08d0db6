/*
 * A TextView that, when its boolean attribute at index 1 is true, replaces its text with the
 * string at index 0 parsed as HTML. Only the XML-inflation constructor exists, so it is meant to
 * be created from layouts.
 */
package com.brimedor.smartbulb2.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.util.AttributeSet;

import com.brimedor.smartbulb2.R;

public class TextViewEx extends AppCompatTextView {
    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.TextViewEx,
                0, 0);

        try {
            // Defaults to false, so the text set by super stays plain unless the flag is set.
            if (a.getBoolean(1, false)) {
                String html = a.getString(0);
                if (html != null) {
                    // The single-argument fromHtml is deprecated from API 24.
                    // FROM_HTML_MODE_LEGACY keeps the older spacing between block elements.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        //noinspection deprecation
                        setText(Html.fromHtml(html));
                    }  else {
                        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            a.recycle();
        }
    }
}
