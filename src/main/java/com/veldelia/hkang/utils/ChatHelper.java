/*
 * Wires a chat input bar from views handed in one by one. with creates the helper, and each bind
 * method stores a view and returns the helper for chaining. Every field stays null until its view
 * is bound, and the show and hide helpers skip views that are not bound. The add button toggles
 * between the add panel and the soft keyboard. A tap on the input while the panel is open does the
 * same switch back to the keyboard. The send button's enabled state is kept in step with the
 * input's text by a TextWatcher.
 */
package com.veldelia.hkang.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 聊天输入区: the add button swaps the soft keyboard for the add panel (photo/camera) and back,
 * touching the input closes the panel, and the send button is enabled only while there is text.
 */
public class ChatHelper {
    private final Activity mActivity;
    private final InputMethodManager mInputManager;
    private View mContentLayout;
    private View mSendButton;
    private EditText mEditText;
    private View mAddButton;
    private View mAddLayout;
    private View mBottomLayout;

    /**
     * Private; instances come only from with.
     */
    private ChatHelper(Activity activity) {
        mActivity = activity;
        mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static ChatHelper with(Activity activity) {
        return new ChatHelper(activity);
    }

    /**
     * 消息列表所在区域
     */
    public ChatHelper bindContentLayout(View contentLayout) {
        mContentLayout = contentLayout;
        return this;
    }

    public ChatHelper bindSendButton(View sendButton) {
        mSendButton = sendButton;
        if (mEditText != null) {
            // The initial enabled state is set both here and in bindEditText, so it is right
            // whichever of the two is bound last.
            mSendButton.setEnabled(!TextUtils.isEmpty(mEditText.getText()));
        }
        return this;
    }

    public ChatHelper bindEditText(EditText editText) {
        mEditText = editText;
        mEditText.setOnTouchListener((v, event) -> {
            // Reacts only on ACTION_UP, and returning false lets the EditText still handle the
            // touch for focus and cursor.
            if (event.getAction() == MotionEvent.ACTION_UP && isAddShown()) {
                hideAddLayout();
                showSoftInput();
            }
            return false;
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mSendButton != null) {
                    // Example: "  " trims to length 0 and disables send, while "hi " enables it.
                    mSendButton.setEnabled(s.toString().trim().length() > 0);
                }
            }
        });
        if (mSendButton != null) {
            mSendButton.setEnabled(!TextUtils.isEmpty(mEditText.getText()));
        }
        return this;
    }

    public ChatHelper bindToAddButton(View addButton) {
        mAddButton = addButton;
        mAddButton.setOnClickListener(v -> {
            if (isAddShown()) {
                hideAddLayout();
                showSoftInput();
            } else {
                // The keyboard is hidden before the panel is shown, so the two are never open
                // together.
                hideSoftInput();
                showAddLayout();
            }
        });
        return this;
    }

    /**
     * 添加面板 (相册/拍照)
     */
    public ChatHelper bindAddLayout(View addLayout) {
        mAddLayout = addLayout;
        return this;
    }

    /**
     * 输入栏
     */
    public ChatHelper bindBottomLayout(View bottomLayout) {
        mBottomLayout = bottomLayout;
        return this;
    }

    /**
     * Closes both the add panel and the soft keyboard.
     */
    public void hideBottom() {
        hideAddLayout();
        hideSoftInput();
    }

    private boolean isAddShown() {
        return mAddLayout != null && mAddLayout.getVisibility() == View.VISIBLE;
    }

    private void showAddLayout() {
        if (mBottomLayout != null) {
            // Showing the panel also makes the bottom layout visible, but hideAddLayout leaves the
            // bottom layout as it is.
            mBottomLayout.setVisibility(View.VISIBLE);
        }
        if (mAddLayout != null) {
            mAddLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideAddLayout() {
        if (mAddLayout != null) {
            mAddLayout.setVisibility(View.GONE);
        }
    }

    private void showSoftInput() {
        if (mEditText == null) {
            return;
        }
        mEditText.requestFocus();
        // Posted so the keyboard opens after the panel has gone and the content area is laid out.
        View anchor = mContentLayout != null ? mContentLayout : mEditText;
        anchor.post(() -> mInputManager.showSoftInput(mEditText, 0));
    }

    private void hideSoftInput() {
        // With no bound input, the focused view's window token is used; with neither, nothing is
        // hidden.
        View focus = mEditText != null ? mEditText : mActivity.getCurrentFocus();
        if (focus != null) {
            mInputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
