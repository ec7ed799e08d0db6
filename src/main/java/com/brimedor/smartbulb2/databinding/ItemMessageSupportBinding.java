/*
 * Binds one support-side chat message row to five variables (date and time formats, the message, a
 * background drawable and a theme color holder) and fills its frame background, content, time and
 * date views. Each setter records its own dirty bit and requests a rebind; executeBindings takes
 * the pending bits under the lock and recomputes only what depends on them. Bit 0x20 covers every
 * mask, so the constructor's invalidateAll fills all bound views on the first pass. The view slots
 * differ from the own-message rows, and both formats skip a null creation time.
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

public class ItemMessageSupportBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views come after the bound slots 0 to 4; here iconImage is slot 5, while container,
     * attachment and progress bar take 6 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_icon, 5);
        sViewsWithIds.put(R.id.container_message, 6);
        sViewsWithIds.put(R.id.img_attachment, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
    }
    // views
    public final FrameLayout messageFrame;
    public final LinearLayout messageContainer;
    public final ImageView attachmentImage;
    public final ImageView iconImage;
    /**
     * Slot 0; used only so its tag can be cleared.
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

    public ItemMessageSupportBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 slots; this layout places messageFrame at 1, contentText at 2, timeText at 3 and
        // dateText at 4, and the casts below depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Clears the tag mapBindings used to find this view once it is held in a field.
        this.messageFrame = (FrameLayout) bindings[1];
        this.messageFrame.setTag(null);
        this.messageContainer = (LinearLayout) bindings[6];
        this.attachmentImage = (ImageView) bindings[7];
        this.iconImage = (ImageView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[8];
        this.dateText = (TextView) bindings[4];
        this.dateText.setTag(null);
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        // Attaches this binding to the root so DataBindingUtil can look it up from the view.
        setRootTag(root);
        // Comes after all fields are set because the pass it schedules writes into them.
        invalidateAll(); // mark all dirty at start
    }

    /**
     * Marks all binding expressions as dirty.
     */
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the starting -1 with 0x20, which every mask below includes, so the
                // next pass refreshes all bound views.
                mDirtyFlags = 0x20L;
        }
        // Schedules the pass; further setter calls before it runs share the same pass.
        requestRebind();
    }

    /**
     * @return true if any expressions have been invalidated. False otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction until the first executeBindings pass resets the bits.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // variable ids of the generated BR class
        switch (variableId) {
            // Ids are the BR constants; a wrong value type throws ClassCastException at the cast.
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
            // False means this layout has no variable with that id and nothing changed.
            default:
                handled = false;
                break;
        }
        return handled;
    }

    public void setDateFormat(SimpleDateFormat dateFormat) {
        this.mDateFormat = dateFormat;
        synchronized(this) {
            // Only the date text depends on 0x1, through masks 0x2d and 0x29.
            mDirtyFlags |= 0x1L;
        }
        // Uses id 2, matching setVariable's case for the date format.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setBackground(Drawable background) {
        this.mBackground = background;
        synchronized(this) {
            // Only mask 0x22 includes 0x2, so messageFrame is the single view updated.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setTimeFormat(SimpleDateFormat timeFormat) {
        this.mTimeFormat = timeFormat;
        synchronized(this) {
            // Only masks 0x2d and 0x2c include 0x4, so just timeText is refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setMessage(ChatMessage message) {
        this.mMessage = message;
        synchronized(this) {
            // 0x8 is in all four message-related masks, so content, time and date text are all
            // rebuilt from the new message.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setStyle(ThemeColors style) {
        this.mStyle = style;
        synchronized(this) {
            // 0x10 is caught only by 0x30, recoloring the date and time labels.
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
            // Bits are read and reset together under the lock, so a setter during the pass leaves
            // a bit for the next one.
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
            // Example: message null with a time format set gives messageCreatedAt null, so the
            // time text is null rather than formatted.
            if ((dirtyFlags & 0x2cL) != 0) {
                // read timeFormat.format(message.createdAt)
                timeTextAndroidStringDateFormatStringTimeFormatMessageCreatedAt = ((timeFormat != null && messageCreatedAt != null) ? timeFormat.format(messageCreatedAt) : null);
            }
            // A format is given createdAt only when it is non-null; otherwise the text is null.
            if ((dirtyFlags & 0x29L) != 0) {
                // read dateFormat.format(message.createdAt)
                dateTextAndroidStringDateFormatDateFormatMessageCreatedAt = ((dateFormat != null && messageCreatedAt != null) ? dateFormat.format(messageCreatedAt) : null);
            }
            // Content text is null when the message is null.
            if ((dirtyFlags & 0x28L) != 0) {
                // read message.content
                messageContent = ((message != null) ? message.content : null);
            }
        }
            // Color is independent of message and formats; with style null it is 0, fully
            // transparent text.
            if ((dirtyFlags & 0x30L) != 0) {

                    // read style.textColor
                    styleTextColor = (style != null) ? style.textColor : 0;
            }
        // batch finished
        if ((dirtyFlags & 0x22L) != 0) {

            // A null drawable here clears messageFrame's background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.messageFrame, background);
        }
        // Written under the same mask that computed the date string, so dateText never receives
        // the unset default.
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateTextAndroidStringDateFormatDateFormatMessageCreatedAt);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The two labels take one shared color; contentText is left as the layout sets it.
            this.dateText.setTextColor(styleTextColor);
            this.timeText.setTextColor(styleTextColor);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Written only when bit 0x8 or 0x20 is pending, matching the mask that computed
            // messageContent.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, messageContent);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeTextAndroidStringDateFormatStringTimeFormatMessageCreatedAt);
        }
    }

    public static ItemMessageSupportBinding bind(View view) {
        // Uses the default DataBindingComponent, which is null unless one was set.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemMessageSupportBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for the support message layout; otherwise the
        // RuntimeException shows the tag found.
        if (!"layout/item_message_support_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessageSupportBinding(bindingComponent, view);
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
        // No observable fields are registered, so only setter calls schedule rebinds.
        return false;
    }
}
