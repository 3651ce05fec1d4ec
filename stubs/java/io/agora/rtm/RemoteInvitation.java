// Stand-in for the Agora RTM SDK, which no registry serves: a call invitation this client
// received; it carries the caller's channel id and content.
package io.agora.rtm;

public class RemoteInvitation {
    private final String callerId;
    final LocalInvitation local;
    final RtmClient caller;
    private volatile String response;

    RemoteInvitation(String callerId, LocalInvitation local, RtmClient caller) {
        this.callerId = callerId;
        this.local = local;
        this.caller = caller;
    }

    public String getCallerId() {
        return callerId;
    }

    public String getChannelId() {
        return local.getChannelId();
    }

    public String getContent() {
        return local.getContent();
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
