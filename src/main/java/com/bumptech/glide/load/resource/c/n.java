/*
 * a(priority) and b(priority) return the a_2 given at construction whatever the priority; b()
 * returns String.valueOf(a.d()), and a() and c() do nothing.
 */
package com.bumptech.glide.load.resource.c;

import com.bumptech.glide.h_2;

class n implements com.bumptech.glide.load.a.c {
    private final com.bumptech.glide.b.a_2 a;

    public n(com.bumptech.glide.b.a_2 model) {
        a = model;
    }

    @Override
    public Object a(h_2 priority) throws Exception {
        return b(priority);
    }

    public com.bumptech.glide.b.a_2 b(h_2 priority) {
        return a;
    }

    @Override
    public void a() {
        // Do nothing.
    }

    @Override
    public String b() {
        return String.valueOf(a.d());
    }

    @Override
    public void c() {
        // Do nothing.
    }
}
