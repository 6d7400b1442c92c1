/*
 * Passes a redeem-code web-service result to a BatchCodeListener. Both callbacks wrap the listener
 * call in a runnable and hand it to runtimeManager.b, so the listener is never called directly
 * from here. The code given at construction is passed back with each result.
 */
package com.batch.android.g.a.a;

import com.batch.android.BatchCodeListener;
import com.batch.android.CodeErrorInfo;
import com.batch.android.FailReason;
import com.batch.android.Offer;
import com.batch.android.a.q;

/**
 *  Redeem code callback
 */
public final class c implements com.batch.android.g.a.e
{
    //===========================================================
    // Vars
    //===========================================================

    private com.batch.android.e.c runtimeManager;

    private BatchCodeListener listener;

    private String code;

    //===========================================================
    // Constructor
    //===========================================================

    public c(com.batch.android.e.c runtimeManager, String code, BatchCodeListener listener)
    {
        super();

        // All three arguments are required. A null one fails construction with a
        // NullPointerException that names it, so the callbacks below never check these fields for
        // null.
        if (runtimeManager == null)
        {
            throw new NullPointerException("runtimeManager==null");
        }
        if (code == null)
        {
            throw new NullPointerException("code==null");
        }
        if (listener == null)
        {
            throw new NullPointerException("listener==null");
        }

        this.runtimeManager = runtimeManager;
        this.code = code;
        this.listener = listener;
    }

    //===========================================================
    // Callback implementation
    //===========================================================

    @Override
    public void a(FailReason reason, CodeErrorInfo errorInfo)
    {
        // WS fail
        final FailReason reason_final = reason;
        final CodeErrorInfo errorInfo_final = errorInfo;
        // The failure path ignores the boolean that b returns, unlike the success path below.
        runtimeManager.b(new Runnable()
        {
            public void run()
            {
                listener.onRedeemCodeFailed(code, reason_final, errorInfo_final);
            }
        });
    }

    @Override
    public void a(final com.batch.android.g.a.f response)
    {
        // Besides calling the listener, this runnable returns response.a from a(), which is the
        // same offer the listener receives.
        com.batch.android.e.b callbackRunnable = new com.batch.android.e.b()
        {
            @Override
            public void run()
            {
                listener.onRedeemCodeSuccess(code, response.a);
            }

            @Override
            public Offer a()
            {
                return response.a;
            }
        };

        // b returns whether it accepted the runnable. On false this method only logs and sends no
        // failure to the listener.
        boolean success = runtimeManager.b(callbackRunnable);
        if (!success)
        {
            q.c("Unlock WS response send fail");
        }
    }
}
