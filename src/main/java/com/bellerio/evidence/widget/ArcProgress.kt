/*
 * Draws a circular progress ring: a light grey full circle as the track, a dark blue arc over it
 * for progress, and the percent centred as text. Setting progress redraws the view at once.
 */
package com.bellerio.evidence.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top with the upload progress, 0 to 100, its percent in the middle.
 */
class ArcProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var progress = 0
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        // The stroke is a tenth of the width and the oval is inset by half of it, so the thick
        // line stays inside the view. A 200 px view gets a 20 px stroke inset 10 px.
        val stroke = width / 10f
        rect.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        paint.color = Color.LTGRAY
        canvas.drawArc(rect, 0f, 360f, false, paint)
        paint.color = Color.rgb(0x1e, 0x2b, 0x8e)
        // The sweep is 3.6 degrees per percent, starting from -90, the top. A value of 25 gives a
        // 90 degree quarter ending at the right.
        canvas.drawArc(rect, -90f, progress * 3.6f, false, paint)
        paint.style = Paint.Style.FILL
        paint.textSize = height / 4f
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText("$progress%", width / 2f, height / 2f + paint.textSize / 3, paint)
    }
}
