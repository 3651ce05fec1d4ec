// Stand-in for the Agora RTM SDK, which no registry serves: options for a peer message. The
// in-process switchboard only delivers to peers that are online, so there is nothing to set.
package io.agora.rtm;

public class SendMessageOptions {
}
