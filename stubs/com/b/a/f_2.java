/* Stand-in for an obfuscated image-loading wrapper (not served): hands each call on to Picasso 2.5.2. */
package com.b.a;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class f_2 {
    private final Picasso picasso;
    private RequestCreator request;

    private f_2(Picasso picasso) {
        this.picasso = picasso;
    }

    public static f_2 b(Context context) {
        return new f_2(Picasso.with(context));
    }

    public f_2 a(Uri uri) {
        request = picasso.load(uri);
        return this;
    }

    public f_2 a() {
        request.fit();
        return this;
    }

    public f_2 b() {
        request.centerCrop();
        return this;
    }

    public void a(ImageView target) {
        request.into(target);
    }
}
