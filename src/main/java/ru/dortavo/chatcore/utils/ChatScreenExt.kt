/*
 * Fragment and view helpers for the chat screen: activity-result launchers for permissions,
 * content picking and taking a photo, wiring for the input row, the file-source bottom dialog, and
 * opening or creating files through the app's FileProvider. The picker and camera launchers pass
 * their Uri to ChatFileProvider.provideUploadFile and call back only when it returns an upload, so
 * cancelled or unreadable picks are dropped without notice. The launchers are created with
 * registerForActivityResult, so they have to be registered while the fragment is being
 * initialised.
 */
package ru.dortavo.chatcore.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Environment
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.util.Date
import ru.dortavo.chatcore.R
import ru.dortavo.chatcore.data.ChatFile
import ru.dortavo.chatcore.databinding.LayoutChatInputBinding
import ru.dortavo.components.views.bottom_dialog.CustomBottomDialog
import ru.dortavo.core.utils.afterTextChanged

internal fun Fragment.requestChatPermission(block: (res: Boolean, camera: Boolean) -> Unit) =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { resultsMap ->
        val storage = resultsMap[Manifest.permission.READ_EXTERNAL_STORAGE] ?: true
        val camera = resultsMap[Manifest.permission.CAMERA] ?: true
        block(storage, camera)
    }

internal fun Fragment.getContent(block: (uploadFile: ChatFile.Upload) -> Unit) =
    registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        val uploadFile =
            ChatFileProvider.provideUploadFile(requireActivity(), uri) ?: return@registerForActivityResult
        block(uploadFile)
    }

/**
 * uriProvider is read after the photo is taken. It has to return the same Uri the launcher was
 * started with, because getUriForCameraFile creates a new file on each call.
 */
internal fun Fragment.startCamera(uriProvider: () -> Uri?, onImage: (uploadFile: ChatFile.Upload) -> Unit) =
    registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (!success) return@registerForActivityResult
        val uri = uriProvider()
        uri ?: return@registerForActivityResult
        val uploadFile =
            ChatFileProvider.provideUploadFile(requireActivity(), uri) ?: return@registerForActivityResult
        onImage(uploadFile)
    }

internal fun LayoutChatInputBinding.initInput(onSendClick: () -> Unit) {
    etText.afterTextChanged {
        // The send icon is tinted inactive while the field is empty and active once it has text.
        val sendBtnColorId = when (text.isNullOrEmpty()) {
            true -> R.color.icons_unactive
            false -> R.color.icons_active
        }
        val sendBtnColor = ContextCompat.getColor(root.context, sendBtnColorId)
        btnSend.setColorFilter(sendBtnColor, PorterDuff.Mode.SRC_IN)
    }
    etText.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            onSendClick()
            return@setOnEditorActionListener true
        }
        return@setOnEditorActionListener false
    }
}

internal fun CustomBottomDialog.Builder.initSourceDialog(
    showLocal: Boolean,
    showCamera: Boolean,
    titleId: Int,
    localImageId: Int,
    localFileId: Int,
    onCamera: () -> Unit,
    onLocalFile: (type: String) -> Unit
) {
    // An enabled source gets a null colour and is added enabled; a disabled one gets
    // the secondary colour and its action does nothing.
    val activeColor = showCamera.toOptionItemTextColor()
    // activeColor follows the camera flag, and passiveColor follows the local flag shared by the
    // image and file options.
    val passiveColor = showLocal.toOptionItemTextColor()
    addOption(
        itemName = titleId,
        textColorRes = activeColor,
        isEnabled = activeColor == null,
        action = { if (showCamera) onCamera() }
    )
    addOption(
        itemName = localImageId,
        textColorRes = passiveColor,
        isEnabled = passiveColor == null,
        action = { if (showLocal) onLocalFile("image/*") }
    )
    addOption(
        itemName = localFileId,
        textColorRes = passiveColor,
        isEnabled = passiveColor == null,
        action = { if (showLocal) onLocalFile("*/*") }
    )
}

//открыть файл во внешнем приложении
internal fun Activity.openChatFile(file: File, mime: String) {
    // The authority must match a FileProvider declared as packageName.provider. The read grant
    // lets the chosen viewer open the content Uri.
    val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setDataAndType(uri, mime)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(intent, ""))
}

//запрашивает уникальный uri для сохранения фото с камеры
internal fun Context.getUriForCameraFile(): Uri {
    val picturesDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    // Each call creates a new empty file named chat_<millis>_<random>.jpg in the app's external
    // pictures directory for the camera to write into.
    val photoFile: File = File.createTempFile(
        /* prefix = */ "chat_${Date().time}_",
        /* suffix = */ ".jpg",
        /* directory = */ picturesDir
    )
    return FileProvider.getUriForFile(
        /* context = */ this,
        /* authority = */ "${this.packageName}.provider",
        /* file = */ photoFile
    )
}

private fun Boolean.toOptionItemTextColor(): Int? {
    val passiveTextColorId = R.color.secondary
    val activeTextColorId = null
    // true gives null (default colour, option enabled), and false gives R.color.secondary.
    val textColorID = if (this) activeTextColorId else passiveTextColorId
    return textColorID
}
