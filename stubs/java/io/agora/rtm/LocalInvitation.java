// Stand-in for the Agora RTM SDK, which no registry serves: a call invitation this client sends
// (made by RtmCallManager.createLocalInvitation).
package io.agora.rtm;

public class LocalInvitation {
    private final String calleeId;
    private volatile String channelId;
    private volatile String content;
    private volatile String response;
    /** The callee's side of this invitation, once it was delivered. */
    volatile RemoteInvitation remote;
    /** Pending until accepted, refused, cancelled or failed. */
    volatile boolean open = true;

    LocalInvitation(String calleeId) {
        this.calleeId = calleeId;
    }

    /** Ends the pending state; true for the one caller that ended it. */
    synchronized boolean close() {
        if (!open) {
            return false;
        }
        open = false;
        return true;
    }

    public String getCalleeId() {
        return calleeId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResponse() {
        return response;
    }

    void setResponse(String response) {
        this.response = response;
    }
}
