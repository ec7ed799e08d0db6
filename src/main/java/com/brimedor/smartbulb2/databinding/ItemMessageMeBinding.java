/*
 * Binds one chat message row to five variables (a date format, a time format, the message, a
 * background drawable and a theme color holder) and writes the derived text, colors and background
 * into its views. Each setter stores its value, sets one bit in mDirtyFlags, notifies listeners
 * and requests a rebind. executeBindings later takes all pending bits at once under the lock and
 * refreshes only the views whose inputs changed. Bit 0x20 stands for everything, so the
 * constructor's invalidateAll call makes the first pass fill every bound view.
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

public class ItemMessageMeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array, so
     * mapBindings returns them too; slots 5 to 8 follow slots 0 to 4, which hold the root and the
     * four views the bindings write to.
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
     * Root view at slot 0; in this class it is used only to clear its tag in the constructor.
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

    public ItemMessageMeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree once and returns 9 views by slot; every cast below depends on
        // these slot numbers matching the layout, and a mismatch fails with ClassCastException
        // here.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.messageFrame = (FrameLayout) bindings[3];
        // Clears the tag that let mapBindings locate this view, so the tag is free again once the
        // view is held in a field.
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
        // Stores this binding on the root so DataBindingUtil can get it back from the view later.
        setRootTag(root);
        // Must run after all view fields are assigned, because the rebind it schedules writes into
        // them.
        invalidateAll(); // mark all dirty at start
    }

    /**
     * Marks all binding expressions as dirty.
     */
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is part of every mask in executeBindings, so this
                // single bit forces every view to refresh, and it also replaces the field's
                // starting value of -1.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings for later instead of running it now, so several setter calls
        // in a row end in one pass.
        requestRebind();
    }

    /**
     * @return true if any expressions have been invalidated. False otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters use; it stays true from construction until the
            // first executeBindings pass clears the bits.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // variable ids of the generated BR class
        switch (variableId) {
            // Ids follow the BR constants; a value of the wrong type fails at the cast with
            // ClassCastException instead of returning false.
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
            // False tells the caller this layout declares no variable with that id; nothing is
            // stored.
            default:
                handled = false;
                break;
        }
        return handled;
    }

    public void setDateFormat(SimpleDateFormat dateFormat) {
        this.mDateFormat = dateFormat;
        synchronized(this) {
            // Example: only 0x1 set means the next pass matches masks 0x2d and 0x29 but not 0x2c
            // or 0x28, so only dateText is recomputed and rewritten.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear the change under id 2, the same id setVariable routes to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setBackground(Drawable background) {
        this.mBackground = background;
        synchronized(this) {
            // Bit 0x2 is caught only by mask 0x22, so a new background touches messageFrame and
            // nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setTimeFormat(SimpleDateFormat timeFormat) {
        this.mTimeFormat = timeFormat;
        synchronized(this) {
            // Bit 0x4 lies in masks 0x2d and 0x2c only, so a new time format rewrites timeText
            // alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setMessage(ChatMessage message) {
        this.mMessage = message;
        synchronized(this) {
            // Bit 0x8 lies in 0x2d, 0x2c, 0x29 and 0x28, so a new message refreshes time, date and
            // content text together while color and background stay as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setStyle(ThemeColors style) {
        this.mStyle = style;
        synchronized(this) {
            // Bit 0x10 matches only mask 0x30, which recolors dateText and timeText.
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
            // Copy and reset happen in one locked step, so a setter running during the pass sets a
            // fresh bit and schedules another pass instead of being lost.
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
            // Time text depends on timeFormat, message or a full invalidation; with no time format
            // set it stays null.
            if ((dirtyFlags & 0x2cL) != 0) {
                // read timeFormat.format(message.createdAt)
                timeTextAndroidStringDateFormatStringTimeFormatMessageCreatedAt = ((timeFormat != null) ? timeFormat.format(messageCreatedAt) : null);
            }
            // Date text depends on dateFormat, message or a full invalidation; with no date format
            // set it stays null.
            if ((dirtyFlags & 0x29L) != 0) {
                // read dateFormat.format(message.createdAt)
                dateTextAndroidStringDateFormatDateFormatMessageCreatedAt = ((dateFormat != null) ? dateFormat.format(messageCreatedAt) : null);
            }
            // Content is null when there is no message.
            if ((dirtyFlags & 0x28L) != 0) {
                // read message.content
                messageContent = ((message != null) ? message.content : null);
            }
        }
            // Kept outside the 0x2d block because color depends on style alone; a null style gives
            // 0, which draws the text fully transparent.
            if ((dirtyFlags & 0x30L) != 0) {

                    // read style.textColor
                    styleTextColor = (style != null) ? style.textColor : 0;
            }
        // batch finished
        if ((dirtyFlags & 0x22L) != 0) {

            // A null drawable removes messageFrame's background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.messageFrame, background);
        }
        // Each write reuses the mask of the matching computation above, so a view is written only
        // when its value was just computed; otherwise the local would still hold its default null
        // or 0.
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateTextAndroidStringDateFormatDateFormatMessageCreatedAt);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Both labels share the one theme color; contentText keeps whatever color the layout
            // gives it.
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

    public static ItemMessageMeBinding bind(View view) {
        // Uses the app-wide default DataBindingComponent, which is null unless one was set.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemMessageMeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, or one with no tag, raises
        // RuntimeException naming the tag found.
        if (!"layout/item_message_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessageMeBinding(bindingComponent, view);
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
        // The constructor registers 0 observable fields, so changes are picked up only through the
        // setters.
        return false;
    }
}
