// Stand-in for the Agora RTM SDK, which no registry serves: hears a channel's messages and its
// members joining and leaving.
package io.agora.rtm;

public interface RtmChannelListener {
    default void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
    }

    default void onMemberJoined(RtmChannelMember member) {
    }

    default void onMemberLeft(RtmChannelMember member) {
    }
}
