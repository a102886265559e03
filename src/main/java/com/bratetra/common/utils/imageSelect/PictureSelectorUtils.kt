/*
 * Wraps the system photo picker behind PickMedia, a contract that builds the intent for the
 * device's SDK level and turns the result into an ordered, de-duplicated list of URIs.
 * registerMultiImagePicker returns a launcher, which launchImagePicker then starts.
 * selectSinglePic registers a one-time launcher under a fresh key, launches it immediately and
 * unregisters it when the result arrives. Picked URIs go through toLocalPath before reaching
 * callbacks. showPics shows paths in a full-screen pager on the activity that ActicityUtils
 * reports as current.
 */
package com.bratetra.common.utils.imageSelect

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bratetra.common.utils.ActicityUtils
import com.bumptech.glide.Glide
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Picks images and videos with the system photo picker and hands back local file paths (the picked
 * content is copied into the cache dir, as picker uris have no file path).
 */
object PictureSelectorUtils {

    private const val TYPE_IMAGE = 1
    private const val TYPE_VIDEO = 2
    /**
     * Gives each one-time registration a distinct key, since a registry key maps to a single
     * callback.
     */
    private val keys = AtomicInteger()

    /**
     * Photo picker (ACTION_PICK_IMAGES), or the document picker where that is missing.
     */
    private class PickMedia(private val max: Int, private val mimeTypes: Array<String>) :
        ActivityResultContract<PickVisualMediaRequest, List<Uri>>() {
        // The request passed in is ignored; the limit and the MIME types come from the
        // constructor.
        override fun createIntent(context: Context, input: PickVisualMediaRequest?): Intent {
            return if (Build.VERSION.SDK_INT >= 33) {
                Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                    // The limit extra is set only above 1, so a limit of 1 leaves the picker in
                    // single-selection mode.
                    if (max > 1) putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, max)
                    // With both image and video types the intent type stays unset, and the picker
                    // offers both.
                    if (mimeTypes.size == 1) type = mimeTypes[0]
                }
            } else {
                Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"
                    putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1)
                }
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
            // A cancelled pick gives an empty list, and the callers below treat that as nothing
            // picked.
            if (resultCode != Activity.RESULT_OK || intent == null) return emptyList()
            // The set keeps pick order and drops a URI that appears both as data and in clipData.
            val uris = LinkedHashSet<Uri>()
            intent.data?.let { uris.add(it) }
            intent.clipData?.let { clip ->
                for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
            }
            // The document picker has no count limit, so extra picks are cut here: with max 3 and
            // 5 picked, the first 3 are kept; a max of 0 or less keeps 1.
            return uris.take(max.coerceAtLeast(1))
        }
    }

    /**
     * Registers a picker for up to max images or videos; the callback gets the picked paths (in both
     * lists).
     */
    @JvmStatic
    fun registerMultiImagePicker(
        activity: FragmentActivity,
        max: Int,
        callback: (imageList: List<String>, pathList: List<String>) -> Unit
    ): ActivityResultLauncher<PickVisualMediaRequest> {
        // As with any registerForActivityResult call, this must run before the activity reaches
        // STARTED.
        return activity.registerForActivityResult(PickMedia(max, arrayOf("image/*", "video/*"))) { uris ->
            if (uris.isNotEmpty()) {
                // URIs that cannot be copied are dropped, so the paths can be fewer than the
                // picks, even empty, while the callback still runs.
                val paths = uris.mapNotNull { toLocalPath(activity, it) }
                callback(paths, paths)
            }
        }
    }

    @JvmStatic
    fun launchImagePicker(launcher: ActivityResultLauncher<PickVisualMediaRequest>) {
        // A default request is enough because PickMedia builds its intent from its own fields.
        launcher.launch(PickVisualMediaRequest.Builder().build())
    }

    /**
     * Picks one item; chooseMode 1 = images only, 2 = videos only, else both. The callback gets the
     * media type (1 image, 2 video) and the path; nothing is called when the pick is cancelled.
     */
    @JvmStatic
    fun selectSinglePic(
        context: Context,
        chooseMode: Int,
        maxSelect: Int,
        callback: (mediaType: Int, path: String) -> Unit
    ) {
        // A context that is not a ComponentActivity makes the call do nothing, with no callback.
        val activity = context as? ComponentActivity ?: return
        val mimeTypes = when (chooseMode) {
            TYPE_IMAGE -> arrayOf("image/*")
            TYPE_VIDEO -> arrayOf("video/*")
            else -> arrayOf("image/*", "video/*")
        }
        var launcher: ActivityResultLauncher<PickVisualMediaRequest>? = null
        // Registering directly on the registry is not tied to the lifecycle, so it may happen at
        // any time; the callback unregisters itself first, including when the pick is cancelled.
        launcher = activity.activityResultRegistry.register(
            "single_pic_" + keys.incrementAndGet(),
            PickMedia(maxSelect.coerceAtLeast(1), mimeTypes)
        ) { uris ->
            launcher?.unregister()
            val uri = uris.firstOrNull() ?: return@register
            val path = toLocalPath(activity, uri) ?: return@register
            // A URI with no resolver type gives an empty string, so only the extension check can
            // mark it as video.
            val mime = activity.contentResolver.getType(uri) ?: ""
            // Either signal is enough: a resolver type of video/mp4, or a path ending in .mkv with
            // no type, both give 2.
            val type = if (mime.startsWith("video/") || com.bratetra.common.utils.MediaFile.isVideoFileType(path)) TYPE_VIDEO else TYPE_IMAGE
            callback(type, path)
        }
        launcher.launch(PickVisualMediaRequest.Builder().build())
    }

    /**
     * Shows the images full screen, starting at position; a tap closes the viewer.
     */
    @JvmStatic
    fun showPics(position: Int, list: List<String>) {
        // With no current activity or an empty list, nothing is shown.
        val activity = ActicityUtils.getAppManager().currentActivity() ?: return
        if (list.isEmpty()) return
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val pager = ViewPager2(activity)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val iv = ImageView(parent.context)
                iv.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                iv.scaleType = ImageView.ScaleType.FIT_CENTER
                // Each page's image closes the whole viewer when tapped.
                iv.setOnClickListener { dialog.dismiss() }
                return object : RecyclerView.ViewHolder(iv) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
                // Loading with the item view ties the request to that view, so a recycled page
                // replaces the previous load.
                Glide.with(holder.itemView).load(list[pos]).into(holder.itemView as ImageView)
            }

            override fun getItemCount() = list.size
        }
        // An out-of-range position is clamped: 7 with three images opens the last, index 2;
        // negatives open index 0.
        pager.setCurrentItem(position.coerceIn(0, list.size - 1), false)
        dialog.setContentView(pager)
        dialog.show()
    }

    /**
     * A file path for the uri: file uris as they are, content copied into cache/picked/.
     */
    private fun toLocalPath(context: Context, uri: Uri): String? {
        // A URI with no scheme is treated as a plain file path and returned without copying.
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        var name: String? = null
        try {
            // Only the display name's last path segment is kept, and "." and ".." are rejected, so
            // the copy lands directly in picked/.
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) name = it.getString(0)?.let { n -> File(n).name }?.takeIf { n -> n != "." && n != ".." } }
        } catch (e: Exception) {
        }
        if (name.isNullOrEmpty()) {
            val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
            // With no usable name the file is named from the current time plus the type's
            // extension, for example "pick_<millis>.jpg" for image/jpeg, or with no extension when
            // the type is unknown.
            name = "pick_" + System.currentTimeMillis() + if (ext != null) ".$ext" else ""
        }
        val dir = File(context.cacheDir, "picked")
        dir.mkdirs()
        // A second pick with the same display name overwrites the earlier copy.
        val out = File(dir, name!!)
        return try {
            // A null input stream returns null instead of an empty file path; read or write errors
            // also give null.
            context.contentResolver.openInputStream(uri)?.use { input ->
                out.outputStream().use { input.copyTo(it) }
            } ?: return null
            out.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
