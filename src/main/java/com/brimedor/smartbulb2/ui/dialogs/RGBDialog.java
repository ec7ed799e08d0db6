/*
 * Dialog for editing a bulb color as three decimal red, green and blue fields. setColor splits the
 * color's packed int into the fields. Set and Save read the fields back into that same BulbColor
 * and hand it to the listener. A RangeTextWatcher on each field rolls back any edit that is not a
 * number from 0 to 255, so the parsed channels always fit Color.rgb.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.BulbColor;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

public class RGBDialog extends BaseDialog {
  @BindView(R.id.edit_r)
  protected EditText rEditText;
  @BindView(R.id.edit_g)
  protected EditText gEditText;
  @BindView(R.id.edit_b)
  protected EditText bEditText;

  /**
   * Starts as a fresh BulbColor so Set or Save work even if setColor was never called.
   */
  private BulbColor color = new BulbColor();
  private Listener listener;

  public RGBDialog(Context context) {
    // Theme mode 0 picks the light layout; any other mode picks the dark one.
    super(new MaterialDialog.Builder(context).customView(DialogTheme.getMode() == 0 ? R.layout.dialog_rgb_light : R.layout.dialog_rgb_dark, false));
    // Binding must come first, because the EditText fields stay null until it runs.
    ButterKnife.bind(this, getCustomView());
    rEditText.addTextChangedListener(new RangeTextWatcher(rEditText));
    gEditText.addTextChangedListener(new RangeTextWatcher(gEditText));
    bEditText.addTextChangedListener(new RangeTextWatcher(bEditText));
  }

  /**
   * A null color leaves the field text unchanged; the next read then creates a new BulbColor.
   */
  public void setColor(BulbColor color) {
    this.color = color;
    updateFields();
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @OnClick
  protected void onSetClicked() {
    // The fields are read before the callback, so the listener sees what the user typed, not what
    // setColor last supplied.
    readColorFromFields();
    if (listener != null) listener.onSet(color);
  }

  @OnClick
  protected void onSaveClicked() {
    readColorFromFields();
    if (listener != null) listener.onSave(color);
  }

  @OnClick
  protected void onCancelClicked() {
    if (listener != null) listener.onCancel();
  }

  private void updateFields() {
    if (color != null) {
      int r = Color.red(color.color);
      int g = Color.green(color.color);
      int b = Color.blue(color.color);

      rEditText.setText(Integer.toString(r));
      gEditText.setText(Integer.toString(g));
      bEditText.setText(Integer.toString(b));
    }
  }

  /**
   * Each channel falls back to 0 when unreadable. For example, fields "255", "" and "16" give
   * Color.rgb(255, 0, 16).
   */
  private void readColorFromFields() {
    int r = parseChannel(rEditText);
    int g = parseChannel(gEditText);
    int b = parseChannel(bEditText);

    if (this.color == null) this.color = new BulbColor();
    // Writes into the existing object, so the instance passed to setColor is changed in place.
    this.color.color = Color.rgb(r, g, b);
  }

  /**
   * An empty or non-numeric field yields 0 instead of throwing.
   */
  private int parseChannel(EditText editText) {
    String text = editText.getText().toString();
    int result = 0;
    if (!TextUtils.isEmpty(text)) {
      try {
        result = Integer.parseInt(text);
      } catch (NumberFormatException ignored) {}
    }
    return result;
  }

  public interface Listener {
    void onSet(BulbColor color);
    void onSave(BulbColor color);
    void onCancel();
  }

  /**
   * Keeps a field to an integer from 0 to 255 by saving the text before each edit and restoring it
   * when the result is out of range.
   */
  static class RangeTextWatcher implements TextWatcher {
    EditText editText;
    private CharSequence previous = "";

    public RangeTextWatcher(EditText editText) {
      this.editText = editText;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // The snapshot taken here is what an invalid edit rolls back to.
      previous = s.toString();
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Empty text is allowed so the user can clear a field before typing a new value.
      if (!TextUtils.isEmpty(s) && !isValid(s)) {
        // Remove listener here to prevent stuck in loop.
        editText.removeTextChangedListener(this);
        // For example, typing "6" after "25" gives "256", which is out of range, so the field goes
        // back to "25"; a lone "-" fails to parse and is rolled back the same way.
        editText.setText(previous);
        editText.addTextChangedListener(this);
      }
    }

    @Override public void afterTextChanged(Editable s) {

    }

    boolean isInRange(int n) {
      return n >= 0 && n <= 255;
    }

    private boolean isValid(CharSequence s) {
      try {
        return isInRange(Integer.parseInt(s.toString()));
      } catch (NumberFormatException e) {
        return false;
      }
    }
  }
}
