/*
 * Handles the offers web-service callback: on success each Offer in response.a goes to
 * com.batch.android.b.e.i().a; on failure the reason is only logged.
 */
package com.batch.android.g.a.a;

import com.batch.android.FailReason;
import com.batch.android.Offer;
import com.batch.android.a.q;
import com.batch.android.g.a.a_2;

/**
 *  Offers callback
 */
public final class a implements a_2
{
    @Override
    public void a(com.batch.android.g.a.b response)
    {
        for (Offer offer : response.a)
        {
            com.batch.android.b.e.i().a(offer);
        }
    }

    @Override
    public void a(FailReason reason)
    {
        q.a("Error on callback WS : " + reason.toString());
    }
}
