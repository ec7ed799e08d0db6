/*
 * Binds the first row of a run of support chat messages: besides the date text, time text,
 * content, text colors and frame background, it also sets the icon from the message's online
 * state. Setters store a variable, set its dirty bit and request a rebind; executeBindings takes
 * the bits under the lock and recomputes only dependent values. Under mask 0x28 it reads isOnline
 * and content and picks one of two drawables for iconImage. The constructor maps the views and
 * calls invalidateAll, so the first pass writes every bound view, including the icon.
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

public class ItemMessageSupportFirstBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only three id-only views here, in slots 6 to 8; slots 0 to 5 hold the root and the five
     * views with bound values.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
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
     * Kept for clearing its tag in the constructor and not used after that.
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

    public ItemMessageSupportFirstBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns 9 views by slot, and the casts below assume this layout's order: frame 2, icon
        // 1, content 3, time 4, date 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Each bound view's locating tag is cleared once the view is assigned.
        this.messageFrame = (FrameLayout) bindings[2];
        this.messageFrame.setTag(null);
        this.messageContainer = (LinearLayout) bindings[6];
        this.attachmentImage = (ImageView) bindings[7];
        // iconImage receives a bound drawable here, so it holds slot 1 and is absent from
        // sViewsWithIds, unlike the other three layouts where it is id-only.
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[8];
        this.dateText = (TextView) bindings[5];
        this.dateText.setTag(null);
        this.contentText = (TextView) bindings[3];
        this.contentText.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        // Registers this binding on the root so DataBindingUtil can return it for the view.
        setRootTag(root);
        // Must follow every field assignment because the scheduled pass writes the icon and text
        // views.
        invalidateAll(); // mark all dirty at start
    }

    /**
     * Marks all binding expressions as dirty.
     */
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is inside every mask, including 0x28 for the icon, so the next pass writes
                // all bound views.
                mDirtyFlags = 0x20L;
        }
        // Runs the pass later; setter calls made before then share it.
        requestRebind();
    }

    /**
     * @return true if any expressions have been invalidated. False otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the pass clears the bits, which includes right after construction.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // variable ids of the generated BR class
        switch (variableId) {
            // Ids come from the BR constants; a value of the wrong type throws at the cast.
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
            // Returns false for ids this layout does not declare, storing nothing.
            default:
                handled = false;
                break;
        }
        return handled;
    }

    public void setDateFormat(SimpleDateFormat dateFormat) {
        this.mDateFormat = dateFormat;
        synchronized(this) {
            // 0x1 appears only in masks 0x2d and 0x29, so only dateText is redone.
            mDirtyFlags |= 0x1L;
        }
        // Id 2, as in setVariable's date format case.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setBackground(Drawable background) {
        this.mBackground = background;
        synchronized(this) {
            // Only mask 0x22 catches 0x2, which updates messageFrame's background.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setTimeFormat(SimpleDateFormat timeFormat) {
        this.mTimeFormat = timeFormat;
        synchronized(this) {
            // 0x4 only reaches masks 0x2d and 0x2c, i.e. timeText.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setMessage(ChatMessage message) {
        this.mMessage = message;
        synchronized(this) {
            // Example: 0x8 matches 0x2d, 0x2c, 0x29 and 0x28, so one new message updates time,
            // date, content and the online icon.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setStyle(ThemeColors style) {
        this.mStyle = style;
        synchronized(this) {
            // Only 0x30 includes 0x10, so the date and time labels are recolored and nothing else.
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
            // Reset happens inside the same lock as the read, so a setter that runs mid-pass keeps
            // its bit for the next pass.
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
        // Holds whichever icon drawable the online state selects; stays null when bit 0x28 is not
        // pending, and then the icon is not written.
        android.graphics.drawable.Drawable messageOnlineBoolean1iconImageAndroidDrawableOperatorIconImageAndroidDrawableOperatoroff = null;
        java.lang.String messageContent = null;
        // Starts false, so a null message selects the operatoroff icon.
        boolean messageOnline = false;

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
            // Time text needs the time format, the message or a full invalidation; null while no
            // time format is set.
            if ((dirtyFlags & 0x2cL) != 0) {
                // read timeFormat.format(message.createdAt)
                timeTextAndroidStringDateFormatStringTimeFormatMessageCreatedAt = ((timeFormat != null) ? timeFormat.format(messageCreatedAt) : null);
            }
            // Date text needs the date format, the message or a full invalidation; null while no
            // date format is set.
            if ((dirtyFlags & 0x29L) != 0) {
                // read dateFormat.format(message.createdAt)
                dateTextAndroidStringDateFormatDateFormatMessageCreatedAt = ((dateFormat != null) ? dateFormat.format(messageCreatedAt) : null);
            }
                // Online state, content and icon all derive from the message, so they share mask
                // 0x28 and are computed together.
                if ((dirtyFlags & 0x28L) != 0) {

                        // read message.isOnline
                        messageOnline = ((message != null) ? message.isOnline : false);
                        // read message.content
                        messageContent = ((message != null) ? message.content : null);
                    if((dirtyFlags & 0x28L) != 0) {
                        // Records the branch in the local bit copy, 0x80 when online and 0x40 when
                        // offline; these bits never go back into mDirtyFlags, so
                        // hasPendingBindings does not see them.
                        if(messageOnline) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                    // read message.isOnline ? @drawable/operator : @drawable/operatoroff
                    messageOnlineBoolean1iconImageAndroidDrawableOperatorIconImageAndroidDrawableOperatoroff = ((messageOnline) ? (getDrawableFromResource(iconImage, R.drawable.operator)) : (getDrawableFromResource(iconImage, R.drawable.operatoroff)));
                }
        }
            // Independent of the message, so it sits outside the message block; with style null
            // the color is 0, fully transparent text.
            if ((dirtyFlags & 0x30L) != 0) {

                    // read style.textColor
                    styleTextColor = (style != null) ? style.textColor : 0;
            }
        // batch finished
        if ((dirtyFlags & 0x22L) != 0) {

            // A null background drawable clears messageFrame's background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.messageFrame, background);
        }
        // Same mask as the icon and content computation, so both views are written only when their
        // values were just derived.
        if ((dirtyFlags & 0x28L) != 0) {

            // Example: isOnline true sets R.drawable.operator, loaded through
            // getDrawableFromResource using iconImage; false or no message sets
            // R.drawable.operatoroff.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, messageOnlineBoolean1iconImageAndroidDrawableOperatorIconImageAndroidDrawableOperatoroff);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, messageContent);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateTextAndroidStringDateFormatDateFormatMessageCreatedAt);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // One theme color for both labels; contentText keeps its layout color.
            this.dateText.setTextColor(styleTextColor);
            this.timeText.setTextColor(styleTextColor);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // Written only when 0x4, 0x8 or 0x20 is pending, matching the mask that computed the
            // time string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeTextAndroidStringDateFormatStringTimeFormatMessageCreatedAt);
        }
    }

    public static ItemMessageSupportFirstBinding bind(View view) {
        // Uses the default DataBindingComponent, which is null unless one was set.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemMessageSupportFirstBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for the support first-row layout is accepted; any other tag, or none,
        // raises RuntimeException.
        if (!"layout/item_message_support_first_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessageSupportFirstBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): dateFormat
        flag 1 (0x2L): background
        flag 2 (0x4L): timeFormat
        flag 3 (0x8L): message
        flag 4 (0x10L): style
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): message.isOnline ? @drawable/operator : @drawable/operatoroff == false
        flag 7 (0x80L): message.isOnline ? @drawable/operator : @drawable/operatoroff == true
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered in the constructor, so rebinds come only from the
        // setters.
        return false;
    }
}
