/*
 * Background loader that passes three trace values, in constructor order, to submitStatusChange on
 * a proxy obtained by connect under the name mac_mTokenTraceDataTN. It wraps the returned value,
 * or any caught exception, in a TaskResult. OtpCommand fills the three slots with an OTP code, a
 * token serial and a customer id.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class TokenTraceDataTask extends ClientLoader {
    private String traceId;
    private String traceKey;
    private String traceSource;


    public TokenTraceDataTask(Context context, String traceId, String traceKey, String traceSource) {
        super(context);
        this.traceId = traceId;
        this.traceKey = traceKey;
        this.traceSource = traceSource;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            return new TaskResult(connect(TelenorClientService.class, "mac_mTokenTraceDataTN").submitStatusChange(this.traceId, this.traceKey, this.traceSource));
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
