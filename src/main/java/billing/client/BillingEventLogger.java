/*
 * Wraps billing events and error events in a zzfz log record, adding the stored zzfm client info
 * when it is present, and passes the record to a LogClient built from the context. Both logging
 * methods catch any Throwable and log a fixed warning instead, so callers do not see failures from
 * building or sending a record.
 */
package billing.client;

import android.content.Context;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzfm;
import com.google.android.gms.internal.play_billing.zzfy;
import com.google.android.gms.internal.play_billing.zzfz;

public final class BillingEventLogger {
    public final LogClient logger;
    /**
     * May be null; when it is, records are sent without client info.
     */
    public final zzfm clientInfo;

    public BillingEventLogger(Context context, zzfm clientInfo) {
        logger = new LogClient(context);
        this.clientInfo = clientInfo;
    }

    public final void logBillingEvent(zzfb event) {
        try {
            zzfy builder = zzfz.zzv();
            zzfm clientInfo = this.clientInfo;
            if (clientInfo != null) {
                builder.zzk(clientInfo);
            }
            builder.zzi(event);
            logger.log((zzfz) builder.zzc());
        } catch (Throwable e) {
            zzb.zzj("BillingLogger", "Unable to log.");
        }
    }

    /**
     * Follows the same steps as logBillingEvent, except that the event is set through zzj instead
     * of zzi.
     */
    public final void logErrorEvent(zzff errorEvent) {
        try {
            zzfy builder = zzfz.zzv();
            zzfm clientInfo = this.clientInfo;
            if (clientInfo != null) {
                builder.zzk(clientInfo);
            }
            builder.zzj(errorEvent);
            logger.log((zzfz) builder.zzc());
        } catch (Throwable e) {
            zzb.zzj("BillingLogger", "Unable to log.");
        }
    }
}
