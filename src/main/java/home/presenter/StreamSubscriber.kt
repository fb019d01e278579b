package home.presenter

import app.http.observer.ApiResultObserver

/**
 * 提交直播流的结果监听器，不做任何处理。
 */
internal class StreamSubscriber : ApiResultObserver<Any>()
