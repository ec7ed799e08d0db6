/*
 * Feedback chat screen backed by `FeedbackApi`. Messages are fetched on every start and on each
 * `MessageEvent`, copied into the fragment's own list, given bubble grouping flags, and handed to
 * `MessagesAdapter`. Releasing a touch over the message field's right-hand drawable sends the
 * text; the message is appended locally only after the server reports success. A global layout
 * listener detects the soft keyboard and scrolls to the newest message. The static `visible` flag
 * records whether any instance is currently started.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.events.MessageEvent;
import com.brimedor.smartbulb2.ui.adapters.MessagesAdapter;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.Analytics;
import com.brimedor.smartbulb2.web.FeedbackApi;
import com.brimedor.smartbulb2.web.LoggingApiProvider;
import com.brimedor.smartbulb2.web.model.ChatBaseResponse;
import com.brimedor.smartbulb2.web.model.ChatMessage;
import com.brimedor.smartbulb2.web.model.MessagesResponse;

import org.greenrobot.eventbus.Subscribe;

import java.util.LinkedList;
import java.util.List;

/**
 * Shows the chat messages and lets the user send new ones from the message field.
 */
public class ChatFragment extends BaseFragment implements MessagesAdapter.MessageSelectionListener {
    /**
     * Tag used when logging load failures through `EventLogger`.
     */
    public static final String TAG = ChatFragment.class.getName();
    /**
     * Whether the chat screen is currently started.
     */
    private static boolean visible;
    MessagesAdapter messagesAdapter;
    /**
     * Set once the keyboard is detected, so the list scrolls only once per opening instead of on
     * every layout pass.
     */
    boolean keyboardShown;
    @BindView(R.id.toolbar)
    protected ViewGroup toolbar;
    @BindView(R.id.list_messages)
    protected RecyclerView messagesRecyclerView;
    @BindView(R.id.edit_message)
    protected EditText messageEditText;
    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;
    @BindView(R.id.img_shadow1)
    protected ImageView shadowImageView;

