/*
 * Shows a bottom sheet of chat actions for one peer: delete conversation, block or unblock,
 * report, and cancel. showDialog puts the peer id in a Bundle that parseBundle reads back.
 * initView wires each row to onClick, and initData asks UserModel whether the peer is blocked,
 * stores the answer in block and relabels the block row. onClick and pullBlack then act on peerId
 * and block and report results to the optional OnMoreActionListener.
 */
package com.cb.chat.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.base.dialog.BaseBottomDialog;
import com.cb.chat.R;
import com.cb.http.model.UserModel;
import com.cb.router.provider.AccountServiceProvider;
import com.net.httpworker.entity.Block;

public class MoreChatDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Becomes null if the bundle has no "peerId" entry, since Bundle.getString returns null for a
     * missing key.
     */
    private String peerId = "";
    private UserModel userModel = new UserModel();
    private TextView addBlackTv;
    /**
     * Stays false until the blocked-state reply carries a non-null Block, so by default the row
     * offers to add the peer to the blacklist.
     */
    private boolean block = false;
    private OnMoreActionListener listener;


    @Override
    public void initData() {
        // The callback writes to addBlackTv, so it needs initView to have assigned that field
        // before the reply arrives.
        userModel.checkUserBlocked(peerId, new UserModel.BlockCallback() {
            @Override
            public void onBlock(@Nullable Block data) {
                if (data != null) block = data.block;
                addBlackTv.setText(block ? R.string.remove_blacklist : R.string.add_to_blacklist);
            }
        });
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            peerId = bundle.getString("peerId");
        }
    }

    @Override
    public void initView(@NonNull View layoutView) {
        layoutView.findViewById(R.id.tv_delete).setOnClickListener(this);
        addBlackTv = (TextView) layoutView.findViewById(R.id.add_black);
        addBlackTv.setOnClickListener(this);
        layoutView.findViewById(R.id.tv_report).setOnClickListener(this);
        layoutView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        return inflater.inflate(R.layout.dialog_chat_more_layout, root, false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add_black) {
            pullBlack();
        } else if (id == R.id.tv_delete) {
            // The listener is optional, and the dialog closes whether or not anyone is notified.
            if (listener != null) listener.deleteConversation(peerId);
            dismiss();
        } else if (id == R.id.tv_report) {
            if (listener != null) listener.onReport();
            AccountServiceProvider.INSTANCE.showReportDialog(getContext(), 2, peerId);
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    private void pullBlack() {
        // If the peer is already blocked, call blockUser and pass the returned Block state to the
        // listener. Otherwise, hand off to the account service's block dialog.
        if (block) {
            userModel.blockUser(peerId, data -> {
                if (data != null && listener != null) {
                    listener.onBlockChanged(peerId, data.block);
                }
                // Runs even when data is null, so the dialog also closes after an empty reply.
                dismissDialog();
            });

        } else {
            AccountServiceProvider.INSTANCE.showBlockDialog(getContext(), peerId);
            dismissDialog();

        }

    }

    public void setListener(OnMoreActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only deleteConversation must be implemented; every other callback defaults to a no-op.
     */
    public interface OnMoreActionListener {
        void deleteConversation(String peerId);

        default void onBlockChanged(String peerId, boolean block) {
        }

        default void onReport() {
        }

        /** The chat's history was cleared. */
        default void onClearMessages() {
        }

        /** The peer's profile card was switched on or off for this chat. */
        default void onShowProfileChanged(String peerId, boolean isShowProfile) {
        }
    }

    public void showDialog(Context context, String peerId) {
        Bundle bundle = new Bundle();
        // Uses the same key that parseBundle reads.
        bundle.putString("peerId", peerId);
        showDialog(context, bundle);
    }

}
