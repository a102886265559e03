/*
 * Draws a view into an ARGB_8888 bitmap and saves it as a PNG in the public Pictures directory
 * under the given file name. The callback receives the path on success or the exception text on
 * failure. The work runs synchronously on the calling thread.
 */
package com.bratetra.common.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import java.io.File
import java.io.FileOutputStream

object ViewPicUtil {
    /**
     * 保存截取的图片
     * @param view 视图
     * @param fileName 文件名
     * @param block 返回是否成功，成功时为文件路径，失败时为错误信息
     */
    fun saveViewToGallery(view: View, fileName: String, block: (isOK: Boolean, path: String) -> Unit) {
        // createBitmap throws when width or height is 0, for example on a view that has not been
        // laid out. This call sits outside the try, so block is not invoked in that case.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))

        val path =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + fileName
        val file = File(path)
        try {
            val fos = FileOutputStream(file)
            // PNG is lossless, so Bitmap.compress ignores the quality value of 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
            fos.flush()
            fos.close()
            block.invoke(true, path)
            logI("保存圖片成功saveViewToGallery ：")
        } catch (e: Exception) {
            logI("保存圖片出錯saveViewToGallery ：" + e)
            block.invoke(false, e.toString())
        }
    }
}
