/*
 * Handles a web-service result that can carry several offer lists and a code outcome. On failure
 * with a non-null code, the code and reason go to com.batch.android.b.e.i().a. On success the
 * response is walked in a fixed order: offers in i go to runtimeManager.a; offers in h go to
 * com.batch.android.b.e.i().a; p.a with g is queued when a() holds; offers in f go to
 * com.batch.android.b.e.i().a; finally the code outcome is dispatched on status b.
 */
package com.batch.android.g.a.a;

import com.batch.android.FailReason;
import com.batch.android.Offer;
import com.batch.android.g.a.j;
import com.batch.android.g.a.k;
import com.batch.android.p;

public final class f implements j
{   
    //===========================================================
    // Vars
    //===========================================================
    
    private com.batch.android.e.c runtimeManager;
    
    //===========================================================
    // Constructor
    //===========================================================
    
    public f(com.batch.android.e.c runtimeManager)
    {
        super();
        
        if (runtimeManager == null)
        {
           throw new NullPointerException("runtimeManager==null");
        }
        this.runtimeManager = runtimeManager;
    }
    
    //===========================================================
    // Callback implementation
    //===========================================================

    @Override
    public void a(FailReason reason, String code)
    {
        // WS fail
        if (code != null) 
        {
            // Reached only for a non-null code, so a failure without a code makes no call. The
            // error-info argument is passed as null.
            com.batch.android.b.e.i().a(code, reason, null);
        }
    }

    @Override
    public void a(final k response)
    {
        // WS Success
        if (!response.i.isEmpty())
        {
            for (Offer offer : response.i) 
            {
                runtimeManager.a(offer);
            }
        }
        
        if (!response.h.isEmpty())
        {
            for (Offer offer : response.h)
            {
                com.batch.android.b.e.i().a(offer);
            }
        }
        
        if (response.a()) 
        {
            // p.a is wrapped in a runnable and given to runtimeManager.a rather than being called
            // inline.
            runtimeManager.a(new Runnable()
            {
                public void run() 
                {
                    p.a(runtimeManager, response.g);
                }
            });
        }
        
        for (Offer offer : response.f)
        {
            com.batch.android.b.e.i().a(offer);
        }
        
        if (response.b())
        {
            // This branch runs only when response.b() is true. SUCCESS forwards response.a and
            // response.e. CONDITIONAL with c() true queues p.a with response.a and response.d.
            // Everything else falls to the failure call.
            if (response.b == com.batch.android.a.c.SUCCESS)
            {
                com.batch.android.b.e.i().a(response.a, response.e);
            }
            else if (response.b == com.batch.android.a.c.CONDITIONAL && response.c())
            {
                runtimeManager.a(new Runnable()
                {
                    public void run()
                    {
                        p.a(runtimeManager, response.a, response.d);
                    }
                });
            }
            else
            {
                // INVALID maps to INVALID_CODE and every other status that reaches here maps to
                // UNEXPECTED_ERROR. For example, CONDITIONAL with c() false gives
                // UNEXPECTED_ERROR.
                com.batch.android.b.e.i().a(response.a, response.b == com.batch.android.a.c.INVALID ? FailReason.INVALID_CODE : FailReason.UNEXPECTED_ERROR, response.c);
            }
        }
    }
}
