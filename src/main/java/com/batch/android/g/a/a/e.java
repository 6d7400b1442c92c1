/*
 * Forwards a restore web-service result to a BatchRestoreListener. Each callback wraps the
 * listener call in a Runnable and passes it to runtimeManager.b instead of calling the listener
 * inline. Failure reports the FailReason and success reports response.a.
 */
package com.batch.android.g.a.a;

import com.batch.android.BatchRestoreListener;
import com.batch.android.FailReason;
import com.batch.android.a.q;
import com.batch.android.g.a.h;
import com.batch.android.g.a.i;

/**
 * Restore callback implementation
 */
public final class e implements h
{    
    //===========================================================
    // Vars
    //===========================================================
    
    /**
     *  Runtime manager
     */
    private com.batch.android.e.c runtimeManager;
    
    /**
     *  Restore listener 
     */
    private BatchRestoreListener listener;
    
    //===========================================================
    // Constructors
    //===========================================================
    
    /**
     *  @param service the runtime manager
     *  @param delegate the restore listener
     */
    public e(com.batch.android.e.c service, BatchRestoreListener delegate)
    {
        super();
        
        // Null arguments are rejected here, so the callbacks can use both fields without checks.
        // The messages use the field names rather than the parameter names.
        if (service == null)
        {
            throw new NullPointerException("runtimeManager==null");
        }
        
        if (delegate == null)
        {
            throw new NullPointerException("listener==null");
        }
        
        this.runtimeManager = service;
        this.listener = delegate;
    }
    
    //===========================================================
    // Implem: h
    //===========================================================
    
    @Override
    public void a(FailReason reason)
    {
        // WS fail
        final FailReason reason_final = reason;
        // The boolean that b returns is not checked here, so if b rejects this runnable nothing is
        // logged.
        runtimeManager.b(new Runnable()
        {
            public void run()
            {
                listener.onRestoreFailed(reason_final);
            }
        });
    }

    @Override
    public void a(final i response)
    {     
        // response is final so the anonymous Runnable can capture it. response.a is read only when
        // the runnable runs, not at this point.
        boolean success = runtimeManager.b(new Runnable()
        {
            public void run()
            {
                // Fire listener callback          
                listener.onRestoreSucceed(response.a);
            }
        });
        
        if (!success) 
        {
            // When b returns false, the q.b call with this message is the only action, and the
            // listener is not called from here.
            q.b(false, "Unable to call restore listener due to Batch stop, restore has fail");
        }
    }

}
