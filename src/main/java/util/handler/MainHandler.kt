package util.handler

import android.os.Handler
import android.os.Looper

/**
 * Runs posted work on the thread of the given looper, the main one where the callers use it.
 */
class MainHandler(looper: Looper) : Handler(looper)
