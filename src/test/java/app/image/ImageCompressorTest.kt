/*
 * Checks ImageCompressor under Robolectric's native graphics, so bitmaps are really encoded and
 * decoded. The tests cover the dimension limits, when a file is rewritten, and quality stepping
 * down to a size cap.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCompressorTest {

    private fun bitmap(width: Int, height: Int) = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    @Test
    fun widthIsBoundedFirstThenHeight() {
        fun scaled(width: Int, height: Int) = ImageCompressor.scaleBitmap(bitmap(width, height))!!.let { it.width to it.height }
        // Width is capped at 720 first: 1440 × 2560 halves to 720 × 1280. Height is capped at 1280
        // next: 700 × 1400 scales by 1280 / 1400 to 640 × 1280. 600 × 800 is within both limits
        // and stays as it is.
        assertEquals(720 to 1280, scaled(1440, 2560))
        assertEquals(640 to 1280, scaled(700, 1400))
        assertEquals(600 to 800, scaled(600, 800))
    }

    @Test
    fun onlyFilesAtTheLimitAreRewrittenScaled() {
        val context = RuntimeEnvironment.getApplication()
        val small = File.createTempFile("small", ".jpg").apply { writeBytes(ByteArray(100)) }
        // A file smaller than the limit comes back as the very same File object.
        assertSame(small, ImageCompressor.compressFileToSize(context, small, 101))
        val big = File.createTempFile("big", ".png")
        big.outputStream().use { bitmap(1920, 1080).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Passing the file's own length as the limit shows that reaching the limit is enough to
        // trigger a rewrite.
        val out = ImageCompressor.compressFileToSize(context, big, big.length())!!
        assertNotEquals(big, out)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(out.path, bounds)
        // Decoded a quarter wide (1920 / 480), so already under 720.
        assertEquals(480, bounds.outWidth)
    }

    @Test
    fun qualityStepsDownUntilTheKilobytesFit() {
        // Each pixel comes from a Random seeded with its index, so the noise is the same on every
        // run and compresses badly, which keeps the full-quality output above 60 KB.
        val noise = bitmap(300, 300).apply { setPixels(IntArray(90000) { Random(it).nextInt() }, 0, 300, 0, 0, 300, 300) }
        val full = ImageCompressor.compressToMaxSize(noise, 10_000)!!.size()
        val fitted = ImageCompressor.compressToMaxSize(noise, 60)!!.size()
        assertTrue(full / 1024 > 60)
        assertTrue(fitted / 1024 <= 60)
    }
}
