/*
 * Runs one of three actions chosen by kind. Kind 0 completes a sign-in response for a
 * SignInClient, kind 1 launches an ad overlay, and any other value records a named analytics
 * event. The two-argument constructor always sets kind 2 for the event case, while the
 * three-argument one takes the kind, a parcel payload and an extra target.
 */
package app.apiclient;

import android.util.Log;

import ads.AdRuntime;

import analytics.NamedEvent;

import com.frame.plank.router.launcher.OverlayLauncher;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.ads.bh2;
import com.google.android.gms.internal.ads.ii2;
import com.google.android.gms.internal.ads.kf2;
import com.google.android.gms.internal.ads.q51;
import com.google.android.gms.internal.ads.rh2;
import com.google.android.gms.internal.ads.zzbwj;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object payload;
    public final Object extra;

    /**
     * Event form: the source is the collector and the name is the event name.
     */
    public TaskRunnable(ii2 source, String name) {
        this.kind = 2;
        this.payload = source;
        this.extra = name;
    }

    @Override
    public final void run() {
        // Each case casts the fields to the types it expects, so a kind paired with the wrong
        // payload fails with a ClassCastException.
        int kind = this.kind;
        Object payload = this.payload;
        Object extra = this.extra;

        switch (kind) {
            case 0:
                SignInClient signInClient = (SignInClient)extra;
                zak response = (zak)payload;
                // The outer result covers sign-in, and the nested resolveResponse covers resolving
                // the account; both must succeed.
                ConnectionResult result = response.zaa();
                if (result.isSuccess()) {
                    zav resolveResponse = response.zab();
                    com.google.android.gms.common.internal.m_2.h(resolveResponse);
                    ConnectionResult resolveResult = resolveResponse.zaa();
                    if (!resolveResult.isSuccess()) {
                        String sign = String.valueOf(resolveResult);
                        Exception exception = new Exception();
                        // A resolve failure is logged, reported to the callbacks and followed by a
                        // disconnect before the early return.
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(sign), exception);
                        ((BookDataStore)signInClient.callbacks).handleConnectionFailure(resolveResult);
                        signInClient.client.disconnect();
                        return;
                    }

                    ApiCallbacks callbacks = signInClient.callbacks;
                    com.google.android.gms.common.internal.i_2 accessor = resolveResponse.zab();
                    Set<Scope> scopes = signInClient.scopes;
                    BookDataStore verifyBookData = (BookDataStore)callbacks;
                    verifyBookData.getClass();
                    // The accessor and scopes are stored on the BookDataStore and passed to its
                    // client at once only if it is already connected. A null in either is reported
                    // as a ConnectionResult with code 4.
                    if (accessor != null && scopes != null) {
                        verifyBookData.accountAccessor = accessor;
                        verifyBookData.scopes = scopes;
                        if (verifyBookData.connected) {
                            verifyBookData.client.g(accessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        ((BookDataStore)callbacks).handleConnectionFailure(new ConnectionResult(4));
                    }
                } else {
                    ((BookDataStore)signInClient.callbacks).handleConnectionFailure(result);
                }

                // Every path through case 0 ends with the sign-in client disconnected.
                signInClient.client.disconnect();
                return;
            case 1:
                OverlayLauncher launcher = AdRuntime.instance.overlayLauncher;
                // Launches the overlay from the AdOverlayInfoParcel payload, using field a of the
                // zzbwj extra and true as the last argument.
                OverlayLauncher.launch(((zzbwj)extra).a, (AdOverlayInfoParcel)payload, true);
                return;
            default:
                ii2 collector = (ii2)payload;
                String name = (String)extra;
                collector.getClass();
                int ignored = q51.a;
                rh2 analyticsCollector = ((kf2)collector.b).a.p;
                // The event time is taken once, so the NamedEvent and its record share the same
                // timestamp.
                bh2 eventTime = analyticsCollector.L();
                NamedEvent event = new NamedEvent(eventTime, name);
                // Recorded under event id 1012.
                analyticsCollector.I(eventTime, 1012, event);
                return;
        }
    }

    /**
     * General form: kind 0 expects a SignInClient extra and a zak payload, and kind 1 expects a
     * zzbwj extra and an AdOverlayInfoParcel payload.
     */
    public TaskRunnable(Object extra, AbstractSafeParcelable payload, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.payload = payload;
    }
}
