package app.rx.transform

import f.a.a.c.q
import f.a.a.c.w
import j.c.c_2

object RxTransformers {

    @Suppress("UNCHECKED_CAST")
    fun <T> getTransformer(): w<T, T> = IoMainTransformer as w<T, T>

    // 在io线程执行，在主线程回调
    private object IoMainTransformer : w<Any, Any> {
        override fun a(upstream: q<Any>): c_2<Any> = upstream
            .G6(f.a.a.n.b.e())
            .z4(f.a.a.a.e.b.d())
    }
}
