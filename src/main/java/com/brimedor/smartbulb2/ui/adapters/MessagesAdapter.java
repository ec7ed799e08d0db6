/*
 * Shows a chat conversation in a RecyclerView and picks one of four row layouts for each
 * ChatMessage from its isMy and isFirst flags. getItemViewType maps a message to a type constant,
 * onCreateViewHolder inflates the matching layout into its holder class, and onBindViewHolder
 * casts the holder back by the same type and calls its bind. Each holder sets its data-binding
 * variables, chooses a bubble background from isFirst and isLast, and shows either the text or an
 * image attachment loaded with Glide. The holders are inner classes, so they share the adapter's
 * formatters and its selection listener.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.databinding.ItemMessageMeBinding;
import com.brimedor.smartbulb2.databinding.ItemMessageMeFirstBinding;
import com.brimedor.smartbulb2.databinding.ItemMessageSupportBinding;
import com.brimedor.smartbulb2.databinding.ItemMessageSupportFirstBinding;
import com.brimedor.smartbulb2.ui.help.ThemeColors;
import com.brimedor.smartbulb2.util.Analytics;
import com.brimedor.smartbulb2.web.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MessagesAdapter extends RecyclerView.Adapter {
    /**
     * View type codes that getItemViewType returns and that both switch statements use as labels.
     * They are final with constant initializers, which is what allows them to be case labels.
     */
    final int userMessageType = 0;
    final int firstUserMessageType = 1;
    final int supportMessageType = 2;
    final int firstSupportMessageType = 3;
    /**
     * One pair of formatters per adapter is handed to every holder's binding: a 24-hour
     * hour:minute time, and a date with two-digit day and month and a four-digit year, separated
     * by dots.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

    /**
     * Starts as an empty list so the adapter can be shown before setMessages; setMessages may
     * later store null, which getItemCount treats as zero rows.
     */
    private List<ChatMessage> messages = new ArrayList<>();
    private MessageSelectionListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Stays null only for a viewType outside the four constants, but RecyclerView passes only
        // values from getItemViewType, and those are always one of the four.
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case userMessageType:
                vh = new UserMessageViewHolder(inflater.inflate(R.layout.item_message_me, parent, false));
                break;
            case firstUserMessageType:
                vh = new FirstUserMessageViewHolder(inflater.inflate(R.layout.item_message_me_first, parent, false));
                break;
            case supportMessageType:
                vh = new SupportMessageViewHolder(inflater.inflate(R.layout.item_message_support, parent, false));
                break;
            case firstSupportMessageType:
                vh = new FirstSupportMessageViewHolder(inflater.inflate(R.layout.item_message_support_first, parent, false));
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The type is recomputed from the same position, so it matches the holder class
        // RecyclerView supplied for that type and the cast succeeds.
        int type = getItemViewType(i);
        final ChatMessage message = messages.get(i);
        switch (type) {
            case userMessageType:
                ((UserMessageViewHolder) holder).bind(message);
                break;
            case firstUserMessageType:
                ((FirstUserMessageViewHolder) holder).bind(message);
                break;
            case supportMessageType:
                ((SupportMessageViewHolder) holder).bind(message);
                break;
            case firstSupportMessageType:
                ((FirstSupportMessageViewHolder) holder).bind(message);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list, possible after setMessages(null), counts as empty, so no row is bound
        // against it.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        final ChatMessage message = messages.get(position);
        // Example: isMy true and isFirst false yields userMessageType (0); isMy false and isFirst
        // true yields firstSupportMessageType (3).
        if (message.isMy)
            return message.isFirst ? firstUserMessageType : userMessageType;
        else
            return message.isFirst ? firstSupportMessageType : supportMessageType;
    }

    /**
     * Keeps the caller's list by reference and makes no notify call, so the RecyclerView shows the
     * new rows only after the adapter is notified.
     */
    public void setMessages(List<ChatMessage> messages) {
        this.messages = messages;
    }

    /**
     * The listener may be null; every holder's click handler checks it before calling it.
     */
    public void setListener(MessageSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the ChatMessage bound to a row when that row's container_message view is clicked.
     */
    public interface MessageSelectionListener {
        void onMessageSelected(ChatMessage message);
    }

    /**
     * Row for the user's own messages that don't have isFirst set; as an inner class it reads the
     * adapter's formatters and listener directly.
     */
    public class UserMessageViewHolder extends RecyclerView.ViewHolder {
        ItemMessageMeBinding itemBinding;
        @BindView(R.id.txt_message)
        TextView messageTextView;
        @BindView(R.id.img_attachment)
        ImageView attachmentImageView;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        ChatMessage currentMessage;

        public UserMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // ButterKnife has already filled the three views and wired the click. The data-binding
            // object attaches to the same item view, and the formats are set once here because the
            // adapter's formatter fields are final.
            itemBinding = ItemMessageMeBinding.bind(itemView);
            itemBinding.setDateFormat(dateFormat);
            itemBinding.setTimeFormat(timeFormat);

        }

        /**
         * Runs on every bind. currentMessage is stored first because updateAttachment, the click
         * handler and the Glide callback all read it. The background is usermes4 when isLast is
         * set, otherwise usermes3.
         */
        public void bind(ChatMessage message) {
            currentMessage = message;
            itemBinding.setStyle(ThemeColors.forCurrentMode(itemView.getContext()));
            itemBinding.setMessage(message);
            final int background = message.isLast ? R.drawable.usermes4 : R.drawable.usermes3;
            itemBinding.setBackground(ContextCompat.getDrawable(itemView.getContext(), background));
            // Applies the new variables now instead of on the next frame, so a recycled row
            // doesn't briefly show the previous message.
            itemBinding.executePendingBindings();

            updateAttachment();
        }


        @OnClick(R.id.container_message)
        void onMessageClicked() {
            if(listener != null)
                listener.onMessageSelected(currentMessage);
        }

        /**
         * Both branches set all three visibilities, because a recycled row may still be set up for
         * the other kind of message.
         */
        private void updateAttachment() {
            // Putting the literal first means a null type doesn't throw; such a message takes the
            // text branch.
            if ("image".equals(currentMessage.type)) {
                messageTextView.setVisibility(View.GONE);
                // INVISIBLE, unlike GONE, keeps the image view's place in the layout while the
                // spinner shows.
                attachmentImageView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                // Loads content as a bitmap with a thumbnail at 0.4 scale and corners rounded by 4
                // dp converted to pixels, into a plain target rather than straight into the image
                // view.
                Glide.with(itemView.getContext())
                        .load(currentMessage.content)
                        .asBitmap()
                        .thumbnail(0.4f)
                        .transform(new RoundedCornersTransformation(itemView.getContext(), (int) Analytics.dpToPx(4, itemView.getContext()), 0))
                        .into(new SimpleTarget<Bitmap>() {
                            // Records which message this request was started for, because the
                            // holder may be rebound before the bitmap arrives.
                            final ChatMessage loadedMessage = currentMessage;

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // If the row now shows a different message, the late bitmap is
                                // dropped so it can't appear in the wrong row; comparing
                                // references works because bind stores the same object in
                                // currentMessage.
                                if (loadedMessage != currentMessage)
                                    return;
                                progressBar.setVisibility(View.GONE);
                                attachmentImageView.setImageBitmap(resource);
                                attachmentImageView.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                messageTextView.setVisibility(View.VISIBLE);
                attachmentImageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row for support messages without isFirst. It follows UserMessageViewHolder but uses its own
     * binding class and picks supmes4 for isLast, otherwise supmes3.
     */
    public class SupportMessageViewHolder extends RecyclerView.ViewHolder {
        ItemMessageSupportBinding itemBinding;
        @BindView(R.id.txt_message)
        TextView messageTextView;
        @BindView(R.id.img_attachment)
        ImageView attachmentImageView;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        ChatMessage currentMessage;

        public SupportMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemBinding = ItemMessageSupportBinding.bind(itemView);
            itemBinding.setDateFormat(dateFormat);
            itemBinding.setTimeFormat(timeFormat);
        }

        public void bind(ChatMessage message) {
            currentMessage = message;
            itemBinding.setStyle(ThemeColors.forCurrentMode(itemView.getContext()));
            itemBinding.setMessage(message);
            final int background = message.isLast ? R.drawable.supmes4 : R.drawable.supmes3;
            itemBinding.setBackground(ContextCompat.getDrawable(itemView.getContext(), background));
            itemBinding.executePendingBindings();

            updateAttachment();
        }

        @OnClick(R.id.container_message)
        void onMessageClicked() {
            if(listener != null)
                listener.onMessageSelected(currentMessage);
        }

        /**
         * Same handling as in the user row: the text shows unless type is "image", in which case
         * the spinner stays up until the bitmap for this same message arrives.
         */
        private void updateAttachment() {
            if ("image".equals(currentMessage.type)) {
                messageTextView.setVisibility(View.GONE);
                attachmentImageView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext())
                        .load(currentMessage.content)
                        .asBitmap()
                        .thumbnail(0.4f)
                        .transform(new RoundedCornersTransformation(itemView.getContext(), (int) Analytics.dpToPx(4, itemView.getContext()), 0))
                        .into(new SimpleTarget<Bitmap>() {
                            // Captured when the load starts, so a stale result can be told apart
                            // after recycling.
                            final ChatMessage loadedMessage = currentMessage;

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (loadedMessage != currentMessage)
                                    return;
                                progressBar.setVisibility(View.GONE);
                                attachmentImageView.setImageBitmap(resource);
                                attachmentImageView.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                // Resets every view a previous image row may have hidden or shown.
                messageTextView.setVisibility(View.VISIBLE);
                attachmentImageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row for the user's messages that have isFirst set.
     */
    public class FirstUserMessageViewHolder extends RecyclerView.ViewHolder {
        ItemMessageMeFirstBinding itemBinding;
        @BindView(R.id.txt_message)
        TextView messageTextView;
        @BindView(R.id.img_attachment)
        ImageView attachmentImageView;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        ChatMessage currentMessage;

        public FirstUserMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemBinding = ItemMessageMeFirstBinding.bind(itemView);
            itemBinding.setDateFormat(dateFormat);
            itemBinding.setTimeFormat(timeFormat);
        }

        public void bind(ChatMessage message) {
            currentMessage = message;
            itemBinding.setStyle(ThemeColors.forCurrentMode(itemView.getContext()));
            itemBinding.setMessage(message);
            // getItemViewType sends only isFirst messages here, so the choice rests on isLast:
            // first and last gives usermes1, first with isLast false gives usermes2.
            final int background = message.isFirst && message.isLast ? R.drawable.usermes1 : R.drawable.usermes2;
            itemBinding.setBackground(ContextCompat.getDrawable(itemView.getContext(), background));
            itemBinding.executePendingBindings();

            updateAttachment();
        }

        @OnClick(R.id.container_message)
        void onMessageClicked() {
            if(listener != null)
                listener.onMessageSelected(currentMessage);
        }

        private void updateAttachment() {
            if ("image".equals(currentMessage.type)) {
                messageTextView.setVisibility(View.GONE);
                attachmentImageView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext())
                        .load(currentMessage.content)
                        .asBitmap()
                        .thumbnail(0.4f)
                        .transform(new RoundedCornersTransformation(itemView.getContext(), (int) Analytics.dpToPx(4, itemView.getContext()), 0))
                        .into(new SimpleTarget<Bitmap>() {
                            // Ties the pending request to the message that was bound when it
                            // started.
                            final ChatMessage loadedMessage = currentMessage;

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Skips the bitmap if the holder has since been bound to another
                                // message.
                                if (loadedMessage != currentMessage)
                                    return;
                                progressBar.setVisibility(View.GONE);
                                attachmentImageView.setImageBitmap(resource);
                                attachmentImageView.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                // Text rows must undo an image layout left over from recycling.
                messageTextView.setVisibility(View.VISIBLE);
                attachmentImageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row for support messages that have isFirst set, and the last of the four row types.
     */
    public class FirstSupportMessageViewHolder extends RecyclerView.ViewHolder {
        ItemMessageSupportFirstBinding itemBinding;
        @BindView(R.id.txt_message)
        TextView messageTextView;
        @BindView(R.id.img_attachment)
        ImageView attachmentImageView;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        ChatMessage currentMessage;

        public FirstSupportMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemBinding = ItemMessageSupportFirstBinding.bind(itemView);
            itemBinding.setDateFormat(dateFormat);
            itemBinding.setTimeFormat(timeFormat);
        }

        public void bind(ChatMessage message) {
            currentMessage = message;
            itemBinding.setStyle(ThemeColors.forCurrentMode(itemView.getContext()));
            itemBinding.setMessage(message);
            // As with the user's first rows, isFirst is already true here, so isLast alone chooses
            // between supmes1 and supmes2.
            final int background = message.isFirst && message.isLast ? R.drawable.supmes1 : R.drawable.supmes2;
            itemBinding.setBackground(ContextCompat.getDrawable(itemView.getContext(), background));
            itemBinding.executePendingBindings();

            updateAttachment();
        }

        @OnClick(R.id.container_message)
        void onMessageClicked() {
            if(listener != null)
                listener.onMessageSelected(currentMessage);
        }

        /**
         * Shows the text, or hides it and loads the image while a spinner is shown, with the same
         * guard against results that arrive after recycling.
         */
        private void updateAttachment() {
            if ("image".equals(currentMessage.type)) {
                messageTextView.setVisibility(View.GONE);
                attachmentImageView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext())
                        .load(currentMessage.content)
                        .asBitmap()
                        .thumbnail(0.4f)
                        .transform(new RoundedCornersTransformation(itemView.getContext(), (int) Analytics.dpToPx(4, itemView.getContext()), 0))
                        .into(new SimpleTarget<Bitmap>() {
                            final ChatMessage loadedMessage = currentMessage;

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // A result for an earlier message is ignored, so the row keeps its
                                // current content.
                                if (loadedMessage != currentMessage)
                                    return;
                                progressBar.setVisibility(View.GONE);
                                attachmentImageView.setImageBitmap(resource);
                                attachmentImageView.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                // Resets the views, because this holder may last have shown an image.
                messageTextView.setVisibility(View.VISIBLE);
                attachmentImageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
