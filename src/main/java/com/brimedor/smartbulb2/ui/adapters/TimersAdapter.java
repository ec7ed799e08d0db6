/*
 * Lists scheduled timers. Each row shows a 12-hour time with am/pm, the weekdays with active ones
 * tinted, an on/off badge and, for active timers, a swatch for the warm, color or sunrise setting.
 * The list comes in through setTimers, and rows report clicks through OnTimerClickListener.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.TimerSchedule;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.ColorUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class TimersAdapter extends RecyclerView.Adapter<TimersAdapter.TimerViewHolder> {
    public static final String TAG = TimersAdapter.class.getName();

    private List<TimerSchedule> timers;
    /**
     * hh gives a 12-hour hour, so the am/pm part is shown separately in meridianTextView.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");

    private OnTimerClickListener listener;

    @Override
    public TimerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timer, parent, false));
    }

    @Override
    public void onBindViewHolder(TimerViewHolder holder, int position) {
        final TimerSchedule timer = timers.get(position);

        String timerText = holder.daysTextView.getContext().getString(R.string.timer_days);
        // The primary color's alpha byte is masked off before formatting, so a color of 0xFF3F51B5
        // becomes the HTML color string #3F51B5.
        String powered = String.format("#%06X", (0xFFFFFF & holder.daysTextView.getResources().getColor(R.color.colorPrimary)));

        // Day letters sit at every second character of timer_days; active days are tinted with the primary color
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < timer.days.length; i++) {
            if (timer.days[i] == 1) {
                // Day i takes the single character at index i*2, so day 3 reads index 6. For n
                // days, timer_days needs at least 2n-1 characters.
                String htmlWithColor = String.format("<font color=%1s>%2s</font>", powered , timerText.subSequence(i*2, i*2+1));
                builder.append(Html.fromHtml(htmlWithColor));
            }
            else {
                builder.append(timerText.subSequence(i*2, i*2+1));
            }
            builder.append(" ");
        }
        // Dropping the last character removes the space appended after the final day.
        holder.daysTextView.setText(builder.subSequence(0, builder.length()-1), TextView.BufferType.SPANNABLE);

        holder.timeTextView.setText(timeFormat.format(timer.calendar.getTime()));
        holder.meridianTextView.setText(timer.calendar.get(Calendar.AM_PM) == Calendar.AM ? "am" : "pm");

        if (timer.repeat.on) {
            holder.stateTextView.setBackgroundResource(R.drawable.day_background_timer_on);
            holder.stateTextView.setText(R.string.timer_on);

            // The warm, color and sun checks run in this order and each one overwrites the swatch,
            // so when several are set the last one present decides what is shown.
            if (timer.repeat.warm != null) {
                holder.timerImageView.setVisibility(View.VISIBLE);
                // Clearing the image leaves only the tinted background as the swatch.
                holder.timerImageView.setImageResource(0);
                Log.d(TAG,"Timer warm: " + timer.repeat.warm);

                int warm = timer.repeat.warm;
                // Scales warm from 0-255 to 0-100 with truncation, so 128 gives 128/255*100 =
                // 50.19, stored as 50.
                int white = (int)(warm/255.0f * 100);

                Log.d(TAG,"Adapter white: " + white);

                ((GradientDrawable) holder.timerImageView.getBackground()).setColor(ColorUtils.setBrightness(Color.parseColor("#C0C0C0"), white));
            }

            if (timer.repeat.color != null) {
                Log.d(TAG,"Adapter color");
                holder.timerImageView.setVisibility(View.VISIBLE);
                holder.timerImageView.setImageResource(0);
                ((GradientDrawable) holder.timerImageView.getBackground()).setColor(timer.repeat.color);
            }

            if (timer.repeat.sun != null) {
                Log.d(TAG,"Adapter sun");
                holder.timerImageView.setVisibility(View.VISIBLE);
                ((GradientDrawable) holder.timerImageView.getBackground()).setColor(ContextCompat.getColor(holder.itemView.getContext(), android.R.color.transparent));
                // Rising brightness picks the up icon, while equal or falling brightness picks the
                // down icon.
                holder.timerImageView.setImageResource(timer.repeat.sun.fromBrightness < timer.repeat.sun.toBrightness ? R.drawable.sunrise_up52 : R.drawable.sunrise_down52);
            }
        }
        else {
            holder.timerImageView.setVisibility(View.INVISIBLE);
            holder.stateTextView.setBackgroundResource(R.drawable.day_background_timer_off);
            holder.stateTextView.setText(R.string.timer_off);
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTimerClick(timer);
                }
            }
        });
        if(DialogTheme.getMode() == 0) {
            holder.itemView.setBackgroundResource(R.color.dayItemBackground);
        }
        if(DialogTheme.getMode() == 1) {
            holder.itemView.setBackgroundResource(R.color.nightItemBackground);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, before setTimers is called, shows no rows.
        return timers == null ? 0 : timers.size();
    }

    /**
     * Only the reference changes and the shown code sends no change notification, so callers must
     * refresh the adapter themselves.
     */
    public void setTimers(List<TimerSchedule> timers) {
        this.timers = timers;
    }

    public void setOnTimerClickListener(OnTimerClickListener listener) {
        this.listener = listener;
    }

    public static class TimerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_time)
        TextView timeTextView;
        @BindView(R.id.txt_days)
        TextView daysTextView;
        @BindView(R.id.txt_meridian)
        TextView meridianTextView;
        @BindView(R.id.txt_state)
        TextView stateTextView;
        @BindView(R.id.view_timer)
        ImageView timerImageView;

        public TimerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Rows inflated from the same drawable share its state. mutate gives this row its own
            // copy, so setColor in onBindViewHolder does not recolor other rows.
            timerImageView.getBackground().mutate();
        }
    }

    public interface OnTimerClickListener {
        void onTimerClick(TimerSchedule timer);
    }
}
