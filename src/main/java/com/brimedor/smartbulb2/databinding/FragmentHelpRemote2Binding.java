/*
 * Applies one ThemeColors value to an inflated layout with a root, a content frame, the image held
 * in imgRemote, six body text views and a footer. Among the body views, mboundView8 is a
 * TextViewEx. The imgRemote image, not a separate shadow view, receives the day or night shadow
 * drawable as its background. Callers change state through setItem or invalidateAll, which set
 * bits in mDirtyFlags under the lock and request a rebind. executeBindings consumes those bits and
 * applies the colors, and inflate checks the root tag first.
 */
package com.brimedor.smartbulb2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.ThemeColors;
import com.brimedor.smartbulb2.ui.views.TextViewEx;

public class FragmentHelpRemote2Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-located views: btn_back at slot 10, txt_what_is_remote at 11, imageView2 at 12 and
     * txt_how_control_groups at 13.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton btnBack;
    public final FrameLayout frameContent;
    public final ImageView imgRemote;
    public final ImageView imgView2;
    /**
     * Bit 1 follows setItem and bit 2 follows invalidateAll. Starting at -1 means pending from the
     * moment of construction.
     */
    private long mDirtyFlags = -1;
    /**
     * Null before setItem; executeBindings then binds zero colors and the night shadow.
     */
    private ThemeColors mItem;
    private final RelativeLayout mboundView0;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextViewEx mboundView8;
    public final TextView txtFooter;
    public final TextView txtHowControlGroups;
    public final TextView txtWhatIsRemote;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.btn_back, 10);
        sViewsWithIds.put(R.id.txt_what_is_remote, 11);
        sViewsWithIds.put(R.id.imageView2, 12);
        sViewsWithIds.put(R.id.txt_how_control_groups, 13);
    }

    public FragmentHelpRemote2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Allocates 14 slots: 0 to 9 come from binding tags and 10 to 13 from the id table. The
        // casts depend on those positions.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnBack = (ImageButton) bindings[10];
        // imgRemote is tag-bound at slot 9, so it is the image whose background executeBindings
        // replaces.
        this.imgRemote = (ImageView) bindings[9];
        this.imgRemote.setTag((Object) null);
        // imgView2 is located by the imageView2 id and is never touched by executeBindings.
        this.imgView2 = (ImageView) bindings[12];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag((Object) null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag((Object) null);
        this.mboundView8 = (TextViewEx) bindings[8];
        this.mboundView8.setTag((Object) null);
        this.frameContent = (FrameLayout) bindings[1];
        this.frameContent.setTag((Object) null);
        // Held for callers only, like txtWhatIsRemote; neither has its color bound.
        this.txtHowControlGroups = (TextView) bindings[13];
        this.txtFooter = (TextView) bindings[2];
        this.txtFooter.setTag((Object) null);
        this.txtWhatIsRemote = (TextView) bindings[11];
        // Records this binding on the root view.
        setRootTag(root);
        // Requests the initial pass, which uses defaults if no item has been set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 outright; the mask 3 test in executeBindings means any earlier bit 1 is
            // still honoured.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // False only once executeBindings has zeroed the bits and nothing has set them since.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 4 is the single handled variable, passed to setItem with a ThemeColors cast; other
        // ids return false.
        if (4 == variableId) {
            setItem((ThemeColors) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(ThemeColors item) {
        // The assignment precedes the locked flag update, then property 4 is notified and a rebind
        // requested.
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int itemBackgroundColor;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Atomic take-and-clear, so a setItem that races with this pass leaves its bit set for
            // the following pass.
            this.mDirtyFlags = 0;
        }
        int itemTextColor = 0;
        boolean itemIsDay = false;
        ThemeColors item = this.mItem;
        Drawable imgRemoteAndroidDrawableShadowWhiteImgRemoteAndroidDrawableShadowDark = null;
        int itemRootColor = 0;
        // Example: bits 1 after setItem give 1 & 3 = 1, so isDay, rootColor, backgroundColor and
        // textColor are all read; bits 0 skip every view write.
        if ((dirtyFlags & 3) == 0) {
            itemBackgroundColor = 0;
        } else if (item != null) {
            itemIsDay = item.isDay;
            itemRootColor = item.rootColor;
            itemBackgroundColor = item.backgroundColor;
            itemTextColor = item.textColor;
        } else {
            itemBackgroundColor = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            if (itemIsDay) {
                dirtyFlags |= 8;
            } else {
                dirtyFlags |= 4;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // Chooses shadow_white for day and shadow_dark for night, resolved through imgRemote.
            if (itemIsDay) {
                imgRemoteAndroidDrawableShadowWhiteImgRemoteAndroidDrawableShadowDark = getDrawableFromResource(this.imgRemote, R.drawable.shadow_white);
            } else {
                imgRemoteAndroidDrawableShadowWhiteImgRemoteAndroidDrawableShadowDark = getDrawableFromResource(this.imgRemote, R.drawable.shadow_dark);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // The shadow becomes the background of imgRemote, which keeps whatever image content
            // the layout gives it.
            ViewBindingAdapter.setBackground(this.imgRemote, imgRemoteAndroidDrawableShadowWhiteImgRemoteAndroidDrawableShadowDark);
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(itemRootColor));
            this.mboundView3.setTextColor(itemTextColor);
            this.mboundView4.setTextColor(itemTextColor);
            this.mboundView5.setTextColor(itemTextColor);
            this.mboundView6.setTextColor(itemTextColor);
            this.mboundView7.setTextColor(itemTextColor);
            // The TextViewEx view shares the body text color.
            this.mboundView8.setTextColor(itemTextColor);
            // The content frame uses backgroundColor while the root above uses rootColor.
            ViewBindingAdapter.setBackground(this.frameContent, Converters.convertColorToDrawable(itemBackgroundColor));
            this.txtFooter.setTextColor(itemTextColor);
        }
    }

    public static FragmentHelpRemote2Binding inflate(View root, DataBindingComponent bindingComponent) {
        // A tag other than this layout's, including null, throws RuntimeException before any cast
        // in the constructor can fail.
        if ("layout/fragment_help_remote_2_0".equals(root.getTag())) {
            return new FragmentHelpRemote2Binding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields are registered, so there is nothing to react to.
        return false;
    }
}
