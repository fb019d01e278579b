/*
 * Stores the application in a static field, then runs the main message loop inside an endless
 * retry loop, so throwables raised while dispatching messages are caught instead of ending the
 * process.
 */
package com.bellerio.lpevidence

import android.os.Looper
import android.util.Log

import com.bellerio.common.BaseApplication

class MyApplication : BaseApplication()
{
	companion object
	{
		@JvmField
		var instance: MyApplication? = null
	}

	override fun onCreate()
	{
		super.onCreate()
		instance = this
		loopMainLooper()
	}

	/**
	 * Try/Catch 住Main异常, App不Crash, 避免App异常退出
	 */
	private fun loopMainLooper()
	{
		while (true)
		{
			try
			{
				Looper.loop()
			}
			catch (throwable: Throwable)
			{
				val ex = Log.getStackTraceString(throwable)
				// Six listed types are printed; any other throwable is dropped silently, and the
				// loop re-enters Looper.loop either way.
				when (throwable)
				{
					is NullPointerException -> println(
						"AppCatch -$ex"
					)
					is IllegalStateException -> println(
						"AppCatch -$ex"
					)
					is ArrayIndexOutOfBoundsException -> println(
						"AppCatch -$ex"
					)
					is IndexOutOfBoundsException -> println(
						"AppCatch -$ex"
					)
					is OutOfMemoryError -> println(
						"AppCatch -$ex"
					)
					is NumberFormatException -> println(
						"AppCatch -$ex"
					)
				}
			}
		}
	}
}
