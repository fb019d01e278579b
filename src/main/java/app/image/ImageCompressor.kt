/*
 * Shrinks and re-encodes images as JPEG for upload-sized output. scaleBitmap caps the width at 720
 * px, or else the height at 1280 px, and the other entry points build on it: compressToMaxSize
 * lowers JPEG quality until the bytes fit a KB limit, and compressFileToSize subsamples on decode,
 * scales, and writes the result to the external cache directory. fixOrientation reads the EXIF
 * rotation through readExifRotation and writes a rotated copy to the same cache directory. Most
 * methods assert their nullable arguments with !!, so a null input throws a NullPointerException.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import com.orhanobut.logger.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object ImageCompressor {
    /**
     * Size limit in KB used by compress.
     */
    private const val DEFAULT_LENGTH = 512

    @JvmStatic
    fun compress(bitmap: Bitmap?): ByteArrayOutputStream? =
        compressToMaxSize(bitmap, DEFAULT_LENGTH)

    @JvmStatic
    fun compressToMaxSize(bitmap: Bitmap?, length: Int): ByteArrayOutputStream? {
        var quality = 100
        bitmap!!
        val scaledBitmap = scaleBitmap(bitmap)
        scaledBitmap!!
        val byteArrayOutputStream = ByteArrayOutputStream()
        // First encode at full quality; the loop below runs only if this is too big.
        scaledBitmap.compress(
            Bitmap.CompressFormat.JPEG,
            quality, byteArrayOutputStream
        )
        // Integer division lets up to 1023 extra bytes pass. For example, 524 700 bytes counts as
        // 512 KB and stops the loop. Quality steps down 100, 90, 80 and so on, to 0 at the least.
        while (byteArrayOutputStream.toByteArray().size / 1024 > length && quality > 0) {
            // Without the reset, each new encoding would be appended after the old bytes and the
            // size would only grow.
            byteArrayOutputStream.reset()
            quality -= 10 //每次都减少10
            scaledBitmap.compress(
                Bitmap.CompressFormat.JPEG,
                quality, byteArrayOutputStream
            ) //这里压缩quality%，把压缩后的数据存放到byteArrayOutputStream中
        }

        // If even quality 0 is over the limit, the stream is returned still over it.
        Logger.d("length", byteArrayOutputStream.toByteArray().size.toString())
        return byteArrayOutputStream
    }

    @JvmStatic
    fun scaleBitmap(origin: Bitmap?): Bitmap? {
        origin!!
        val width = origin.width
        val height = origin.height
        var matrix = Matrix()
        var scale = 1f
        // Width is checked first; height only counts when the width is at most 720. For example,
        // 1080x1920 scales by 0.667 to 720x1280, and 600x2000 scales by 0.64 to 384x1280.
        if (width > 720) {
            scale = 720f / width
            Logger.d("w", "" + origin.width.toString())
            Logger.d("h", "" + origin.height.toString())
        } else if (height > 1280) {
            scale = 1280f / height
            Logger.d("w", "" + origin.width.toString())
            Logger.d("h", "" + origin.height.toString())
        }
        matrix.postScale(scale, scale)
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true)
    }

    //按EXIF方向旋转图片，并另存到缓存目录
    @JvmStatic
    fun fixOrientation(context: Context, mFile: File): File? {
        // The original file is returned when there is no rotation, when it can't be decoded or when
        // writing the rotated copy throws an IOException.
        var degree = readExifRotation(mFile.path!!)
        // Zero covers normal, missing, mirrored and unreadable orientations, and then nothing is
        // written.
        if (degree != 0) {
            var file: File? = null
            val m = Matrix()
            m.postRotate(degree.toFloat())
            val bitmap = BitmapFactory.decodeFile(mFile.path) ?: return mFile
            val bm =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
            try {
                // The copy is named from the current time in milliseconds, so each call makes a
                // new file.
                file = File(
                    context
                        .applicationContext.externalCacheDir,
                    System.currentTimeMillis().toString() + "img.jpg"
                )
                FileOutputStream(file).use { out ->
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                }
                // Only the rotated bitmap is recycled, after it has been written.
                bm.recycle()
                return file
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
        return mFile
    }

    @JvmStatic
    fun getBitmapByteCount(bitmap: Bitmap?): Int {
        bitmap!!
        // This is the pixel memory, not an encoded size: a 1000x1000 ARGB_8888 bitmap counts 4 000
        // 000 bytes.
        return bitmap.allocationByteCount
    }

    @Throws(IOException::class)
    fun readStreamBytes(inputStream: InputStream): ByteArray? {
        val bo = ByteArrayOutputStream()
        val bs = ByteArray(1024)
        var len: Int
        while (inputStream.read(bs).also { len = it } != -1) {
            bo.write(bs, 0, len)
        }
        bo.close()
        return bo.toByteArray()
    }


    /**
     * Falls back to 0 when ExifInterface throws or the tag is absent, because the default is
     * ORIENTATION_NORMAL.
     */
    private fun readExifRotation(path: String): Int {
        var degree = 0
        var exifInterface: ExifInterface? = null
        try {
            exifInterface = ExifInterface(path)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        if (exifInterface != null) {
            when (exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )) {
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                else -> degree = 0
            }
        }
        return degree
    }

    //位图超过100KB时缩放，并写入缓存目录中的文件
    @JvmStatic
    fun downsampleBitmap(context: Context?, bitmap: Bitmap?): Bitmap? {
        bitmap!!
        // 102 400 bytes of pixel memory; smaller bitmaps are returned as they are.
        val mMaxSize = 1024 * 100
        var res: Bitmap? = bitmap
        if (getBitmapByteCount(bitmap) >= mMaxSize) {
            var bitmap1: Bitmap? = null

            try {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                val widthPix: Int = options.outWidth
                val heightPix: Int = options.outHeight
                var ratio = 1f
                if (widthPix > 720) {
                    ratio = widthPix.toFloat() / 480
                } else if (heightPix > 1280) {
                    ratio = widthPix.toFloat() / 1080
                }
                options.inJustDecodeBounds = false
                options.inSampleSize = (ratio + 0.5).toInt()
                // The bitmap returned comes from scaleBitmap, so its size follows the 720/1280
                // caps.
                bitmap1 = scaleBitmap(bitmap)
                bitmap1!!
            } catch (e: IOException) {
                return bitmap
            }
            try {
                context!!
                // A JPEG copy goes to the cache directory, but only the scaled bitmap is returned.
                val file = File(
                    context.applicationContext.externalCacheDir,
                    System.currentTimeMillis().toString() + "img.jpg"
                )
                val out: FileOutputStream
                try {
                    out = FileOutputStream(file)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    // When the file can't be opened, the scaled bitmap is still returned.
                    return bitmap1
                }
                out.use {
                    bitmap1!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                }
            } catch (e: IOException) {
            }
            res = bitmap1
        }
        return res
    }

    @JvmStatic
    fun compressFile(context: Context?, file: File?): File? =
        compressFileToSize(context, file, 1024 * 100L)

    @JvmStatic
    fun compressFileToSize(context: Context?, file: File?, fileMaxSize: Long): File? {
        var res: File? = file
        file!!
        // The limit is on the file's byte length; compressFile passes 102 400.
        if (file.length() >= fileMaxSize) {
            var bitmap1: Bitmap? = null

            try {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                // With inJustDecodeBounds set, this call only fills outWidth and outHeight without
                // loading pixels.
                BitmapFactory.decodeFile(file.path, options)
                val widthPix: Int = options.outWidth
                val heightPix: Int = options.outHeight
                var ratio = 1f
                if (widthPix > 720) {
                    ratio = widthPix.toFloat() / 480
                } else if (heightPix > 1280) {
                    ratio = widthPix.toFloat() / 1080
                }
                options.inJustDecodeBounds = false
                // The ratio is rounded to the nearest whole number. For example, a 2000x3000 file
                // gives 2000/480 = 4.17, so inSampleSize is 4 and it decodes at 500x750, which
                // scaleBitmap then leaves unchanged.
                options.inSampleSize = (ratio + 0.5).toInt()
                // A file that is not a decodable image is returned unchanged.
                val bitmap0 = BitmapFactory.decodeFile(file.path, options) ?: return file
                bitmap1 = scaleBitmap(bitmap0)
                // A null context throws here; the exception is not an IOException, so the catch
                // below does not handle it.
                context!!
                val resFile = File(
                    context.applicationContext.externalCacheDir,
                    System.currentTimeMillis().toString() + "img.jpg"
                )
                val out: FileOutputStream
                try {
                    out = FileOutputStream(resFile)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    // When the output can't be opened, the original file is returned.
                    return file
                }
                bitmap1!!
                out.use {
                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                }
                // The bitmap is recycled only after it has been written and flushed.
                bitmap1.recycle()
                res = resFile
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return res
    }
}
