/*
 * Connects EditModeFragment to its inflated layout. The constructor looks up each view by id,
 * stores the typed ones in the fragment's fields, and attaches listeners that forward taps and
 * long presses to the fragment's handler methods. Every lookup is required, so a layout missing
 * any of these ids fails at bind time with an exception naming the field or method. The sixteen
 * circles are looked up twice: once to attach their listeners and once to build the ordered
 * circleViews array. unbind reverses all of this and may be called only once per binding.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

/**
 * Holds the fragment and every view that received a listener, so unbind can detach them later.
 */
public class EditModeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. Its null state is how a second unbind is
     * detected.
     */
    private EditModeFragment target;

    /**
     * Kept only so unbind can remove the click listener. The fragment's own button fields are
     * nulled separately.
     */
    private View gradualButtonView;
    private View jumpButtonView;
    private View strobeButtonView;
    /**
     * One reference per circle. Each is later stripped of both its click and long-click listener.
     */
    private View circle1View;
    private View circle2View;
    private View circle3View;
    private View circle4View;
    private View circle5View;
    private View circle6View;
    private View circle7View;
    private View circle8View;
    private View circle9View;
    private View circle10View;
    private View circle11View;
    private View circle12View;
    private View circle13View;
    private View circle14View;
    private View circle15View;
    private View circle16View;
    /**
     * Back and save have no field on the fragment, so these are their only references.
     */
    private View backButtonView;
    private View saveButtonView;

    public EditModeFragment_ViewBinding(final EditModeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds the id and checks the class, so a wrong widget type
        // fails here rather than at first use.
        target.nameEditText = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nameEditText'", EditText.class);
        target.speedSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_speed, "field 'speedSeekBar'", SeekBar.class);
        target.speedTextView = Utils.findRequiredViewAsType(source, R.id.txt_speed, "field 'speedTextView'", TextView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.txt_mode_name, "field 'nameTextView'", TextView.class);
        // The button is fetched untyped first so one reference can serve the field, the listener
        // and the unbind record. The message names both uses for the error text.
        view = Utils.findRequiredView(source, R.id.btn_gradual, "field 'gradualButton' and method 'onSwitchButtonClicked'");
        target.gradualButton = Utils.castView(view, R.id.btn_gradual, "field 'gradualButton'", Button.class);
        gradualButtonView = view;
        // The debouncing listener accepts a click, then ignores further clicks until a re-enable
        // step it posts afterwards has run. This keeps a fast double tap from running the handler
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam turns the clicked View into a Button for onSwitchButtonClicked and
                // fails with the handler's name if it is not one.
                target.onSwitchButtonClicked(Utils.castParam(p0, "doClick", 0, "onSwitchButtonClicked", 0, Button.class));
            }
        });
        // Wired the same way as the gradual button. The fragment tells the three buttons apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.btn_jump, "field 'jumpButton' and method 'onSwitchButtonClicked'");
        target.jumpButton = Utils.castView(view, R.id.btn_jump, "field 'jumpButton'", Button.class);
        jumpButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitchButtonClicked(Utils.castParam(p0, "doClick", 0, "onSwitchButtonClicked", 0, Button.class));
            }
        });
        // Third switch button. All three share onSwitchButtonClicked.
        view = Utils.findRequiredView(source, R.id.btn_strobe, "field 'strobeButton' and method 'onSwitchButtonClicked'");
        target.strobeButton = Utils.castView(view, R.id.btn_strobe, "field 'strobeButton'", Button.class);
        strobeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitchButtonClicked(Utils.castParam(p0, "doClick", 0, "onSwitchButtonClicked", 0, Button.class));
            }
        });
        // Plain typed lookups with no listener attached.
        target.manualTextView = Utils.findRequiredViewAsType(source, R.id.txt_manual, "field 'manualTextView'", TextView.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarLayout'", ViewGroup.class);
        // Each circle gets a debounced tap listener and a plain long-press listener. The fragment
        // derives the circle's index from its id, so circle1 becomes index 0.
        view = Utils.findRequiredView(source, R.id.circle1, "method 'onCircleClicked' and method 'onCircleLongClicked'");
        circle1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleClicked(p0);
            }
        });
        // Long presses are not debounced. The handler returns true, which consumes the press so no
        // tap follows it.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onCircleLongClicked(p0);
            }
        });
        // circle2 is index 1 in the fragment and is wired the same way as circle1.
        view = Utils.findRequiredView(source, R.id.circle2, "method 'onCircleClicked' and method 'onCircleLongClicked'");
        circle2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleClicked(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onCircleLongClicked(p0);
            }
        });
        // circle3, index 2, with the same tap and long-press handlers.
        view = Utils.findRequiredView(source, R.id.circle3, "method 'onCircleClicked' and method 'onCircleLongClicked'");
        circle3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleClicked(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onCircleLongClicked(p0);
            }
        });
        // circle4, index 3. Both listeners forward the view itself so the fragment can read its
        // id.
        view = Utils.findRequiredView(source, R.id.circle4, "method 'onCircleClicked' and method 'onCircleLongClicked'");
        circle4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleClicked(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onCircleLongClicked(p0);
            }
        });
        // circle5, index 4, same wiring.
        view = Utils.findRequiredView(source, R.id.circle5, "method 'onCircleClicked' and method 'onCircleLongClicked'");
        circle5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleClicked(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onCircleLongClicked(p0);
            }
        });
        // circle6, index 5, same wiring.
        view = Utils.findRequiredView(source, R.id.circle6, "method 'onCircleClicked' and method 'onCircleLongClicked'");
        circle6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleClicked(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onCircleLongClicked(p0);
            }
        });
        // circle7, index 6, same wiring.
        view = Utils.findRequiredView(source, R.id.circle7, "method 'onCircleClicked' and method 'onCircleLongClicked'");
        circle7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleClicked(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onCircleLongClicked(p0);
            }
        });
        // circle8, index 7, same wiring.
        view = Utils.findRequiredView(source, R.id.circle8, "method 'onCircleClicked' and method 'onCircleLongClicked'");
        circle8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleClicked(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onCircleLongClicked(p0);
            }
        });
        // circle9, index 8, same wiring.
        view = Utils.findRequiredView(source, R.id.circle9, "method 'onCircleClicked' and method 'onCircleLongClicked'");
        circle9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleClicked(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onCircleLongClicked(p0);
            }
        });
        // circle10, index 9, same wiring.
        view = Utils.findRequiredView(source, R.id.circle10, "method 'onCircleClicked' and method 'onCircleLongClicked'");
        circle10View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleClicked(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onCircleLongClicked(p0);
            }
        });
        // circle11, index 10, same wiring.
        view = Utils.findRequiredView(source, R.id.circle11, "method 'onCircleClicked' and method 'onCircleLongClicked'");
        circle11View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleClicked(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onCircleLongClicked(p0);
            }
        });
        // circle12, index 11, same wiring.
        view = Utils.findRequiredView(source, R.id.circle12, "method 'onCircleClicked' and method 'onCircleLongClicked'");
        circle12View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleClicked(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onCircleLongClicked(p0);
            }
        });
        // circle13, index 12, same wiring.
        view = Utils.findRequiredView(source, R.id.circle13, "method 'onCircleClicked' and method 'onCircleLongClicked'");
        circle13View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleClicked(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onCircleLongClicked(p0);
            }
        });
        // circle14, index 13, same wiring.
        view = Utils.findRequiredView(source, R.id.circle14, "method 'onCircleClicked' and method 'onCircleLongClicked'");
        circle14View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleClicked(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onCircleLongClicked(p0);
            }
        });
        // circle15, index 14, same wiring.
        view = Utils.findRequiredView(source, R.id.circle15, "method 'onCircleClicked' and method 'onCircleLongClicked'");
        circle15View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleClicked(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onCircleLongClicked(p0);
            }
        });
        // circle16, index 15, the last circle the fragment maps to an index.
        view = Utils.findRequiredView(source, R.id.circle16, "method 'onCircleClicked' and method 'onCircleLongClicked'");
        circle16View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleClicked(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onCircleLongClicked(p0);
            }
        });
        // Back has only a method binding and forwards to onBackButtonClicked with no argument.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackButtonClicked'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButtonClicked();
            }
        });
        // Save likewise has only a click handler. Validation and the database work happen in
        // onSaveButtonClicked.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveButtonClicked'");
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveButtonClicked();
            }
        });
        // Looks up the circles again in id order to fill circleViews, so circleViews[i] is the
        // view that getCircleIndex maps to i. For example, circleViews[15] is circle16. Because
        // the ids match, these are the same views that received listeners above.
        target.circleViews = Utils.arrayOf(
                Utils.findRequiredView(source, R.id.circle1, "field 'circleViews'"),
                Utils.findRequiredView(source, R.id.circle2, "field 'circleViews'"),
                Utils.findRequiredView(source, R.id.circle3, "field 'circleViews'"),
                Utils.findRequiredView(source, R.id.circle4, "field 'circleViews'"),
                Utils.findRequiredView(source, R.id.circle5, "field 'circleViews'"),
                Utils.findRequiredView(source, R.id.circle6, "field 'circleViews'"),
                Utils.findRequiredView(source, R.id.circle7, "field 'circleViews'"),
                Utils.findRequiredView(source, R.id.circle8, "field 'circleViews'"),
                Utils.findRequiredView(source, R.id.circle9, "field 'circleViews'"),
                Utils.findRequiredView(source, R.id.circle10, "field 'circleViews'"),
                Utils.findRequiredView(source, R.id.circle11, "field 'circleViews'"),
                Utils.findRequiredView(source, R.id.circle12, "field 'circleViews'"),
                Utils.findRequiredView(source, R.id.circle13, "field 'circleViews'"),
                Utils.findRequiredView(source, R.id.circle14, "field 'circleViews'"),
                Utils.findRequiredView(source, R.id.circle15, "field 'circleViews'"),
                Utils.findRequiredView(source, R.id.circle16, "field 'circleViews'")
        );
    }

    /**
     * Clearing target first means any second call finds it null and throws.
     */
    @Override
    public void unbind() {
        EditModeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's view fields stops it from holding on to the old view tree after
        // unbinding.
        target.nameEditText = null;
        target.speedSeekBar = null;
        target.speedTextView = null;
        target.nameTextView = null;
        target.gradualButton = null;
        target.jumpButton = null;
        target.strobeButton = null;
        target.manualTextView = null;
        target.toolbarLayout = null;
        target.circleViews = null;

        // The listeners reach the fragment through the captured target, so removing them releases
        // the fragment from the views. The buttons had only click listeners, so only those are
        // cleared.
        gradualButtonView.setOnClickListener(null);
        gradualButtonView = null;
        jumpButtonView.setOnClickListener(null);
        jumpButtonView = null;
        strobeButtonView.setOnClickListener(null);
        strobeButtonView = null;
        // Circles carry both listeners, so both are removed before the reference is dropped.
        circle1View.setOnClickListener(null);
        circle1View.setOnLongClickListener(null);
        circle1View = null;
        circle2View.setOnClickListener(null);
        circle2View.setOnLongClickListener(null);
        circle2View = null;
        circle3View.setOnClickListener(null);
        circle3View.setOnLongClickListener(null);
        circle3View = null;
        circle4View.setOnClickListener(null);
        circle4View.setOnLongClickListener(null);
        circle4View = null;
        circle5View.setOnClickListener(null);
        circle5View.setOnLongClickListener(null);
        circle5View = null;
        circle6View.setOnClickListener(null);
        circle6View.setOnLongClickListener(null);
        circle6View = null;
        circle7View.setOnClickListener(null);
        circle7View.setOnLongClickListener(null);
        circle7View = null;
        circle8View.setOnClickListener(null);
        circle8View.setOnLongClickListener(null);
        circle8View = null;
        circle9View.setOnClickListener(null);
        circle9View.setOnLongClickListener(null);
        circle9View = null;
        circle10View.setOnClickListener(null);
        circle10View.setOnLongClickListener(null);
        circle10View = null;
        circle11View.setOnClickListener(null);
        circle11View.setOnLongClickListener(null);
        circle11View = null;
        circle12View.setOnClickListener(null);
        circle12View.setOnLongClickListener(null);
        circle12View = null;
        circle13View.setOnClickListener(null);
        circle13View.setOnLongClickListener(null);
        circle13View = null;
        circle14View.setOnClickListener(null);
        circle14View.setOnLongClickListener(null);
        circle14View = null;
        circle15View.setOnClickListener(null);
        circle15View.setOnLongClickListener(null);
        circle15View = null;
        circle16View.setOnClickListener(null);
        circle16View.setOnLongClickListener(null);
        circle16View = null;
        // Back and save had only click listeners to remove.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
