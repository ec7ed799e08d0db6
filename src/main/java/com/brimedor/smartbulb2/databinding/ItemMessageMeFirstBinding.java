/*
 * Binds the first row of a run of own chat messages, with the same five variables, view slots and
 * dirty-bit masks as ItemMessageMeBinding; only the root tag that bind accepts differs. Setters
 * record a bit per variable and request a rebind, and executeBindings recomputes from those bits
 * only the date text, time text, content, text colors or frame background that depend on what
 * changed. The constructor maps views, then calls invalidateAll so the first pass writes every
 * bound view.
 */
package com.brimedor.smartbulb2.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.ThemeColors;
import com.brimedor.smartbulb2.web.model.ChatMessage;

import java.text.SimpleDateFormat;

public class ItemMessageMeFirstBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views get slots 5 to 8, after the root and the four views whose values are bound in
     * slots 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container_message, 5);
        sViewsWithIds.put(R.id.img_attachment, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.img_icon, 8);
    }
    // views
    public final FrameLayout messageFrame;
    public final LinearLayout messageContainer;
    public final ImageView attachmentImage;
    public final ImageView iconImage;
    /**
     * Held only so its tag can be cleared below.
     */
    private final RelativeLayout mboundView0;
    public final ProgressBar progressBar;
    public final TextView dateText;
    public final TextView contentText;
    public final TextView timeText;
    // variables
    private SimpleDateFormat mDateFormat;
    private Drawable mBackground;
    private SimpleDateFormat mTimeFormat;
    private ChatMessage mMessage;
    private ThemeColors mStyle;

    // bits of the values changed since the last binding, see the flag mapping below
    private long mDirtyFlags = -1L;

    public ItemMessageMeFirstBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns 9 views by slot; the casts below assume the layout places each view at these
        // slot numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.messageFrame = (FrameLayout) bindings[3];
        // Mapping is done, so the locating tag is cleared from each bound view.
        this.messageFrame.setTag(null);
        this.messageContainer = (LinearLayout) bindings[5];
        this.attachmentImage = (ImageView) bindings[6];
        this.iconImage = (ImageView) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[7];
        this.dateText = (TextView) bindings[2];
        this.dateText.setTag(null);
        this.contentText = (TextView) bindings[4];
        this.contentText.setTag(null);
        this.timeText = (TextView) bindings[1];
        this.timeText.setTag(null);
        // Lets DataBindingUtil find this binding from the root view later.
        setRootTag(root);
        // Called last so the scheduled pass sees fully assigned view fields.
        invalidateAll(); // mark all dirty at start
    }

    /**
     * Marks all binding expressions as dirty.
     */
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in every mask checked in executeBindings, so setting it alone makes
                // the next pass touch all bound views.
                mDirtyFlags = 0x20L;
        }
        // The pass runs later and is shared by any setters called before it.
        requestRebind();
    }

    /**
     * @return true if any expressions have been invalidated. False otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending, including right after construction.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // variable ids of the generated BR class
        switch (variableId) {
            // Unknown ids fall to default; a known id with a value of the wrong type throws at the
            // cast.
            case 1:
                setBackground((Drawable) variable);
                break;
            case 2:
                setDateFormat((SimpleDateFormat) variable);
                break;
            case 3:
                setMessage((ChatMessage) variable);
                break;
            case 4:
                setStyle((ThemeColors) variable);
                break;
            case 5:
                setTimeFormat((SimpleDateFormat) variable);
                break;
            // No variable is stored, and false reports that to the caller.
            default:
                handled = false;
                break;
        }
        return handled;
    }

    public void setDateFormat(SimpleDateFormat dateFormat) {
        this.mDateFormat = dateFormat;
        synchronized(this) {
            // 0x1 makes the next pass recompute only the date text, since only masks 0x2d and 0x29
            // contain it.
            mDirtyFlags |= 0x1L;
        }
        // Id 2 is the one setVariable maps to setDateFormat.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setBackground(Drawable background) {
        this.mBackground = background;
        synchronized(this) {
            // Only mask 0x22 contains 0x2, so only messageFrame is touched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setTimeFormat(SimpleDateFormat timeFormat) {
        this.mTimeFormat = timeFormat;
        synchronized(this) {
            // Masks 0x2d and 0x2c contain 0x4, so only timeText changes.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setMessage(ChatMessage message) {
        this.mMessage = message;
        synchronized(this) {
            // Example: 0x8 matches 0x2d, 0x2c, 0x29 and 0x28, so time, date and content are all
            // rewritten from the new message, but colors and background are not.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setStyle(ThemeColors style) {
        this.mStyle = style;
        synchronized(this) {
            // Only the 0x30 mask contains 0x10, so the two labels are recolored and nothing else.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Evaluates the pending bindings, updating any Views that have expressions bound to
     * modified variables.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the bits in one locked step means a setter that runs mid-pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        java.text.SimpleDateFormat dateFormat = null;
        android.graphics.drawable.Drawable background = null;
        java.text.SimpleDateFormat timeFormat = null;
        com.brimedor.smartbulb2.web.model.ChatMessage message = null;
        com.brimedor.smartbulb2.ui.help.ThemeColors style = null;
        // other variables
        java.util.Date messageCreatedAt = null;
        java.lang.String timeTextAndroidStringDateFormatStringTimeFormatMessageCreatedAt = null;
        int styleTextColor = 0;
        java.lang.String dateTextAndroidStringDateFormatDateFormatMessageCreatedAt = null;
        java.lang.String messageContent = null;

        // field initialization
        dateFormat = mDateFormat;
        background = mBackground;
        timeFormat = mTimeFormat;
        message = mMessage;
        style = mStyle;

        // bind expressions
        if ((dirtyFlags & 0x2dL) != 0) {

            // read message.createdAt
            messageCreatedAt = (message != null) ? message.createdAt : null;
            // Recomputed when the time format, the message or everything changed; null while no
            // time format is set.
            if ((dirtyFlags & 0x2cL) != 0) {
                // read timeFormat.format(message.createdAt)
                timeTextAndroidStringDateFormatStringTimeFormatMessageCreatedAt = ((timeFormat != null) ? timeFormat.format(messageCreatedAt) : null);
            }
            // Recomputed when the date format, the message or everything changed; null while no
            // date format is set.
            if ((dirtyFlags & 0x29L) != 0) {
                // read dateFormat.format(message.createdAt)
                dateTextAndroidStringDateFormatDateFormatMessageCreatedAt = ((dateFormat != null) ? dateFormat.format(messageCreatedAt) : null);
            }
            // Null content when no message is set.
            if ((dirtyFlags & 0x28L) != 0) {
                // read message.content
                messageContent = ((message != null) ? message.content : null);
            }
        }
            // Color depends only on style, so this sits outside the message block; a null style
            // yields 0, fully transparent text.
            if ((dirtyFlags & 0x30L) != 0) {

                    // read style.textColor
                    styleTextColor = (style != null) ? style.textColor : 0;
            }
        // batch finished
        if ((dirtyFlags & 0x22L) != 0) {

            // Passing null clears the frame's background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.messageFrame, background);
        }
        // Same mask as the date computation, so dateText is written only when its string was just
        // computed.
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateTextAndroidStringDateFormatDateFormatMessageCreatedAt);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // dateText and timeText share one color; contentText is not recolored here.
            this.dateText.setTextColor(styleTextColor);
            this.timeText.setTextColor(styleTextColor);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, messageContent);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeTextAndroidStringDateFormatStringTimeFormatMessageCreatedAt);
        }
    }

    public static ItemMessageMeFirstBinding bind(View view) {
        // Falls back to the default DataBindingComponent, which is null unless set.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemMessageMeFirstBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must name this first-row layout, or a RuntimeException reports the tag
        // that was found.
        if (!"layout/item_message_me_first_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessageMeFirstBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): dateFormat
        flag 1 (0x2L): background
        flag 2 (0x4L): timeFormat
        flag 3 (0x8L): message
        flag 4 (0x10L): style
        flag 5 (0x20L): invalidate all
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields registered in the constructor, this never requests a rebind.
        return false;
    }
}
