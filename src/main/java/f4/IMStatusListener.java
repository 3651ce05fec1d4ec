package f4;

/** Hears the RTM connection state (Agora state and reason codes). */
public interface IMStatusListener {
    void onStatusChanged(int state, int reason);
}