    /**
     * True only when the fragment is created without saved state. The first `onStart` then shows
     * the progress bar, and the flag is cleared after that.
     */
    private boolean firstLoad;
    /**
     * Kept so that `onDestroyView` can remove the same listener instance it added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private FeedbackApi webService = LoggingApiProvider.getApi();
    /**
     * List owned by the fragment and passed to the adapter. Both `showMessages` and
     * `onMessageSent` change it in place and then notify the adapter.
     */
    LinkedList<ChatMessage> messages = new LinkedList<>();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_chat, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is added to the fragment's root view, so it lives exactly as long as the
        // view and is removed in `onDestroyView`.
        layoutListener = ChatLayoutListener.create(this, view);
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onDestroyView() {
        if (layoutListener != null && getView() != null) {
            getView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        layoutListener = null;
        super.onDestroyView();
    }

    /**
     * Compares the root view height with the bottom of the visible window frame. For example, with
     * a height of 2000 and a frame bottom of 1200, 800 pixels are hidden; since 800 is more than
     * 300 (15%), the keyboard counts as shown. Only a hidden height of exactly 0 resets the flag;
     * amounts in between leave it unchanged.
     */
    void onChatLayout(final View view) {
        final Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        final int height = view.getRootView().getHeight();
        final int hiddenHeight = height - rect.bottom;
        // More than 15% of the screen hidden means the soft keyboard is shown
        if (hiddenHeight > height * 0.15 && !keyboardShown) {
            keyboardShown = true;
            messagesRecyclerView.scrollToPosition(messages.size() - 1);
        } else if (hiddenHeight == 0) {
            keyboardShown = false;
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        messagesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        messagesAdapter = new MessagesAdapter();
        messagesRecyclerView.setAdapter(messagesAdapter);

        // If passed savedInstanceState is null - then it is first load
        firstLoad = savedInstanceState == null;
        // The touch listener lets `onMessageFieldTouched` treat a tap on the send icon inside the
        // field as a send action.
        messageEditText.setOnTouchListener(ChatTouchListener.create(this));

        // The adapter reports message taps back through `onMessageSelected`.
        messagesAdapter.setListener(this);

        applyTheme();
    }

    /**
     * Index 2 of the compound drawables is the right-hand drawable, so the field must have one.
     * For example, with the field's right edge at 1000, a drawable 60 wide and padding of 20, a
     * release at x 920 or more sends. The event is consumed even when the text is empty, and the
     * field is cleared only after a non-empty send.
     */
    boolean onMessageFieldTouched(View v, MotionEvent event) {
        // Releasing a touch over the right drawable of the field sends the message
        if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() >= messageEditText.getRight()
                - messageEditText.getCompoundDrawables()[2].getBounds().width()
                - messageEditText.getPaddingRight()) {
            final Editable text = messageEditText.getText();
            if (!TextUtils.isEmpty(text)) {
                sendMessage(text.toString());
                messageEditText.setText("");
            }
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A static flag, shared by every instance, that other code reads through `isChatVisible`.
        visible = true;
        // Reloads on every start; only the first load after creation shows the progress bar.
        loadMessages(firstLoad);
        firstLoad = false;
    }

    @Override
    public void onStop() {
        visible = false;
        // Hides the keyboard while the view still exists, before the base class stops the
        // fragment.
        Analytics.hideKeyboard(getView());
        super.onStop();
    }

    @Override
    public String getScreenName() {
        return "Chat screen";
    }

    @Override
    protected void onThemeChanged(int theme) {
        applyTheme();
    }

    @OnClick
    protected void onBackClick() {
        trackEvent("click", "button", "Back Button");

        getActivity().onBackPressed();
    }

    @Subscribe
    public void onMessageEvent(final MessageEvent event) {
        loadMessages(false);
    }

    private void applyTheme() {
        // Mode 0 selects the day colours; any other value selects the night colours.
        if (DialogTheme.getMode() == 0) {
            getView().setBackgroundResource(R.color.dayBackground);
            toolbar.setBackgroundResource(R.color.dayItemBackground);
            shadowImageView.setImageResource(R.drawable.shadow_white);
        } else {
            getView().setBackgroundResource(R.color.nightBackground);
            toolbar.setBackgroundResource(R.color.nightItemBackground);
            shadowImageView.setImageResource(R.drawable.shadow_dark);
        }
    }

    /**
     * The request runs on the io scheduler, with results delivered on the main thread.
     * `doOnSubscribe` runs on the calling thread, which is the main thread for every caller here,
     * so the progress bar can be touched there. `doOnTerminate` comes after `observeOn`, so it
     * also runs on the main thread and hides the bar on both success and error.
     */
    private void loadMessages(boolean firstLoad) {
        webService.getFeedbackList()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(ChatFlagAction.create(this, firstLoad))
                .doOnTerminate(ChatAction.create(this))
                .filter(ChatMessagesMapper.getInstance())
                .map(ChatMessageCountMapper.getInstance())
                .subscribe(ChatListCallback.create(this), ChatFailureHandler.getInstance());
    }

    void onLoadStarted(boolean firstLoad) {
        // Refreshes after the first load set the bar to `INVISIBLE`, so they show no spinner.
        progressBar.setVisibility(firstLoad ? View.VISIBLE : View.INVISIBLE);
    }

    void onLoadEnded() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * The success flag is returned boxed, as the filter step requires.
     */
    static Boolean isListed(MessagesResponse response) {
        return response.success;
    }

    static List<ChatMessage> messagesOf(MessagesResponse response) {
        return response.messages;
    }

    static void onLoadFailed(Throwable e) {
        EventLogger.logError(TAG, e);
    }

    /**
     * Flags are computed on the incoming list before it replaces the fragment's list in full, so
     * any messages added locally since the last fetch are dropped in favour of the server's copy.
     */
    void showMessages(final List<ChatMessage> messages) {
        updateBubbleFlags(messages);

        this.messages.clear();
        this.messages.addAll(messages);
        messagesAdapter.setMessages(this.messages);
        messagesAdapter.notifyDataSetChanged();

        messagesRecyclerView.scrollToPosition(messages.size() - 1);
    }

    /**
     * Nothing is added to the list at this point; the message appears only once the server
     * response reaches `onMessageSent`.
     */
    private void sendMessage(String message) {
        webService.storeFeedback(message)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(ChatResponseMapper.getInstance())
                .subscribe(ChatMessageCallback.create(this, message), ChatFailureCallback.create(this));
    }

    static Boolean isStored(ChatBaseResponse response) {
        return response.success;
    }

    /**
     * When the previous message is also the user's own, its `isFirst` is cleared to match the
     * flags from `updateBubbleFlags`. That item is then re-notified so it redraws alongside the
     * new one.
     */
    void onMessageSent(String message, ChatBaseResponse response) {
        messages.add(new ChatMessage(message, true, true));
        if (messages.size() > 1) {
            final ChatMessage previous = messages.get(messages.size() - 2);
            if (previous.isMy) {
                previous.isFirst = false;
            }
        }
        messagesAdapter.notifyItemInserted(messages.size() - 1);
        if (messages.size() > 1) {
            messagesAdapter.notifyItemChanged(messages.size() - 2);
        }
        messagesRecyclerView.smoothScrollToPosition(messages.size() - 1);
    }

    /**
     * Any failure to send is shown only as a connection-error toast, and the typed text has
     * already been cleared.
     */
    void onSendFailed(Throwable e) {
        Toast.makeText(getActivity(), R.string.error_connection, Toast.LENGTH_SHORT).show();
    }

    /**
     * `isLast` marks the start of a run of messages from the same side, and `isFirst` marks its
     * end. For [mine, mine, theirs]: item 0 gets isLast=true and isFirst=false; item 1 gets
     * isLast=false and isFirst=true; item 2 gets both true. A single message gets both flags true.
     */
    private void updateBubbleFlags(final List<ChatMessage> messages) {
        for (int i = 0; i < messages.size(); i++) {
            final ChatMessage message = messages.get(i);
            if (i > 0) {
                if (messages.get(i - 1).isMy != message.isMy) {
                    message.isLast = true;
                } else {
                    message.isLast = false;
                }
            } else {
                message.isLast = true;
            }

            if (i < (messages.size() - 1)) {

                if (messages.get(i + 1).isMy != message.isMy) {
                    message.isFirst = true;
                } else {
                    message.isFirst = false;
                }
            } else {
                message.isFirst = true;
            }
        }
    }

    public static boolean isChatVisible() {
        return visible;
    }

    @Override
    public void onMessageSelected(ChatMessage message) {
        // Only messages of type `"image"` react to a tap, by opening their content in an
        // `ImageFragment`; other types are ignored.
        if ("image".equals(message.type)) {
            showFragment(ImageFragment.newInstance(message.content));
        }
    }
}
