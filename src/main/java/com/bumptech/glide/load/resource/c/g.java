/*
 * Runs a frame loop: a() sets the running flag d and calls e(), which builds an i from handler c,
 * b.d() and a target uptime and loads it through request builder f. a(i) makes each arriving frame
 * the current g, passes frame.b to callback a, sends the previous frame to c as message 2 and
 * calls e() again. b() only clears d, so the pending load still lands; c() also releases g through
 * f_2.a and sets h.
 */
package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f_2;

class g {
    private final j a;
    private c_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> f;
    private final com.bumptech.glide.b.a_2 b;
    private final Handler c;
    private boolean d = false;
    private boolean e_3 = false;
    private i g;
    private boolean h;

    public g(Context context,
            j callback,
            com.bumptech.glide.b.a_2 gifDecoder,
            int targetWidth,
            int targetHeight) {
        this(callback, gifDecoder, null, a(context, gifDecoder, targetWidth, targetHeight,
                f_2.a(context).a()));
    }

    g(j callback, com.bumptech.glide.b.a_2 gifDecoder, Handler handler,
            c_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> requestBuilder) {
        // With no handler given, c becomes a main-looper Handler driven by a k over this.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new k(this));
        }
        a = callback;
        b = gifDecoder;
        c = handler;
        f = requestBuilder;
    }

    public void a(com.bumptech.glide.load.g<Bitmap> frameTransformation) {
        if (frameTransformation == null) {
            throw new NullPointerException("Transformation must not be null");
        }
        f = f.b(frameTransformation);
    }

    public void a() {
        if (d) {
            return;
        }
        d = true;
        h = false;
        e();
    }

    public void b() {
        d = false;
    }

    public void c() {
        b();
        if (g != null) {
            f_2.a(g);
            g = null;
        }
        h = true;
    }

    public Bitmap d() {
        return g != null ? g.a() : null;
    }

    private void e() {
        // e_3 stays true until a(i) accepts a frame, so at most one load is pending; with d false
        // nothing new starts.
        if (!d || e_3) {
            return;
        }
        e_3 = true;

        b.a();
        // Example: an uptime of 10000 ms and b.b() of 100 gives a target of 10100.
        long targetTime = SystemClock.uptimeMillis() + b.b();
        i nextFrame = new i(c, b.d(), targetTime);
        f.b(new l()).a(nextFrame);
    }

    void a(i frame) {
        // Once c() has set h, late frames go straight back to c as message 2 and the loop does not
        // continue.
        if (h) {
            c.obtainMessage(2, frame).sendToTarget();
        } else {
            i oldFrame = g;
            g = frame;
            a.b(frame.b);

            if (oldFrame != null) {
                c.obtainMessage(2, oldFrame).sendToTarget();
            }

            e_3 = false;
            e();
        }
    }

    private static c_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> a
            (Context context, com.bumptech.glide.b.a_2 gifDecoder, int targetWidth, int targetHeight, com.bumptech.glide.load.b.a.e bitmapPool) {
        o bitmapPoolDecoder = new o(bitmapPool);
        m gifDecoderProvider = new m();
        com.bumptech.glide.load.b_2 signature = com.bumptech.glide.load.resource.a_2.b();

        return f_2.b(context).a(gifDecoderProvider, com.bumptech.glide.b.a_2.class).a(gifDecoder).a(Bitmap.class).b(signature).b(bitmapPoolDecoder).b(true).b(com.bumptech.glide.load.b.e.NONE).b(targetWidth, targetHeight);
    }
}
